/*
 * Wraps three repository calls as Singles: requesting a phone code, checking a code for a phone,
 * and cancelling the user by phone. The view model keeps no state beyond the repository, and
 * nothing runs until a caller subscribes.
 */
package melnoto.ui.userprivate.cancel.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.userprivate.cancel.bean.PhoneCodeBean
import melnoto.ui.userprivate.repository.PrivateRepository

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CancelCheckViewModel(val privateService: PrivateRepository) : BaseViewModel() {

    /**
     * subscribeOn still moves the repository subscription onto the io scheduler even though it
     * comes after observeOn, and results arrive on the main thread.
     */
    fun getPhoneCode(phone: String): Single<PhoneCodeBean> =
        privateService.getPhoneCode(phone)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    fun cancelUser(phone: String): Single<Boolean> =
        privateService.cancelUser(phone)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())

    fun checkPhoneCode(phone: String, verifyCode: String): Single<Boolean> =
        privateService.checkPhoneCode(phone, verifyCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
}
