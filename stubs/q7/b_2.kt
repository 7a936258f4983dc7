// Stand-in for Crashlytics' session-file filter (Crashlytics is not served): only the members this project's code
// calls.
package q7

import java.io.File
import java.io.FilenameFilter

/** Accepts the files of one session: those whose names start with its id. */
class b_2(private val sessionId: String) : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = name.startsWith(sessionId)
}
