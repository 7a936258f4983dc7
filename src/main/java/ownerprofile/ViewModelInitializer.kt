/*
 * Supplies, when invoked, a ProfileViewModelFactory built from
 * ViewBindingUtils.activityLifecycleScope(activity) and null.
 */
package ownerprofile

import co.cyteto.ownerprofileupdate.EditOwnerProfileActivity
import utils.ViewBindingUtils

class ViewModelInitializer(
    private val activity: EditOwnerProfileActivity
) : Function0<ProfileViewModelFactory> {

    override fun invoke(): ProfileViewModelFactory {
        return ProfileViewModelFactory(ViewBindingUtils.activityLifecycleScope(activity), null)
    }
}
