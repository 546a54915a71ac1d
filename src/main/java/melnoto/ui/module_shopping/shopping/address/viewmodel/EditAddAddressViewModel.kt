/*
 * Exposes add, edit and detail lookups for an address through the repository, each returned Single
 * subscribing on the io scheduler and emitting on the main thread, so callers can update views
 * directly in onSuccess.
 */
package melnoto.ui.module_shopping.shopping.address.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.address.AddressPostBean
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditAddAddressViewModel(var shoppingRepository: ShoppingRepository) : BaseViewModel() {
    /**
     * The repository's String result passes through unchanged, and each new subscription repeats
     * the add call.
     */
    fun addAddress(addressPostBean: AddressPostBean): Single<String> {
        return shoppingRepository.addAddress(addressPostBean)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    /**
     * Differs from addAddress only in the repository method it calls; threading and result type
     * match.
     */
    fun editAddress(addressPostBean: AddressPostBean): Single<String> {
        return shoppingRepository.editAddress(addressPostBean)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }


    /**
     * Looks up one address by its objectId, the same key the list view model passes to
     * deleteAddress.
     */
    fun getAddressDetail(objectId: String): Single<AddressPostBean> {
        return shoppingRepository.getAddressDetail(objectId)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }
}
