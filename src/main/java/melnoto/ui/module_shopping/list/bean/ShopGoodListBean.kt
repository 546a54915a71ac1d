/*
 * Gson model of a paged goods-list response. The top-level "items" object wraps the paging numbers
 * and the actual item array, so callers reach the goods through items.items. Each element is one
 * goods entry, and its thumbnail is what the market list adapter loads.
 */
package melnoto.ui.module_shopping.list.bean

import com.google.gson.annotations.SerializedName

/**
 * 商品列表
 */
data class ShopGoodListBean(
    @SerializedName("items")
    val items: Items
) {
    /**
     * Holds the paging numbers from the response (count, page, pageCount, size, totalCount) next
     * to the items of the current page.
     */
    data class Items(
        @SerializedName("count")
        val count: Int,
        @SerializedName("items")
        val items: ArrayList<Item>,
        @SerializedName("page")
        val page: Int,
        @SerializedName("pageCount")
        val pageCount: Int,
        @SerializedName("size")
        val size: Int,
        @SerializedName("totalCount")
        val totalCount: Int
    ) {
        /**
         * One goods entry. It carries a price range (minPrice to maxPrice) rather than a single
         * price, and objectId identifies the entry.
         */
        data class Item(
            @SerializedName("deliveryAddress")
            val deliveryAddress: String,
            @SerializedName("maxPrice")
            val maxPrice: Double,
            @SerializedName("minPrice")
            val minPrice: Double,
            @SerializedName("name")
            val name: String,
            @SerializedName("objectId")
            val objectId: String,
            @SerializedName("payNumber")
            val payNumber: Int,
            @SerializedName("thumbnail")
            val thumbnail: String
        )
    }
}
