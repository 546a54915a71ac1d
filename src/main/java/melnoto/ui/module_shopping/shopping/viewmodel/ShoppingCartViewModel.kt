/*
 * Passes shopping-cart repository calls through to the UI. Listing the cart and deleting an item
 * subscribe on the io scheduler and emit on the main thread. Changing a quantity returns the
 * repository Single unchanged.
 */
package melnoto.ui.module_shopping.shopping.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShoppingCartViewModel(val shoppingRepository: ShoppingRepository) : BaseViewModel() {

    //删除购物车商品
    fun deleteGood(position: Int, objectId: String): Single<Int> {

        // map swaps the repository result for the caller's list position, so the subscriber knows
        // which row to remove. A failed delete reaches it as an error, not as a position.
        return shoppingRepository.deleteShoppingGood(objectId)
                .map { position }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

    }

    //我的购物车列表
    fun getShoppingCart(): Single<ShopCarListBean> {
        return shoppingRepository.getShoppingCart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    //修改购物车数量
    fun changeShoppingCartCount(purchaseQuantity: Int, objectId: String): Single<String> {
        // No schedulers are applied here, unlike the other two methods, so the caller decides the
        // threads.
        return shoppingRepository.changeShoppingCartCount(purchaseQuantity, objectId)
    }
}
