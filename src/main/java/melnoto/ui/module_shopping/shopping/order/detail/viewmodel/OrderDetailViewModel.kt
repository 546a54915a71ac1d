/*
 * Exposes order-detail network calls from ShoppingRepository as Singles that do their work on the
 * RxJava io scheduler and deliver results on the Android main thread. Each method only adds these
 * schedulers to the repository call, so nothing runs until a caller subscribes, and callers must
 * dispose of their own subscriptions. deleteOrder also swaps the repository's result for the list
 * position the caller passed in.
 */
package melnoto.ui.module_shopping.shopping.order.detail.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean
import melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderDetailViewModel(val shoppingRepository: ShoppingRepository): BaseViewModel() {

    fun getOrderDetail(orderNo: String): Single<OrderDetailBean> {
        // subscribeOn affects the upstream call wherever it sits in the chain, while observeOn
        // moves only the later steps and the subscriber to the main thread.
        return shoppingRepository.getOrderDetail(orderNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun cancelOrder(orderNo: String): Single<Boolean> {
        return shoppingRepository.cancelOrder(orderNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun getTraficDetail(expressNo: String, companyCode: String): Single<OrderTraficBean> {
        return shoppingRepository.getTraficDetail(expressNo, companyCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun completeOrder(orderNo: String): Single<String> {
        return shoppingRepository.completeOrder(orderNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    // Emits the list position of the deleted order once the deletion succeeds
    fun deleteOrder(position: Int, orderNo: String): Single<Int> {
        return shoppingRepository.deleteOrder(orderNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .map {
                // The map runs on the main thread after observeOn and throws away the repository's
                // value. For example, deleteOrder(3, orderNo) emits 3 on success, and an error
                // skips the map and reaches the subscriber unchanged.
                position
            }
    }
}
