/*
 * Gives a LiveData that posts null once on creation, made only through empty().
 */
package app.base

import androidx.lifecycle.LiveData

class EmptyLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }
    companion object {
        fun <T> empty(): LiveData<T> {
            return EmptyLiveData<T>()
        }
    }
}
