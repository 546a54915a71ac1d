/*
 * Wraps the repository's order calls as Singles that do their work on the io scheduler and deliver
 * results on the Android main thread, so subscribers can touch views directly.
 */
package melnoto.ui.module_shopping.shopping.order.list.fragment.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderListViewModel(val shoppingRepository: ShoppingRepository) :
    BaseViewModel() {
    fun getOrderList(orderStatus:String,page:Int) :Single<OrderListbean>
    = shoppingRepository.orderList(orderStatus,page).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io());

    fun cancelOrder(orderNo:String):Single<Boolean> = shoppingRepository.cancelOrder(orderNo).observeOn(
        AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

    fun completeOrder(orderNo:String):Single<String>
        = shoppingRepository.completeOrder(orderNo).observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())

    /**
     * Emits the position passed in rather than the repository's value, so the caller knows which
     * row to drop; if deletion fails, the error passes through and map never runs.
     */
    fun deleteOrder(position:Int,orderNo:String):Single<Int> =  shoppingRepository.deleteOrder(orderNo)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io()).map { position }
}
