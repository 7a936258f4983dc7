// Stand-in for Crashlytics' CrashlyticsReportPersistence (Crashlytics is not served): its session directories and
// the static file helpers combineReportFiles (a) and getFilesInDirectory (e). Only the members this project's
// code calls.
package q7

import java.io.File
import java.io.FilenameFilter

class f_2(@JvmField val c_4: File, @JvmField val e: File, @JvmField val d: File) {
    companion object {
        @JvmStatic
        fun a(vararg lists: List<File>): List<File> = lists.flatMap { it }

        @JvmStatic
        fun e(directory: File, filter: FilenameFilter): List<File> = directory.listFiles(filter)?.toList() ?: emptyList()
    }
}
