// Stand-in for datatransport's WorkInitializer, whose fields are private there: only the members this project's
// code calls.
package app.scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class WorkInitializer(
    @JvmField val store: EventStore,
    @JvmField val scheduler: WorkScheduler,
    @JvmField val guard: SynchronizationGuard
)
