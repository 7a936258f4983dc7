package app.otp

import di.ServiceLocator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelFactory(
    val fragment: VerifyOtpFragment
): Lambda<Any>(0), Function0<Any> {

    /**
     * requireContext throws if the fragment is not attached, so invoke only after attachment.
     */
    override fun invoke(): Any = OtpViewModelFactory(ServiceLocator.provide(fragment.requireContext()), null)
}
