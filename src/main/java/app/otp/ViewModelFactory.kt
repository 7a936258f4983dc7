package app.otp

import utils.ViewBindingUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactory(
    val fragment: VerifyOtpFragment
): Lambda<OtpViewModelFactory>(0), () -> OtpViewModelFactory {

    /**
     * requireContext throws if the fragment is not attached, so invoke only after attachment.
     */
    override fun invoke(): OtpViewModelFactory = OtpViewModelFactory(ViewBindingUtils.getAppComponent(fragment.requireContext()), null)
}
