/*
 * Builds networking objects on demand for dependency injection, choosing the result type by id.
 * Each call to get pulls fresh values from the three providers and casts them to the types its
 * branch expects. A provider that supplies a different type makes get throw ClassCastException.
 * Nothing is cached, so each call returns a new object.
 */
package app.network

import app.prefs.OwnerRentalPreferences
import auth.TokenAuthenticator
import co.cyteto.domain.apiusecase.UpdateUserProfileApiUseCase
import co.cyteto.domain.apiusecase.UserProfileApiUseCase
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ownerprofile.EditOwnerProfileViewModel
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * [id] selects what [get] builds from the three providers:
 * 0 the [OkHttpClient], 1 the [Retrofit] instance, anything else the [EditOwnerProfileViewModel].
 */
class NetworkFactory(
    @JvmField val firstProvider: Provider<*>,
    @JvmField val secondProvider: Provider<*>,
    @JvmField val thirdProvider: Provider<*>,
    @JvmField val id: Int
) : Provider<Any> {

    /**
     * The when branches are expressions, so the value of the last line in each branch becomes the
     * result.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                val loggingInterceptor = firstProvider.get() as HttpLoggingInterceptor
                val ownerRentalPreferences = secondProvider.get() as OwnerRentalPreferences
                val refreshTokenAuthenticator = thirdProvider.get() as TokenAuthenticator
                // Starts from the builder of a client with default settings. Each timeout is 30
                // seconds. OkHttp asks the authenticator for a new request when a response is 401.
                // Application interceptors run in the order they are added, so logging runs before
                // HeaderInterceptor on each call.
                val client = OkHttpClient().newBuilder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .authenticator(refreshTokenAuthenticator)
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(HeaderInterceptor(ownerRentalPreferences))
                    .build()
                // requireNonNull returns its argument, so this line both checks the client and
                // makes it the branch's result.
                Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method")
            }
            1 -> {
                val baseUrl = firstProvider.get() as String
                val okHttpClient = secondProvider.get() as OkHttpClient
                val gsonConverterFactory = thirdProvider.get() as GsonConverterFactory
                // With the RxJava 3 call adapter, service methods can return RxJava 3 types. Gson
                // does the body conversion. baseUrl throws if the string is not a valid HTTP URL.
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
            }
            else -> EditOwnerProfileViewModel(
                firstProvider.get() as OwnerRentalPreferences,
                secondProvider.get() as UpdateUserProfileApiUseCase,
                thirdProvider.get() as UserProfileApiUseCase
            )
        }
    }
}
