/*
 * Passes on the repository's default-address lookup as a Single that is subscribed on the IO
 * scheduler and emits on the Android main thread.
 */
package melnoto.ui.module_shopping.shopping.order.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.address.AddressPostBean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShoppingSureOrderViewModel(val shoppingRepository: ShoppingRepository) : BaseViewModel() {

    fun isDefaultAddress(): Single<AddressPostBean> {
        // Nothing here subscribes, so the IO scheduling only applies once the caller subscribes.
        return shoppingRepository.isDefaultAddress().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

}
