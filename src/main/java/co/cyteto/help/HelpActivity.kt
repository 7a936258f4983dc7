/*
 * Wires the help screen: setupCallbacks builds its HelpScreenState from a HelpActivityCallback on
 * this activity. onCreateUi shows the up arrow and gives the call and email buttons a
 * HelpClickListener each, told apart by 0 and 1.
 */
package co.cyteto.help

import android.os.Bundle
import app.base.BaseActivity
import app.help.support.HelpActivityCallback
import app.help.support.HelpClickListener
import app.help.support.HelpScreenState
import co.cyteto.busexpress.countermaster.databinding.ActivityHelpBinding
import utils.ViewBindingUtils

/** Help: call the support number or write to the support address. */
class HelpActivity : BaseActivity<ActivityHelpBinding>() {

    lateinit var screenState: HelpScreenState

    override fun setupCallbacks() {
        screenState = ViewBindingUtils.createComponent(this, HelpActivityCallback(this)) as HelpScreenState
    }

    override fun inflateBinding(): ActivityHelpBinding = ActivityHelpBinding.inflate(layoutInflater)

    override fun onCreateUi(savedInstanceState: Bundle?) {
        // Skipped when the theme provides no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.callBtn.setOnClickListener(HelpClickListener(this, 0))
        binding.emailBtn.setOnClickListener(HelpClickListener(this, 1))
    }
}
