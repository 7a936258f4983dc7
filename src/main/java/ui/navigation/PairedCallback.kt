package ui.navigation

import co.cyteto.agent.EntryActivity
import l7.z_2
import n5.j_2
import w3.h_2
import z3.i_2

/**
 * The constructor used fixes what p1 and p2 hold. Each method casts them to its own pair, so the
 * wrong pair throws ClassCastException.
 */
class PairedCallback : b7.b_2<Any?>, f4.b_2.a_2<Any?>, d8.a_2.a_3<Any?>, h_2 {
    private val p1: Any
    private val p2: Any

    constructor(p1: d4.g_2, p2: i_2) {
        this.p1 = p1
        this.p2 = p2
    }

    constructor(p1: d8.a_2.a_3<Any?>, p2: d8.a_2.a_3<Any?>) {
        this.p1 = p1
        this.p2 = p2
    }

    constructor(p1: j_2<Any?>, p2: z_2) {
        this.p1 = p1
        this.p2 = p2
    }

    constructor(p1: s6.b_2, p2: EntryActivity) {
        this.p1 = p1
        this.p2 = p2
    }

    override fun a(o: Any?) {
        val appUpdateManager = p1 as s6.b_2
        val activity = p2 as EntryActivity
        val appUpdateInfo = o as s6.a_2
        // An update is requested only when o() is 2 and an option for 1 is available; otherwise
        // home is shown.
        if (appUpdateInfo.o() == 2 && appUpdateInfo.j(s6.c_2.c(1)) != null) {
            appUpdateManager.b(appUpdateInfo, 1, activity, activity.UPDATE_REQUEST_CODE)
        } else {
            activity.showHomeFragment()
        }
    }

    override fun c(provider: d8.b_2<Any?>) {
        val firstHandler = p1 as d8.a_2.a_3<Any?>
        val secondHandler = p2 as d8.a_2.a_3<Any?>
        // Both handlers get the same provider, first before second.
        firstHandler.c(provider)
        secondHandler.c(provider)
    }

    override fun d(e: Exception?) {
        val completionSource = p1 as j_2<Any?>
        val report = p2 as z_2
        // A null exception means success, so the report completes the source.
        if (e != null) {
            completionSource.a(e)
        } else {
            completionSource.b(report)
        }
    }

    override fun execute(): Any? {
        val owner = p1 as d4.g_2
        val transportContext = p2 as i_2
        return owner.c_4.E(transportContext)
    }
}
