/*
 * Binds a UserProfileApiEntity onto an edit-profile layout: email and name go into two text fields
 * and a remote avatar URL is loaded into the circular image. setProfile stores the profile and
 * sets bit 1, and executeBindings clears the flags under the lock and rewrites the views only when
 * bit 1 or the initial bit 4 is set. The secondary constructor maps eleven view slots through
 * viewIndexMap.
 */
package ui.profile

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.extensions.StringFormatUtils
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.UserProfileApiEntity
import co.cyteto.resources.view.CustomBoldTv
import co.cyteto.resources.view.CustomBtn
import co.cyteto.resources.view.CustomET
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import co.cyteto.busexpress.countermaster.databinding.RetryLayoutBinding
import androidx.appcompat.content.res.AppCompatResources
import co.cyteto.busexpress.countermaster.databinding.ProgressBarBinding
import co.cyteto.busexpress.countermaster.databinding.ToolbarBinding
import text.TextViewHelper

/**
 * Slots 4 to 10 are found by id through viewIndexMap, while 0 to 3 are not listed there; the
 * nested layouts in slots 4 to 6 are wrapped in their own binding classes only when present.
 */
open class ActivityEditOwnerProfileBinding private constructor(
        component: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : EditOwnerProfileBinding(component,view,0
        , bindings[3]as CustomET?
        , bindings[9]as CustomBoldTv?
        ,bindings[6]?.let { RetryLayoutBinding.bind(it as View) },bindings[2]as CustomET?,bindings[8]as CustomBoldTv?
        , bindings[7]as ScrollView?
        , bindings[1]as CircleImageView?
        ,bindings[5]?.let { ProgressBarBinding.bind(it as View) },bindings[4]?.let { ToolbarBinding.bind(it as View) },bindings[10]as CustomBtn?
) {
    // bit 1: userProfile changed, bit 4: everything needs rebinding
    var dirtyFlags: Long = -1L

    // Tags on the root and three bound views are cleared, this binding is stored on the root under
    // the dataBinding id, and bit 4 forces the first full bind.
    init {
        emailEt.setTag(null)
        fullNameEt.setTag(null)
        (bindings[0]as ConstraintLayout).setTag(null)
        profileImage.setTag(null)
        view.setTag(co.cyteto.domain.R.id.dataBinding, this)
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public override fun executeBindings() {
        val dirtyFlagLocal: Long
        // Flags are read and cleared together under the lock, so a setProfile arriving during
        // binding sets a fresh bit that stays pending.
        synchronized(this) {
            dirtyFlagLocal = dirtyFlags
            dirtyFlags = 0
        }
        val userProfile = userProfile
        val userProfileApiEntityEmail: String?
        val userProfileApiEntityAvatar: String?
        val userProfileApiEntityName: String?
        val avatarUrl: String?
        if((dirtyFlagLocal and 5L) != 0L) {
            if(userProfile != null) {
                // read userProfile.email
                userProfileApiEntityEmail = userProfile.email
                // read userProfile.name
                userProfileApiEntityName = userProfile.name
            } else {
                userProfileApiEntityEmail = null
                userProfileApiEntityName = null
            }
            // read userProfile.avatar
            userProfileApiEntityAvatar = userProfile?.avatar
            // storageUrl also receives a null avatar when the profile is null.
            avatarUrl = StringFormatUtils.storageUrl(this.profileImage.getContext(), userProfileApiEntityAvatar)
        } else {
            userProfileApiEntityEmail = null
            userProfileApiEntityName = null
            userProfileApiEntityAvatar = null
            avatarUrl = null
        }
        if ((dirtyFlagLocal and 5) != 0L) {
            TextViewHelper.setTextIfChanged(this.emailEt, userProfileApiEntityEmail);
            TextViewHelper.setTextIfChanged(this.fullNameEt, userProfileApiEntityName);
            // The placeholder drawable is shown until Picasso finishes loading the avatar.
            val avatarPlaceholder = AppCompatResources.getDrawable(this.profileImage.getContext(), R.drawable.ic_profile_avatar)
            // only remote addresses are loaded into the avatar
            if (avatarUrl != null && avatarUrl.length > 0 && avatarUrl.startsWith("http")) {
                Picasso.get().load(avatarUrl).placeholder(avatarPlaceholder!!).into(this.profileImage, null)
            }
        }
    }
    override fun setProfile( userProfile: UserProfileApiEntity?) {
        this.userProfile = userProfile
        synchronized(this) {
            // Only bit 1 is added; bits already set stay set through the or.
            dirtyFlags = dirtyFlags or (1L)
        }
        super.requestRebind();
    }

    companion object {
        @JvmField
        val viewIndexMap = SparseIntArray()
        init {
            viewIndexMap.put(R.id.topAppBarL,4)
            viewIndexMap.put(R.id.progressBarL,5)
            viewIndexMap.put(R.id.errorUiLL,6)
            viewIndexMap.put(R.id.mainSv,7)
            viewIndexMap.put(R.id.fullNameTv,8)
            viewIndexMap.put(R.id.emailTv,9)
            viewIndexMap.put(R.id.updateProfileBtn,10)
        }
    }
    // Eleven slots cover indexes 0 to 10 read by the private constructor.
    constructor(component: DataBindingComponent?, root: View ) : this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIndexMap))
}
