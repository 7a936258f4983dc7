/*
 * Provides a LiveData that posts null when constructed, so observers receive one null value rather
 * than nothing.
 */
package co.cyteto.domain.usecase

import androidx.lifecycle.LiveData

class EmptyLiveData<T> private constructor() : LiveData<T>() {

    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = EmptyLiveData()
    }
}
