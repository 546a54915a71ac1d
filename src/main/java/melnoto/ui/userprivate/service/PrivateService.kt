/*
 * Retrofit interface declaring the form-encoded POST endpoints for sending a phone verification
 * code, checking it and cancelling an account, each returning an RxJava Single that
 * PrivateRepository passes on.
 */
package melnoto.ui.userprivate.service

import melnoto.ui.userprivate.cancel.bean.PhoneCodeBean

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PrivateService {

    @FormUrlEncoded
    @POST("v1/member/login/verifycode/send.api")
    fun sendPhoneCode(@Field("mobile") phone: String): Single<PhoneCodeBean>

    @FormUrlEncoded
    @POST("v1/member/logoutUser.api")
    fun cancelUser(@Field("mobile") phone: String,@Field("token")token: String?): Single<Boolean>

    /**
     * Sends mobile and verifyCode as form fields, and the Single carries the server's Boolean
     * answer.
     */
    @FormUrlEncoded
    @POST("v1/member/check/verifycode.api")
    fun checkPhoneCode(@Field("mobile") phone: String, @Field("verifyCode") verifyCode: String): Single<Boolean>

    fun getPhoneCode(phone: String):Single<String>

}
