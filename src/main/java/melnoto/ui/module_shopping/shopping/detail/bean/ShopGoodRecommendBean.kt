/*
 * Reuses ShopGoodDetailBottomBean.Item; datas is a replaceable var with no SerializedName key.
 */
package melnoto.ui.module_shopping.shopping.detail.bean

data class ShopGoodRecommendBean(
        var datas: List<ShopGoodDetailBottomBean.Item>
)
