package ui.fragment

import alert.AlertOverlay
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.l_2
import h1.a_2

abstract class BaseBindingFragment<V : a_2> : l_2() {

    /**
     * Null except between V and X.
     */
    var binding: V? = null

    abstract fun prepareFragment()
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun createBinding(): V




    override fun T(context: Context) {
        // prepareFragment always runs before the superclass handles T.
        prepareFragment()

        super.T(context)
    }





    override fun V(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding exists before initView, so initView can use it.
        binding = createBinding()
        initView(savedInstanceState)

        return binding!!.a()
    }




    override fun b0() {
        // The overlay is hidden only while the activity is still reachable and shows
        // llAlertBackground.
        if (AlertOverlay.activityRef?.get()?.findViewById<View>(co.cyteto.busexpress.countermaster.R.id.llAlertBackground) != null) {
            AlertOverlay.activityRef?.get()?.let { AlertOverlay.hide(it) }
        }
        super.b0()
    }





    override fun X() {
        if (AlertOverlay.activityRef?.get()?.findViewById<View>(co.cyteto.busexpress.countermaster.R.id.llAlertBackground) != null) {
            AlertOverlay.activityRef?.get()?.let { AlertOverlay.hide(it) }
        }
        super.X()
        // Cleared after super.X(); the next V builds a new binding.
        binding = null
    }





}
