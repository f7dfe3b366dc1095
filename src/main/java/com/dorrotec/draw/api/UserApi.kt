/*
 * Declares the user-account endpoints as a Retrofit interface. Each method POSTs an already built
 * JSON body to a relative path under the BaseUrl value and returns an RxJava Observable of a
 * ResultApi wrapper. The wrapper carries a User for register, login check and password calls, and
 * a String for the others.
 */
package com.dorrotec.draw.api

import com.dorrotec.draw.data.User
import com.dornelin.core.retrofit.api.BaseUrl
import com.dornelin.core.retrofit.api.ResultApi
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

@BaseUrl("https://203.0.113.10:8075/CloudServiceApp/")
interface UserApi {
    /**
     * This empty companion makes UserApi.Companion exist, so code can declare extension members on
     * it.
     */
    companion object

    /**
     * Takes a raw body, and the extension in UserRequests builds it from phone and password.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("Register")
    fun register(
            @Body body: RequestBody
    ): Observable<ResultApi<User>>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("CheckUserInfo")
    fun checkUserInfo(
            @Body body: RequestBody
    ): Observable<ResultApi<User>>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("UploadUserSuggestInfo")
    fun uploadUserSuggestInfo(
            @Body body: RequestBody
    ): Observable<ResultApi<String>>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("UpdatePwd")
    fun updatePwd(
            @Body body: RequestBody
    ): Observable<ResultApi<User>>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("UploadUserBehaviorInfo")
    fun uploadUserBehaviorInfo(
            @Body body: RequestBody
    ): Observable<ResultApi<String>>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("UpdateUserInfo")
    fun updateUserInfo(
            @Body body: RequestBody
    ): Observable<ResultApi<String>>
}
