/*
 * Binds each ShopGoodDetailBean.Property to an item_good_info_list row. convert only defers to the
 * base adapter, so all binding comes from BaseDataBindingAdapter and that layout.
 */
package melnoto.ui.module_shopping.shopping.widget

import melnoto.ui.module_core.view.base.BaseDataBindingAdapter
import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean

class GoodInfosAdapter :
    BaseDataBindingAdapter<ShopGoodDetailBean.Property>(R.layout.item_good_info_list) {
    override fun convert(helper: BaseDataBindingViewHolder, item: ShopGoodDetailBean.Property) {
        super.convert(helper, item)
    }
}
