/*
 * Binds each recommendation group into a grid of product cells that together span the screen
 * width, one cell per entry in the group's data list. Each bind clears the grid, inflates a cell
 * per entry, sizes and spaces it by its index, loads its image, name and price, and makes it open
 * the product detail screen for that entry's objectId.
 */
package melnoto.ui.module_shopping.shopping.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.wj.ktutils.AnkoInternals

import melnoto.ui.module_core.view.base.BaseDataBindingAdapter
import melnoto.ui.module_core.view.base.BaseDataBindingViewHolder
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.shopping.detail.ShoppingDetailActivity
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodRecommendBean

import module.ui.dropmenu.ScreenUtil

class ShopDetailBottomAdapter : BaseDataBindingAdapter<ShopGoodRecommendBean>(R.layout.item_shop_detail_bottom_grid) {
    override fun convert(helper: BaseDataBindingViewHolder, item: ShopGoodRecommendBean) {
        super.convert(helper, item)
        val mHotGL = helper.getView<GridLayout>(R.id.grid_shop_bottom)
        val screenWidth = ScreenUtil.getScreenWidth(mContext)
        // Forces the grid to full screen width so the cell widths computed below fill it.
        val layoutParams = LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        mHotGL.layoutParams = layoutParams
        // Recycled holders still hold the previous item's cells, so they are removed before new
        // ones are added.
        if (mHotGL.childCount > 0) {
            mHotGL.removeAllViews()
        }
        item.datas.withIndex().forEach {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_shop_detail_bottom_goods, null)
            // Three items per row; rows after the first get a top margin
            val layoutParams =
                ViewGroup.MarginLayoutParams(
                    (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(
                        mContext,
                        90f
                    )) / 3, LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // Indices 0 to 2 form the first row; index 3 onward gets the 15dp gap.
            if (it.index > 2) {
                layoutParams.topMargin = ScreenUtil.dp2px(mContext, 15f)
            } else {
                layoutParams.topMargin = ScreenUtil.dp2px(mContext, 0f)
            }
            layoutParams.leftMargin = ScreenUtil.dp2px(mContext, 15f)
            layoutParams.rightMargin = ScreenUtil.dp2px(mContext, 15f)
            view.layoutParams = layoutParams

            Glide.with(mContext).load(it.value.thumbnail).into(view.findViewById<ImageView>(R.id.img_good_head))

            val name = view.findViewById<TextView>(R.id.tv_good_name)
            name.text = it.value.name

            val price = view.findViewById<TextView>(R.id.tv_good_price)
            price.text = "¥ ${it.value.minPrice}"
            // The outer loop value is captured, so each cell opens the detail screen with its own
            // objectId under the "id" key.
            view.setOnClickListener { _ ->
                AnkoInternals.internalStartActivity(
                    mContext,
                    ShoppingDetailActivity::class.java,
                    arrayOf("id" to it.value.objectId)
                )
            }


            mHotGL.addView(view)
        }
    }

}
