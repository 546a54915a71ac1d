/*
 * Wraps the repository's goods-list and category requests so that each Single does its work on the
 * IO scheduler and delivers its result on the Android main thread. Nothing runs until a caller
 * subscribes.
 */
package melnoto.ui.module_shopping.list.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.module_shopping.list.bean.ShopGoodListBean
import melnoto.ui.module_shopping.list.bean.ShopLeftFilterBean
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketListViewModel constructor(
	private val shoppingRepository: ShoppingRepository
) : BaseViewModel() {

	/**
	 * Passes the category, sort pattern and page to the repository unchanged, so the repository
	 * owns any paging rules.
	 */
	fun loadList(categoryID: String, productSortPattern: String, page: Int): Single<ShopGoodListBean> {
		return shoppingRepository.getGoodsList(categoryID, productSortPattern, page)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.io())
	}

	fun categoryList(): Single<ShopLeftFilterBean> {
		return shoppingRepository.getCategoryList()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(Schedulers.io())
	}
}
