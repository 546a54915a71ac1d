/*
 * Loads order details through the repository, with the work subscribed on the RxJava io scheduler
 * and the result delivered on the Android main thread.
 */
package melnoto.ui.module_shopping.shopping.pay.state.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShopPayStateViewModel( val repository: ShoppingRepository):BaseViewModel() {

    fun getOrderDetail(orderNo:String):Single<OrderDetailBean>{
        // subscribeOn affects the whole chain wherever it sits, while observeOn moves only the
        // emissions after it to the main thread.
        return repository.getOrderDetail(orderNo).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

}
