// Stand-in for play-services-measurement's internal script evaluation context: only the members this project's code calls.
package q

import f5.o_2

class c_2 {
    /** Evaluates an argument; values here are already evaluated, so each is its own result. */
    fun e(value: o_2): o_2 = value
}
