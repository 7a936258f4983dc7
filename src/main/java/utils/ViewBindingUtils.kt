package utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import di.ActivityLifecycleScope
import injection.ComponentProvider

/**
 * Helpers the screens share for bindings, their components and lists. Each member is spelled as its
 * callers spell it; each job has one implementation.
 */
object ViewBindingUtils {

    /** A view below rootView (not rootView itself) with the id, or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** Builds a screen's component: runs init and returns what it built. */
    @JvmStatic
    fun <O, R> createComponent(owner: O, init: () -> R): R = init()

    @JvmStatic
    fun <O, R> fragmentComponent(owner: O, init: () -> R): R = createComponent(owner, init)

    @JvmStatic
    fun <O, R> buildComponent(owner: O, init: () -> R): R = createComponent(owner, init)

    @JvmStatic
    fun <O, R> inject(owner: O, init: () -> R): R = createComponent(owner, init)

    /** The app-wide component, held by the Application. */
    @JvmStatic
    fun getAppComponent(context: Context): ActivityLifecycleScope =
        (context.applicationContext as ComponentProvider).getAppComponent()

    @JvmStatic
    fun scopeOf(context: Context) = getAppComponent(context)

    @JvmStatic
    fun lifecycleScope(context: Context) = getAppComponent(context)

    @JvmStatic
    fun lifecycleScopeOf(context: Context) = getAppComponent(context)

    @JvmStatic
    fun activityLifecycleScope(context: Context) = getAppComponent(context)

    @JvmStatic
    fun activityScope(context: Context) = getAppComponent(context)

    @JvmStatic
    fun from(context: Context) = getAppComponent(context)

    /** A vertical list: a LinearLayoutManager and the adapter. */
    @JvmStatic
    fun setupRecyclerView(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    @JvmStatic
    fun setup(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) =
        setupRecyclerView(context, recyclerView, adapter)

    /** A vertical list filled from its last item up. */
    @JvmStatic
    fun setUpVerticalFromLastRV(context: Context, recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        setupRecyclerView(context, recyclerView, adapter)
        (recyclerView.layoutManager as LinearLayoutManager).stackFromEnd = true
    }
}

/** The same helpers called without the object's name. */
fun <R> scopeFor(init: () -> R): R = init()

fun <R> createViewModel(init: () -> R): R = init()

fun Context.activityScope() = ViewBindingUtils.getAppComponent(this)

fun setupRecyclerView(recyclerView: RecyclerView, adapters: RecyclerView.Adapter<*>) =
    ViewBindingUtils.setupRecyclerView(recyclerView.context, recyclerView, adapters)
