/*
 * Drives a shopping cart list built from three row types: a store row, the store's goods rows, and
 * a footer row that closes the store's group. Binding any row fills its views and then recomputes
 * the selected total, which goes to the listener as count and money strings. The quantity buttons
 * ask the view model to change the count on the server and change local data only on success. The
 * selection methods edit the shared item beans in place and then redraw the affected rows.
 */
package melnoto.ui.module_shopping.shopping.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.ruffian.library.widget.RTextView
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_core.view.base.BaseMultiDataBindingAdapter
import melnoto.ui.module_shopping.BR
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.ShoppingCartActivity
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean
import melnoto.ui.module_shopping.shopping.bean.ShoppingCartTypeBean
import melnoto.ui.module_shopping.shopping.bean.ShoppingCartTypeBean.CREATOR
import melnoto.ui.module_shopping.shopping.viewmodel.ShoppingCartViewModel
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast
import java.math.BigDecimal

/**
 * calculatMoney asserts that this listener is non-null, so it must be set before the first row
 * binds.
 */
class ShoppingCartAdapter constructor(
	var changeListener: MoneyChangeListener?
) : BaseMultiDataBindingAdapter<ShoppingCartTypeBean>(
	ArrayList(),
	CREATOR.types,
	CREATOR.layouts
) {

	override fun convert(
		helper: BaseDataBindingViewHolder,
		item: ShoppingCartTypeBean
	) {
		super.convert(helper, item)
		when (helper.itemViewType) {
			// Footer rows need nothing beyond the base binding.
			CREATOR.TYPE_SHOPPING_FOOTER -> {
			}
			CREATOR.TYPE_SHOPPING_GOODS -> {
				val itemData: ShopCarListBean.Shop.ShoppingCartItem = item.data as ShopCarListBean.Shop.ShoppingCartItem
				helper.binding.setVariable(BR.data, itemData)

				Glide.with(mContext).load(itemData.thumbnail).into(helper.getView<ImageView>(R.id.img_good_head))

				val btnSelectGood:RTextView = helper.getView<RTextView>(R.id.btn_select_good)
				btnSelectGood.isSelected = itemData.isSelected

				val editCount = helper.getView<EditText>(R.id.edit_shop_count)
				editCount.setText(itemData.purchaseQuantity.toString())

				editCount.addTextChangedListener(object : TextWatcher {
					override fun afterTextChanged(s: Editable?) {
						// Clearing the field stores 0 and writes "0" back. That setText re-enters
						// this method, which then takes the else branch and parses 0.
						if (s == null || s.isEmpty()) {
							itemData.purchaseQuantity = 0
							editCount.setText("0")
							calculatMoney()
						} else {
							// Each edit stores the parsed count and recomputes the total
							// immediately. For example, typing "3" sets the quantity to 3.
							itemData.purchaseQuantity =
								editCount.text.toString().toInt()
							calculatMoney()
						}
					}

					override fun beforeTextChanged(
						s: CharSequence?,
						start: Int,
						count: Int,
						after: Int
					) {

					}

					override fun onTextChanged(
						s: CharSequence?,
						start: Int,
						before: Int,
						count: Int
					) {
					}

				})

				// Registers these child views for child-click callbacks, so the screen decides
				// which cart method each id runs.
				helper.addOnClickListener(R.id.content)
				helper.addOnClickListener(R.id.right)
				helper.addOnClickListener(R.id.btn_select_good)
				helper.addOnClickListener(R.id.btn_remove_good)
				helper.addOnClickListener(R.id.btn_add_good)
			}
			// Store rows also carry a ShoppingCartItem. Its isSelected marks the whole store, and
			// changeCartGoodState copies it down to the store's goods.
			CREATOR.TYPE_SHOPPING_STORE_NAME -> {
				val item: ShopCarListBean.Shop.ShoppingCartItem = item.data as ShopCarListBean.Shop.ShoppingCartItem
				helper.binding.setVariable(BR.data, item)

				val btnSelect = helper.getView<LinearLayout>(R.id.btn_select_current_store)
				btnSelect.isSelected = item.isSelected
				helper.addOnClickListener(R.id.btn_select_current_store)
			}
		}
		// Runs after every row bind, so the total is recomputed once for each bound row.
		calculatMoney()
	}


	/**
	 * Decrements only when status is 1 and the quantity is above 1. At quantity 2 the server is
	 * asked for 1, and on success the local count drops to 1 and the row redraws. At quantity 1
	 * nothing happens.
	 */
	fun removeGood(
		position: Int,
		mViewModel: ShoppingCartViewModel,
		shoppingCartActivity: ShoppingCartActivity
	) {
		val data = (mData[position]).data as ShopCarListBean.Shop.ShoppingCartItem

		if (data.status == 1) {
			val count = (data).purchaseQuantity

			if (count > 1) {
				mViewModel.changeShoppingCartCount(count - 1, data.objectId)
					.bindLifeCycle(shoppingCartActivity)
					.subscribe({
						data.purchaseQuantity = data.purchaseQuantity - 1
						notifyItemChanged(position)
					}) { e ->
						val toast =
							OrderStateToast.newInstance(mContext)
						toast.toastError(e.message ?: e.toString())
					}
			}
		} else {
			// Any status other than 1 shows an error toast instead of calling the server.
			OrderStateToast.newInstance(mContext).toastError("商品信息已过期")
		}
	}

	/**
	 * Requests the quantity plus one, and the local count rises only after the server call
	 * succeeds. For example, 3 becomes 4.
	 */
	fun addGood(
		position: Int,
		mViewModel: ShoppingCartViewModel,
		shoppingCartActivity: ShoppingCartActivity
	) {
		val data = (mData[position]).data as ShopCarListBean.Shop.ShoppingCartItem
		if (data.status == 1) {
			mViewModel.changeShoppingCartCount(data.purchaseQuantity + 1, data.objectId)
				.bindLifeCycle(shoppingCartActivity)
				.subscribe({
					data.purchaseQuantity = data.purchaseQuantity + 1
					notifyItemChanged(position)
				}) { e ->
					val toast = OrderStateToast.newInstance(mContext)
					toast.toastError(e.message ?: e.toString())
				}
		} else {
			OrderStateToast.newInstance(mContext).toastError("商品信息已过期")
		}
	}

	/**
	 * The position must be a store row, because changeCartGoodState scans forward from it for the
	 * closing footer.
	 */
	fun selectStoreGoods(position: Int) {
		val data = mData[position].data as ShopCarListBean.Shop.ShoppingCartItem
		if (data.isSelected) {
			changeCartGoodState(position, false)
		} else {
			changeCartGoodState(position, true)
		}
	}


	/**
	 * Sums unit price times quantity over selected goods rows only. For example, a price of 12.5
	 * with quantity 2 adds 25.0 to the money and 2 to the count.
	 */
	private fun calculatMoney() {
		var money = 0.0
		var goodCount = 0
		mData.forEach {
			if (it.mItemType == CREATOR.TYPE_SHOPPING_GOODS) {
				val bean = it.data as ShopCarListBean.Shop.ShoppingCartItem

				if (bean.isSelected) {
					money += mul(bean.unitPrice.toString(), bean.purchaseQuantity.toString())
					goodCount += (bean).purchaseQuantity
				}
			}
		}
		changeListener!!.changeMoneyCount(goodCount.toString(), money.toString())
	}

	// Applies the store's selection to its goods, which lie between the store row and the next footer row
	private fun changeCartGoodState(
		position: Int,
		isSelect: Boolean
	) {
		val data = (mData[position]).data as ShopCarListBean.Shop.ShoppingCartItem

		data.isSelected = isSelect

		// Relies on a footer row after the store; the first footer found marks the end of the
		// group.
		var footerPosition = 0
		val subList = mData.subList(position, mData.size)

		for (i in subList) {
			if (i.mItemType == CREATOR.TYPE_SHOPPING_FOOTER) {
				footerPosition = mData.indexOf(i)
				break
			}
		}

		// Example: a store at 4 with its footer at 8 gives goods rows 5 to 7.
		val subList1 = mData.subList(position + 1, footerPosition)

		for (i in subList1) {
			val bean = i.data as ShopCarListBean.Shop.ShoppingCartItem

			// Selecting a store selects only goods whose status is 1, while deselecting clears all
			// of them.
			if (isSelect) {
				bean.isSelected = bean.status == 1
			} else {
				bean.isSelected = isSelect
			}
		}

		// Redraws from the store row up to, but not including, the footer. With the store at 4 and
		// the footer at 8, that is rows 4 to 7.
		notifyItemRangeChanged(position, footerPosition - position)
	}

	/**
	 * Toggles a single valid goods row and leaves its store row's flag as it is.
	 */
	fun selectSingleGood(position: Int) {
		val data = mData[position].data as ShopCarListBean.Shop.ShoppingCartItem
		if (data.status == 1) {
			data.isSelected = !data.isSelected
			notifyItemChanged(position)
		} else {
			OrderStateToast.newInstance(mContext).toastError("商品信息已过期")
		}
	}

	/**
	 * Sets every row that has data, store and goods rows alike, to b regardless of status. Rows
	 * with null data are skipped.
	 */
	fun allGoodsSelect(b: Boolean) {
		mData.forEach {
			if(it.data != null) {
				val data = it.data as ShopCarListBean.Shop.ShoppingCartItem
				data.isSelected = b
			}
		}
		notifyDataSetChanged()
	}


	/**
	 * Multiplies exactly in BigDecimal before converting back to Double. For example, "0.1" times
	 * "3" gives 0.3 rather than 0.30000000000000004.
	 */
	fun mul(value1: String, value2: String): Double {
		return BigDecimal(value1).multiply(BigDecimal(value2)).toDouble()
	}

	/**
	 * Receives the selected goods count and the total as strings each time calculatMoney runs.
	 */
	interface MoneyChangeListener {
		fun changeMoneyCount(count: String, money: String)
	}
}
