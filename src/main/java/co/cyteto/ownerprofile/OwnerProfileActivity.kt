package co.cyteto.ownerprofile

import app.prefs.OwnerRentalPreferences
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.extensions.setupToolbar
import app.base.BaseActivity
import co.cyteto.busexpress.countermaster.R
import com.squareup.picasso.Picasso
import javax.inject.Inject
import login.LoginClickListener
import utils.ViewBindingUtils
import co.cyteto.busexpress.countermaster.databinding.OwnerProfileBinding
import app.extensions.StringFormatUtils

@Suppress("MemberVisibilityCanBePrivate")
class OwnerProfileActivity : BaseActivity<OwnerProfileBinding>() {
    @Inject
    lateinit var sharedPref: OwnerRentalPreferences

    override fun setupCallbacks() {
        // Injection has to run before the @Inject preference field is first read in onResume.
        ViewBindingUtils.inject(this, OwnerProfileComponent(this))
            .attach(this)
    }

    override fun inflateBinding(): OwnerProfileBinding =
        OwnerProfileBinding.inflate(layoutInflater)


    override fun onCreateUi(savedInstanceState: Bundle?) {
        // Setup Toolbar
        val topAppBar = activityBinding.topAppBarL.view as Toolbar
        setupToolbar(
            this,
            topAppBar,
            getString(R.string.myprofile)
        )

        activityBinding.mainSv.isVerticalScrollBarEnabled = false

        activityBinding.editProfileBtn.setOnClickListener(LoginClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Fields are refilled on every resume rather than once in onCreateUi, so values saved from
        // the edit screen show when the user returns here.
        activityBinding.nameTv.text = sharedPref.getString("name")
        activityBinding.phoneNumberTv.text = sharedPref.getString("user_phone")
        activityBinding.emailTv.text = sharedPref.getString("email")

        // The stored avatar value is appended to the storage base URL as a relative path; the
        // profile drawable is Picasso's placeholder while the image loads.
        Picasso.get()
            .load(StringFormatUtils.storageUrl(this, sharedPref.getString("avatar")))
            .placeholder(R.drawable.ic_profile_avatar)
            .into(activityBinding.profileIv)
    }
}
