/*
 * Wraps PrivateService for the user privacy module, forwarding the phone code calls unchanged and
 * adding the token stored in shared preferences under "token" when cancelling an account.
 */
package melnoto.ui.userprivate.repository

import melnoto.ui.module_core.helper.uitls.SpUtil
import melnoto.ui.userprivate.cancel.bean.PhoneCodeBean
import melnoto.ui.userprivate.service.PrivateService

import io.reactivex.Single

/**
 *@describes  PrivateRepository
 * 数据管理：用户隐私模块
 *
 */
class PrivateRepository(val privateService: PrivateService) {

    //发送手机验证码
    fun getPhoneCode(phone: String): Single<PhoneCodeBean> = privateService.sendPhoneCode(phone)

    /**
     * 注销账号
     */
    fun cancelUser(phone: String): Single<Boolean> = privateService.cancelUser(phone,SpUtil.prefs.getString("token",""))

    /**
     * Returns the service's Single as is, with no threading or caching added here.
     */
    fun checkPhoneCode(phone: String, verifyCode: String): Single<Boolean> = privateService.checkPhoneCode(phone, verifyCode)
}
