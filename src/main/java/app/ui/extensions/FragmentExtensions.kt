package app.ui.extensions

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.bidding.ContextScope
import utils.ViewBindingUtils

/** The trip request screen's component, built by the given provider (ContextLazy). */
fun fragmentComponent(provider: () -> Any): ContextScope = provider() as ContextScope

/** A vertical list: a LinearLayoutManager and the adapter. */
fun Activity.initLinear(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
    ViewBindingUtils.setupRecyclerView(this, recyclerView, adapter)
