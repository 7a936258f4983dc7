// Stand-in for datatransport's Uploader, whose fields are private there: only the members this project's code
// calls.
package app.scheduling

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore

class Uploader(@JvmField val eventStore: EventStore)
