package app.ui.binding

import android.content.Context
import di.ActivityLifecycleScope
import utils.ViewBindingUtils

/** The app component the screens' components take their use cases from. */
fun wraps(context: Context): ActivityLifecycleScope = ViewBindingUtils.getAppComponent(context)
