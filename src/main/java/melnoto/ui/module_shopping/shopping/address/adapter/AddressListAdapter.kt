/*
 * Binds each address row: it registers three child views for click callbacks, shows the default
 * marker only for the default address and copies the item's selection flag onto the row.
 */
package melnoto.ui.module_shopping.shopping.address.adapter

import android.view.View
import android.widget.ImageView
import melnoto.ui.module_core.view.base.BaseDataBindingAdapter
import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.address.AddressPostBean

class AddressListAdapter : BaseDataBindingAdapter<AddressPostBean>(R.layout.item_address_list) {
    fun changeSelect(position: Int) {

    }

    override fun convert(helper: BaseDataBindingViewHolder, item: AddressPostBean) {
        super.convert(helper, item)
        helper.addOnClickListener(R.id.content)
        helper.addOnClickListener(R.id.btn_edit_address)
        helper.addOnClickListener(R.id.right)
        val imgDefault =  helper.getView<ImageView>(R.id.img_address_default)
        imgDefault.visibility = if (item.isDefault) View.VISIBLE else View.GONE
        // Both true and false are written on every bind, so a recycled row never keeps a previous
        // item's selected state.
        helper.itemView.isSelected = item.isSelected
    }
}
