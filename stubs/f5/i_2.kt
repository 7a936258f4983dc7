// Stand-in for play-services-measurement's internal script method value: only the members this project's code calls.
package f5

import q.c_2

interface i_2 : o_2 {
    fun a(context: c_2, arguments: List<o_2?>): o_2
}
