/*
 * Hands four ShoppingRepository calls to the caller: creating an order from a cart bean or from a
 * single-order bean, checking an order's payment status, and paying an order with a pay type. Each
 * returned Single gets its upstream work moved to the io scheduler and delivers its success or
 * error on the Android main thread, and the view model keeps no state besides the repository.
 */
package melnoto.ui.module_shopping.shopping.pay.pay.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.order.bean.CreateOrderBean
import melnoto.ui.module_shopping.shopping.order.bean.CreateOrderResponceBean
import melnoto.ui.module_shopping.shopping.order.bean.CreateSingleOrderBean
import melnoto.ui.module_shopping.shopping.pay.state.bean.PayOrderStatusBean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PayTypeViewModel(val shoppingRepository: ShoppingRepository) : BaseViewModel() {

    fun createOrder(createOrderBean: CreateOrderBean): Single<CreateOrderResponceBean> {
        // subscribeOn applies to the upstream source wherever it sits in the chain, so placing it
        // after observeOn still runs the repository work on io, while observeOn only decides where
        // the subscriber is called back.
        return shoppingRepository.createOrder(createOrderBean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Kotlin picks this overload when the argument is a CreateSingleOrderBean, which routes the
     * request to createSingleOrder instead of createOrder.
     */
    fun createOrder(createOrderBean: CreateSingleOrderBean): Single<CreateOrderResponceBean> {
        return shoppingRepository.createSingleOrder(createOrderBean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun checkPayState(orderNo: String): Single<PayOrderStatusBean> {
        return shoppingRepository.checkOrderState(orderNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun payOrder(orderNo: String, payType: String): Single<CreateOrderResponceBean> {
        return shoppingRepository.payOrder(orderNo, payType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

}
