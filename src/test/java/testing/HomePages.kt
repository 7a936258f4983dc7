package testing

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import co.cyteto.busexpress.countermaster.databinding.ActivityHomeBinding
import co.cyteto.home.HomeActivity
import org.robolectric.Robolectric

/** Home as the agent opens it, turned to the page at [index] (0 trip requests, 1 pending bids, 2 trip history). */
inline fun <reified F : Fragment> homePage(index: Int): Pair<HomeActivity, F> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    (home.binding as ActivityHomeBinding).homeViewPager.currentItem = index
    waitFor("home page $index") { home.supportFragmentManager.fragments.any { it is F && it.isResumed } }
    return home to home.supportFragmentManager.fragments.filterIsInstance<F>().single()
}

/** Measures and lays the list out 1080 wide and [height] high. */
fun layOut(list: RecyclerView, height: Int = 1920) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, height)
}

/** The row view at position, laid out. */
fun row(list: RecyclerView, position: Int): View {
    layOut(list)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

fun snackbarText(activity: AppCompatActivity): String? =
    activity.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
