/*
 * Holds the views of the edit-profile screen for data binding: a subclass passes each view, or the
 * binding of an included layout, to the constructor, which makes each a non-null field, and
 * implements setProfile to bind a UserProfileApiEntity. Screens get an instance from inflate
 * rather than constructing one.
 */
package ui.profile

import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.ProgressBarBinding
import co.cyteto.busexpress.countermaster.databinding.RetryLayoutBinding
import co.cyteto.busexpress.countermaster.databinding.ToolbarBinding
import co.cyteto.domain.entity.UserProfileApiEntity
import co.cyteto.resources.view.CustomBoldTv
import co.cyteto.resources.view.CustomBtn
import co.cyteto.resources.view.CustomET
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The data-binding class of layout/activity_edit_owner_profile (variable profile): its views and
 * inflate, which goes through DataBindingUtil and the mapper chain to ActivityEditOwnerProfileBinding.
 */
abstract class EditOwnerProfileBinding protected constructor(
    bindingComponent: DataBindingComponent?, root: View, localFieldCount: Int,
    emailEt: CustomET?, emailTv: CustomBoldTv?, errorUiLL: RetryLayoutBinding?, fullNameEt: CustomET?,
    fullNameTv: CustomBoldTv?, mainSv: ScrollView?, profileImage: CircleImageView?, progressBarL: ProgressBarBinding?,
    topAppBarL: ToolbarBinding?, updateProfileBtn: CustomBtn?
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    /**
     * Each !! throws NullPointerException while the binding is built if that view is absent, so a
     * missing id fails at inflate, not at first use.
     */
    @JvmField val emailEt: CustomET = emailEt!!
    @JvmField val emailTv: CustomBoldTv = emailTv!!
    /**
     * Included layouts are kept as their own bindings; their views are reached through these
     * fields.
     */
    @JvmField val errorUiLL: RetryLayoutBinding = errorUiLL!!
    @JvmField val fullNameEt: CustomET = fullNameEt!!
    @JvmField val fullNameTv: CustomBoldTv = fullNameTv!!
    @JvmField val mainSv: ScrollView = mainSv!!
    @JvmField val profileImage: CircleImageView = profileImage!!
    @JvmField val progressBarL: ProgressBarBinding = progressBarL!!
    @JvmField val topAppBarL: ToolbarBinding = topAppBarL!!
    @JvmField val updateProfileBtn: CustomBtn = updateProfileBtn!!

    /** The bound profile; setProfile sets it and schedules the bindings. */
    @JvmField protected var userProfile: UserProfileApiEntity? = null

    abstract fun setProfile(profile: UserProfileApiEntity?)

    companion object {
        // The parent is null and attach is false, so the caller must put root on screen itself,
        // for instance with setContentView.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditOwnerProfileBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_edit_owner_profile, null, false)
    }
}
