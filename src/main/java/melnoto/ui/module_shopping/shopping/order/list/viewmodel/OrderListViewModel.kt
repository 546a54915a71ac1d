/*
 * Exposes the repository's order-status query, with its work subscribed on the io scheduler and
 * its results observed on the Android main thread.
 */
package melnoto.ui.module_shopping.shopping.order.list.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderListViewModel(val shoppingRepository: ShoppingRepository) :
    BaseViewModel() {

    fun getOrderStatus() = shoppingRepository
        .getOrderStatus()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

}
