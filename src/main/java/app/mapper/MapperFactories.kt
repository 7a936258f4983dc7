/*
 * Fourteen Provider classes, each tied to one mapper type through get(), let the app component
 * make mappers on demand. No state is kept: the factory object is shared through InstanceHolder,
 * while each get() hands out a separate mapper.
 */
package app.mapper

import javax.inject.Provider

// Factories of the mappers for the app component: each gives a new mapper; InstanceHolder.INSTANCE
// is the one shared factory.

class AvailableTripRequestApiMapper : Provider<AvailableTripRequestMapper> {
    override fun get() = AvailableTripRequestMapper()
    object InstanceHolder { @JvmField val INSTANCE = AvailableTripRequestApiMapper() }
}

class AwaitTripApiMapper : Provider<AwaitTripMapper> {
    override fun get() = AwaitTripMapper()
    object InstanceHolder { @JvmField val INSTANCE = AwaitTripApiMapper() }
}

class CancelBidRequestApiMapper : Provider<CancelBidMapper> {
    override fun get() = CancelBidMapper()
    object InstanceHolder { @JvmField val INSTANCE = CancelBidRequestApiMapper() }
}

class CompanyListApiMapper : Provider<CompanyListMapper> {
    override fun get() = CompanyListMapper()
    object InstanceHolder { @JvmField val INSTANCE = CompanyListApiMapper() }
}

class ConfirmBidApiMapper : Provider<ConfirmBidMapper> {
    override fun get() = ConfirmBidMapper()
    object InstanceHolder { @JvmField val INSTANCE = ConfirmBidApiMapper() }
}

class CreditStatementApiMapper : Provider<CreditStatementMapper> {
    override fun get() = CreditStatementMapper()
    object InstanceHolder { @JvmField val INSTANCE = CreditStatementApiMapper() }
}

class LoginApiMapper : Provider<LoginMapper> {
    override fun get() = LoginMapper()
    object InstanceHolder { @JvmField val INSTANCE = LoginApiMapper() }
}

class MyCreditApiMapper : Provider<MyCreditMapper> {
    override fun get() = MyCreditMapper()
    object InstanceHolder { @JvmField val INSTANCE = MyCreditApiMapper() }
}

class SendOtpApiMapper : Provider<SendOtpMapper> {
    override fun get() = SendOtpMapper()
    object InstanceHolder { @JvmField val INSTANCE = SendOtpApiMapper() }
}

/**
 * Here the factory and product names differ: SubscriptionApiMapper builds SubscribedCompanyMapper,
 * as UserRegistrationApiMapper builds RegistrationMapper and CancelBidRequestApiMapper builds
 * CancelBidMapper.
 */
class SubscriptionApiMapper : Provider<SubscribedCompanyMapper> {
    override fun get() = SubscribedCompanyMapper()
    object InstanceHolder { @JvmField val INSTANCE = SubscriptionApiMapper() }
}

class TripHistoryApiMapper : Provider<TripHistoryMapper> {
    override fun get() = TripHistoryMapper()
    object InstanceHolder { @JvmField val INSTANCE = TripHistoryApiMapper() }
}

class UserProfileApiMapper : Provider<UserProfileMapper> {
    override fun get() = UserProfileMapper()
    object InstanceHolder { @JvmField val INSTANCE = UserProfileApiMapper() }
}

class UserRegistrationApiMapper : Provider<RegistrationMapper> {
    override fun get() = RegistrationMapper()
    object InstanceHolder { @JvmField val INSTANCE = UserRegistrationApiMapper() }
}

/**
 * Like every factory above, this one needs both its get() and its own InstanceHolder before a
 * shared instance exists for it.
 */
class VerifyOtpApiMapper : Provider<VerifyOtpMapper> {
    override fun get() = VerifyOtpMapper()
    object InstanceHolder { @JvmField val INSTANCE = VerifyOtpApiMapper() }
}
