package app.ui.extensions

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.bidding.TripRequestComponent
import utils.ViewBindingUtils

/** The trip request screen's component, built by the given provider (TripRequestViewModelInitializer). */
fun fragmentComponent(provider: () -> TripRequestComponent): TripRequestComponent = provider()

/** A vertical list: a LinearLayoutManager and the adapter. */
fun Activity.initLinear(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
    ViewBindingUtils.setupRecyclerView(this, recyclerView, adapter)
