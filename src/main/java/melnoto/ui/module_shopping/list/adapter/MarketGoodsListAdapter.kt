/*
 * Shows shopping goods items in a list: each row is bound through the base data-binding adapter,
 * then the item's thumbnail is loaded into that row's image view.
 */
package melnoto.ui.module_shopping.list.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide

import melnoto.ui.module_core.view.base.BaseDataBindingAdapter
import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.list.bean.ShopGoodListBean

/**
 * 市场商品列表适配器
 */
class MarketGoodsListAdapter : BaseDataBindingAdapter<ShopGoodListBean.Items.Item>(R.layout.item_market_goods_list) {


    override fun convert(helper: BaseDataBindingViewHolder, item: ShopGoodListBean.Items.Item) {
        super.convert(helper, item)
        // Glide runs on every bind, after the base convert, so a recycled row gets the new item's
        // thumbnail. The thumbnail is loaded as a plain bitmap.
        Glide.with(mContext).asBitmap().load(item.thumbnail).into(helper.getView(R.id.img_good_head) as ImageView)
    }

}
