// Stand-in for kotlinx.coroutines' internal ScopeCoroutine (initParentJob as L, makeCompletingOnce as x):
// only the members this project's code calls.
package heap

import kotlin.coroutines.Continuation

abstract class q_2<in T> : Continuation<T> {
    abstract fun L()

    abstract fun x(proposedUpdate: Any?): Any?
}
