/*
 * Binds the rows of an order-confirmation list, where each ShoppingCartTypeBean row uses one of
 * three layouts: a store-name row, a goods row with a Glide-loaded thumbnail, and a footer row
 * with add and remove buttons. Those buttons call addGood and removeGood, which pair the footer's
 * row with the row just before it. They change the quantity on both rows, recompute totalPrice and
 * redraw both rows, then call MoneyChangeListener.moneyChange so the owner can update the order
 * total.
 */
package melnoto.ui.module_shopping.shopping.order.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide

import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_core.view.base.BaseMultiDataBindingAdapter
import melnoto.ui.module_shopping.BR
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean
import melnoto.ui.module_shopping.shopping.bean.ShoppingCartTypeBean
import melnoto.ui.module_shopping.shopping.order.bean.ShopOrderSureBean
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast

/**
 * isSingle is bound into every footer row as the single variable. The list starts empty, and
 * ShopOrderSureBean.types and layouts map each view type to its layout.
 */
class ShoppingSureOrderAdapter(private val isSingle: Boolean, private val moneyChangeListener: MoneyChangeListener) : BaseMultiDataBindingAdapter<ShoppingCartTypeBean>(ArrayList(), ShopOrderSureBean.types, ShopOrderSureBean.layouts) {

    override fun convert(helper: BaseDataBindingViewHolder, item: ShoppingCartTypeBean) {
        super.convert(helper, item)
        when (helper.itemViewType) {
            ShopOrderSureBean.TYPE_SHOPPING_STORE_NAME -> {
                if (item.data != null) {
                    val shopData =  item.data as ShopCarListBean.Shop.ShoppingCartItem
                    helper.binding.setVariable(BR.data, shopData)
                }

            }
            ShopOrderSureBean.TYPE_SHOPPING_GOODS -> {
                if (item.data != null) {
                    val detailGood = item.data as ShopCarListBean.Shop.ShoppingCartItem
                    helper.binding.setVariable(BR.data, detailGood)
                    Glide.with(mContext).load(detailGood.thumbnail).into(helper.getView<ImageView>(R.id.img_good_head))
                }

            }
            ShopOrderSureBean.TYPE_SHOPPING_FOOTER -> {
                if (item.data != null) {
                    helper.binding.setVariable(BR.single, isSingle)
                    val shopData =  item.data as ShopCarListBean.Shop.ShoppingCartItem
                    helper.binding.setVariable(BR.data, shopData)
                    helper.itemView.findViewById<ImageView>(R.id.btn_remove_good)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // layoutPosition is read when the click happens, not captured
                                    // at bind time, so the index follows the row after items above
                                    // it move.
                                    removeGood(helper.layoutPosition)
                                }
                            })
                    helper.itemView.findViewById<ImageView>(R.id.btn_add_good)
                            .setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    addGood(helper.layoutPosition)
                                }
                            })
                }
            }


        }

    }


    /**
     * Lowers the quantity by one on both paired rows only while the earlier row's quantity is
     * above 1, so it never drops below 1. A status other than 1 on the earlier row shows an error
     * toast and changes nothing.
     */
    fun removeGood(position: Int) {
        val shop = mData[position - 1].data as ShopCarListBean.Shop.ShoppingCartItem
        val detailGood = mData[position].data as ShopCarListBean.Shop.ShoppingCartItem
        if (shop.status != 1) {
            OrderStateToast.newInstance(mContext).toastError("商品信息已过期")
        } else {
            if (shop.purchaseQuantity > 1) {
                shop.purchaseQuantity = shop.purchaseQuantity - 1
                detailGood.purchaseQuantity = detailGood.purchaseQuantity - 1
                // The total comes from the earlier row: a quantity of 3 at unitPrice 10 becomes 2,
                // giving a totalPrice of 20.
                detailGood.totalPrice =
                        shop.purchaseQuantity * shop.unitPrice
                // The fields change before these calls, so the rebind shows the new values.
                notifyItemChanged(position)
                notifyItemChanged(position - 1);
                moneyChangeListener!!.moneyChange()
            }

        }

    }

    /**
     * Works like removeGood but has no upper limit: a quantity of 2 at unitPrice 10 becomes 3,
     * giving a totalPrice of 30.
     */
    fun addGood(position: Int) {
        val shop = mData[position - 1].data as ShopCarListBean.Shop.ShoppingCartItem
        val detailGood = mData[position].data as ShopCarListBean.Shop.ShoppingCartItem
        if (shop.status != 1) {
            OrderStateToast.newInstance(mContext).toastError("商品信息已过期")
        } else {
            shop.purchaseQuantity = shop.purchaseQuantity + 1
            detailGood.purchaseQuantity = detailGood.purchaseQuantity + 1
            detailGood.totalPrice =
                    shop.purchaseQuantity * shop.unitPrice
            notifyItemChanged(position)
            notifyItemChanged(position - 1);
            moneyChangeListener!!.moneyChange()
        }

    }


    interface MoneyChangeListener {
        fun moneyChange()
    }


}
