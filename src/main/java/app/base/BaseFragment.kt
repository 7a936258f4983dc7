/*
 * Gives fragments a base that holds a nullable ViewBinding only while the view exists and shares
 * feedback helpers. injectDependencies runs in onAttach before super. onCreateView builds the
 * binding through createBinding, runs onViewCreatedUi and returns the root, and onDestroyView
 * clears it. Errors show as a red Alerter banner, messages show as a Snackbar or Toast, and
 * showProgress blocks touches on the host window.
 */
package app.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.tapadoo.alerter.Alerter

abstract class BaseFragment<V : ViewBinding> : Fragment() {

    abstract fun injectDependencies()
    private var _binding: V? = null
    /**
     * This throws NullPointerException outside the span from onCreateView to onDestroyView, when
     * _binding is null.
     */
    val binding: V get() = _binding!!
    val viewBinding: V get() = binding
    open fun onViewCreatedUi(savedInstanceState: Bundle?) {}

    fun showError(msg: CharSequence?) {
        // If a banner is already showing, it is left alone and this message is dropped.
        if (!Alerter.isShowing) {
            Alerter.create(requireActivity()).run {
                setText(msg ?: "Unknown Error")
                setBackgroundColorInt(Color.RED)
                enableInfiniteDuration(false)
                setDuration(2000L)
                show()
            }
        }
    }

    abstract fun createBinding(): V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container are not used, so createBinding must build the binding itself;
        // it is set before onViewCreatedUi so that hook can read binding.
        _binding = createBinding()
        onViewCreatedUi(savedInstanceState)
        return binding.root
    }

    fun showMessage(value: String?) {
        Snackbar.make(requireActivity().findViewById<View>(android.R.id.content)!!, "" + value, Snackbar.LENGTH_LONG)
            .show()
    }

    fun showLoading(isLoading: Boolean, view: View) = showProgress(isLoading, view)

    fun showProgress(isLoading: Boolean, view: View) {
        if (isLoading) {
            view.visibility = View.VISIBLE
            // With a null window the flag is skipped but the view still becomes visible, and
            // requireActivity throws when the fragment is detached.
            requireActivity().window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            view.visibility = View.GONE
            requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onAttach(context: Context) {
         injectDependencies()
        super.onAttach(context)
    }

    fun showToast(message: String) {
        Toast.makeText(
            requireContext(),
            message,
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onPause() {
        if(Alerter.isShowing)
            Alerter.hide()
        super.onPause()
    }

    override fun onDestroyView() {
        if(Alerter.isShowing)
            Alerter.hide()
        super.onDestroyView()
        // This is cleared after super so later binding reads fail instead of holding the destroyed
        // view.
        _binding = null
    }
}
