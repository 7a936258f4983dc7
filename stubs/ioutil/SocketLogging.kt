// Stand-in for Okio's internal JvmOkio logger and isAndroidGetsocknameError: only the members this project's
// code calls.
package ioutil

import java.util.logging.Logger

internal val logger: Logger = Logger.getLogger("okio.Okio")

/** True for the AssertionError that Android's socket close throws when getsockname fails. */
internal fun isAssertionErrorFromSocket(e: AssertionError): Boolean =
    e.cause != null && e.message?.contains("getsockname failed") == true
