// Stand-in for kotlinx.coroutines' internal AbortFlowException: only the members this project's code calls.
package app.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

class FlowAbortException(@JvmField val owner: FlowCollector<*>) :
    CancellationException("Flow was aborted, no more elements needed")
