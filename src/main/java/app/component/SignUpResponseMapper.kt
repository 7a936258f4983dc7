/*
 * Passes an ApiResponse through unchanged, with a side effect on success: action 0 saves the
 * registration's auth token under userAuthKey, and any other action sets loginStatus to true. The
 * view model applies it through Transformations.map, so the preference write happens when the
 * observed LiveData emits, before observers receive the value.
 */
package app.component

import androidx.arch.core.util.Function
import co.cyteto.domain.entity.UserRegistrationApiEntity
import co.cyteto.domain.usecase.ApiResponse

class SignUpResponseMapper(private val viewModel: SignUpViewModel,private val action:Int):Function<ApiResponse<Any>,ApiResponse<Any>> {
    override fun apply(data: ApiResponse<Any>?): ApiResponse<Any>? {
        return with(data){
            when(action){
                0->{
                    val response=data
                    if(response is ApiResponse.Success){
                        viewModel.sharedPrefHelper.putString("userAuthKey",(response.data as UserRegistrationApiEntity).apiAuthToken)
                    }
                    response
                }
                else->{
                    val response=data
                    if(response is ApiResponse.Success){
                        viewModel.sharedPrefHelper.putBoolean("loginStatus", true)
                    }
                    response
                }
            }

        }
    }
}
