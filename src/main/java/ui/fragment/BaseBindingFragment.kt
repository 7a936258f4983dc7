/*
 * Base dialog fragment that runs prepareFragment before the superclass attach, builds its view
 * from createBinding and then calls initView, keeps the binding only while the view exists, and
 * hides any showing Alerter banner on pause and when the view is destroyed.
 */
package ui.fragment

import com.tapadoo.alerter.Alerter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment : DialogFragment() {

    /**
     * Null except between onCreateView and onDestroyView.
     */
    var _binding: ViewBinding? = null

    abstract fun prepareFragment()
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun createBinding(): ViewBinding




    override fun onAttach(context: Context) {
        // Runs before super.onAttach, ahead of the base class attach logic.
        prepareFragment()

        super.onAttach(context)
    }





    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = createBinding()
        initView(savedInstanceState)

        // The binding was assigned two lines up, so the non-null assertion holds here.
        return _binding!!.root
    }




    override fun onPause() {
        if (Alerter.isShowing) {
            Alerter.hide()
        }
        super.onPause()
    }





    override fun onDestroyView() {
        if (Alerter.isShowing) {
            Alerter.hide()
        }
        super.onDestroyView()
        // Cleared after super.onDestroyView(); the next onCreateView builds a new binding.
        _binding = null
    }





}
