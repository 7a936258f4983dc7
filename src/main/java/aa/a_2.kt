/*
 * Keeps a volatile array b of b_2 instances and an a_3 in a that forwards each a or b call, with
 * its arguments, to every instance in b.
 */
package aa

import java.util.ArrayList

object a_2 {
    @JvmField
    val a = a_3()

    init {
        ArrayList<b_2>()
    }

    /**
     * Each forwarded call loops over the array that is set at that moment, so an empty array makes
     * calls do nothing.
     */
    @Volatile
    @JvmField
    var b = arrayOf<b_2>()

    abstract class b_2 {
        init {
            ThreadLocal<String>()
        }

        abstract fun a(message: String?, vararg args: Any?)

        abstract fun b(message: String?, vararg args: Any?)
    }

    // Passes each call on to every tree currently in the array.
    class a_3 : b_2() {
        override fun a(message: String?, vararg args: Any?) {
            for (tree in a_2.b) {
                tree.a(message, *args)
            }
        }

        override fun b(message: String?, vararg args: Any?) {
            for (tree in a_2.b) {
                tree.b(message, *args)
            }
        }
    }
}
