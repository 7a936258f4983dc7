/*
 * Packs several small deferred actions into one Runnable. Each public constructor stores its
 * target together with a kind number, and run() casts the target back by that number and performs
 * the matching action.
 */
package app.runtime

import app.scheduling.WorkInitializer
import co.cyteto.home.HomeActivity
import installations.a_2
import java.util.Arrays
import ui.navigation.MultiCallback

public class TaskRunnable : Runnable {
    // Selects which action run() performs on the target.
    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    /**
     * The constructors pair kind 1 with HomeActivity, 2 with WorkInitializer and 3 with a_2. The
     * casts in run() depend on this pairing.
     */
    public constructor(target: HomeActivity) {
        kind = 1
        this.target = target
    }

    public constructor(target: a_2) {
        kind = 3
        this.target = target
    }

    public constructor(target: WorkInitializer) {
        kind = 2
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as LogHolder
                // The holder is locked first and the tracker second. Every trigger state is
                // cleared and needsSync is set while both locks are held.
                synchronized(holder) {
                    holder.initialized = false
                    val tracker = holder.tracker
                    synchronized(tracker) {
                        Arrays.fill(tracker.triggerStates, false)
                        tracker.needsSync = true
                    }
                }
            }

            1 -> {
                val activity = target as HomeActivity
                activity.backPressedOnce = false
            }

            2 -> {
                val initializer = target as WorkInitializer
                // The same initializer is given to the MultiCallback that its own guard runs in
                // the critical section.
                initializer.guard.runCriticalSection(MultiCallback(initializer))
            }

            else -> {
                val installations = target as a_2
                val lock = a_2.m
                installations.b(false)
            }
        }
    }
}
