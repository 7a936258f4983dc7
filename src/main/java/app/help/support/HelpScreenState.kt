package app.help.support

import di.ActivityLifecycleScope

/** What the help screen is built from: the app component (the screen itself needs only its strings). */
class HelpScreenState(val scope: ActivityLifecycleScope)
