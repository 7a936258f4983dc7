/*
 * Each invoke builds a new VerifyOtpComponent on the app component reached through the fragment's
 * context.
 */
package app.otp

import utils.ViewBindingUtils

class VerifyOtpViewModelInitializer(
    val fragment: VerifyOtpFragment
): () -> VerifyOtpComponent {

    override fun invoke(): VerifyOtpComponent = VerifyOtpComponent(ViewBindingUtils.getAppComponent(fragment.requireContext()), null)
}
