/*
 * A lifecycle observer that throws NullPointerException from onDestroy when its owner is
 * destroyed.
 */
package co.cyteto.common.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoClearedValueOnDestroyObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
