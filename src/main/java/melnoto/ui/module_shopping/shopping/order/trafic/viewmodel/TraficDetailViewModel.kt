/*
 * Hands the repository's tracking lookup for an express number and carrier code to callers, so the
 * work is subscribed on the IO scheduler and the result comes back on the Android main thread.
 */
package melnoto.ui.module_shopping.shopping.order.trafic.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.order.trafic.OrderTraficBean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TraficDetailViewModel(val repository: ShoppingRepository) : BaseViewModel() {


    fun getTraficDetail(expressNo: String, companyCode: String): Single<OrderTraficBean> {
        // The subscribeOn call still applies to the request even though it comes after observeOn
        // in the chain.
        return repository.getTraficDetail(expressNo,companyCode).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
