// Stand-in for datatransport-cct's package-private CctTransportBackend (readTimeout as g, dataEncoder as a) and
// its HttpRequest (a_2) and HttpResponse (b_2): only the members this project's code calls.
package x3

import com.google.firebase.encoders.DataEncoder
import java.net.URL

class c_2(@JvmField val a: DataEncoder, @JvmField val g: Int) {
    /** A request to url a with body b and api key c. */
    class a_2(@JvmField val a: URL, @JvmField val b: Any, @JvmField val c: String?)

    /** A response: status code, redirect location, wait before the next request. */
    class b_2(@JvmField val a: Int, @JvmField val b: URL?, @JvmField val c: Long)
}
