/*
 * Wraps ShoppingRepository calls for the goods detail screen. Each method returns the repository's
 * Single, subscribed on the io scheduler and delivering results on the Android main thread.
 * Nothing runs until the caller subscribes, and nothing is cached here.
 */
package melnoto.ui.module_shopping.shopping.detail.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.bean.ShopCartCountBean
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBottomBean
import melnoto.ui.sharedpref.SharePrefManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShoppingDetailViewModel(val repository: ShoppingRepository) : BaseViewModel() {


    fun getShopGoodDetail(objectId: String): Single<ShopGoodDetailBean> {
        return repository.getShopGoodDetail(objectId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
    fun getShopBottomGoods(shopObjectId: String): Single<ShopGoodDetailBottomBean> {
        return repository.getShopRecommend(shopObjectId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
    fun addToShoppingCart(productObjectId: String, objectId: String): Single<String> {
        // The token comes from the stored user info. If no user or token is stored, an empty
        // string is passed, so no local error is raised before the request.
        return repository.addToShoppingCart(SharePrefManager.ISharedPref().userInfo().get()?.token ?: "", productObjectId, objectId).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
    fun shopCartCount(): Single<ShopCartCountBean> {
        return repository.shopCartCount().observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }
}
