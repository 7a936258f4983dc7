// Stand-in for datatransport's SQLiteEventStore internals, which are private or package-private there: its
// Function interfaces (b_2, d_2) and its Metadata entry (c_2). Only the members this project's code calls.
package e4

class n_2 {
    fun interface b_2<T, U> {
        fun a(input: T): U
    }

    fun interface d_2<T, U> {
        fun a(input: T): U
    }

    class c_2(@JvmField val key: String, @JvmField val value: String)
}
