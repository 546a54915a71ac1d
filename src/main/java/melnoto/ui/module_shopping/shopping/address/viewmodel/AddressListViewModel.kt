/*
 * Wraps the repository's address list and delete calls so the work runs on the RxJava io scheduler
 * and results arrive on the Android main thread; nothing runs until a caller subscribes.
 */
package melnoto.ui.module_shopping.shopping.address.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.address.AddressPostBean
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressListViewModel(var shoppingRepository: ShoppingRepository) : BaseViewModel() {
    fun getAddressList(): Single<ArrayList<AddressPostBean>> {
       // subscribeOn takes effect wherever it sits in the chain, so the repository call still
       // starts on io.
       return  shoppingRepository.getAddressList().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    fun deleteAddress(objectId: String, position: Int): Single<Int> {
        return shoppingRepository.deleteAddress(objectId)
            .map {
                // The server result is discarded and the caller's position is emitted instead, for
                // example passing 2 emits 2 after a successful delete; an error skips this map.
                position
            }.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }
}
