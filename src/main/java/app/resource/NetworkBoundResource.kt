/*
 * Starts a network call as soon as a subclass is built and reports its progress in result. The
 * call runs on the io scheduler and results arrive on the main thread. LoadingCallback sets
 * loading on subscribe and clears it on success or error, and a ResultObserver receives the
 * outcome.
 */
package app.resource

import androidx.lifecycle.MutableLiveData
import app.contract.DisposableBag
import app.reactive.ApiCall
import co.cyteto.domain.usecase.ApiResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects

abstract class NetworkBoundResource<ResultType : Any> {

    val result = MutableLiveData<ApiResponse<ResultType>>()

    init {
        // Both abstract methods run from this constructor, before a subclass's own fields are set,
        // so they must not read them.
        val disposables = disposables()
        val call = createCall()
        // Runs the call on the io scheduler, delivers on the main thread and toggles the loading state.
        val ioScheduler = Schedulers.io()
        Objects.requireNonNull(call)
        Objects.requireNonNull(ioScheduler, "scheduler is null")
        val subscribedOn = call.subscribeOn(ioScheduler)
        val mainScheduler = AndroidSchedulers.mainThread()
        Objects.requireNonNull(mainScheduler, "scheduler == null")
        val observedOn = subscribedOn.observeOn(mainScheduler)
        val withLoading = observedOn.doOnSubscribe(LoadingCallback(this, 0))
        val single = withLoading.doOnEvent(LoadingCallback(this, 1))
        val observer = ResultObserver(this)
        single.subscribe(observer)
        disposables.add(observer)
    }

    abstract fun createCall(): ApiCall<ResultType>

    abstract fun disposables(): DisposableBag
}
