package app.resource

import androidx.lifecycle.s_2
import co.cyteto.domain.usecase.ApiResponse
import java.util.Objects
import z8.h_2

abstract class NetworkBoundResource<ResultType> {

    val result = s_2<ApiResponse<ResultType>>()

    /**
     * Runs during construction, so createCall and disposables must not depend on subclass fields
     * not yet set.
     */
    init {
        val disposables = disposables()
        val call = createCall()
        // Runs the call on the io scheduler, delivers on the main thread and toggles the loading state.
        val ioScheduler = m9.a_2.a
        Objects.requireNonNull(call)
        Objects.requireNonNull(ioScheduler, "scheduler is null")
        val subscribedOn = h9.d_2(call, ioScheduler)
        val mainScheduler = y8.b_2.a
        Objects.requireNonNull(mainScheduler, "scheduler == null")
        val observedOn = h9.c_2(subscribedOn, mainScheduler)
        val withLoading = h9.b_2(observedOn, LoadingCallback(this, 0))
        val single = h9.a_2(withLoading, LoadingCallback(this, 1))
        val observer = ResultObserver(this)
        single.a(observer)
        // The observer is added so disposing the container cancels the call.
        disposables.b(observer)
    }

    abstract fun createCall(): h_2<ResultType>

    abstract fun disposables(): a9.a_2
}
