/*
 * Holds one row of the shopping cart list, whose item type picks a store name, goods or footer
 * layout and whose untyped data carries that row's payload. The companion pairs each type constant
 * with a layout resource by array position. Parceling keeps only the type, so data and
 * shopObjectId are not carried across.
 */
package melnoto.ui.module_shopping.shopping.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

import melnoto.ui.module_shopping.R

@SuppressLint("ParcelCreator")
class ShoppingCartTypeBean : MultiItemEntity, Parcelable {
    /**
     * Starts as the store name type, but every constructor overwrites it.
     */
    var mItemType: Int = TYPE_SHOPPING_STORE_NAME
    var data: Any? = null
    var shopObjectId: String? = null


    /**
     * Lets the multi-type list adapter choose the row layout from this value.
     */
    override fun getItemType(): Int {
        return mItemType
    }


    /**
     * shopObjectId defaults to an empty string here, while a parcel-built instance leaves it null.
     */
    constructor(mItemType: Int, data: Any?, shopObjectId: String = "") {
        this.mItemType = mItemType
        this.data = data
        this.shopObjectId = shopObjectId
    }

    // Only the item type is restored from the parcel
    constructor(parcel: Parcel) {
        mItemType = parcel.readInt()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay in step with the parcel constructor, which reads exactly one int.
        parcel.writeInt(mItemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShoppingCartTypeBean> {
        val TYPE_SHOPPING_STORE_NAME = 0;
        val TYPE_SHOPPING_GOODS = 1;
        val TYPE_SHOPPING_FOOTER = 2;

        /**
         * types[i] goes with layouts[i], so both arrays must keep the same order and length.
         */
        val types = intArrayOf(TYPE_SHOPPING_STORE_NAME, TYPE_SHOPPING_GOODS, TYPE_SHOPPING_FOOTER)
        val layouts = intArrayOf(
            R.layout.item_shoppingcart_storename,
            R.layout.item_shoppingcart_goods,
            R.layout.item_shoppingcart_bottom
        )

        override fun createFromParcel(parcel: Parcel): ShoppingCartTypeBean {
            return ShoppingCartTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<ShoppingCartTypeBean?> {
            return arrayOfNulls(size)
        }
    }

}
