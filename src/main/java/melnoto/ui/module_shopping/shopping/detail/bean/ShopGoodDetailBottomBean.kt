/*
 * Wraps the JSON items array, which Gson parses into a list of Item summaries.
 */
package melnoto.ui.module_shopping.shopping.detail.bean

import com.google.gson.annotations.SerializedName

data class ShopGoodDetailBottomBean(
        @SerializedName("items") val items: ArrayList<Item>
) {
    /**
     * Each Item keeps a min and max price, a name, objectId and thumbnail string.
     */
    data class Item(
            @SerializedName("maxPrice") val maxPrice: Double,
            @SerializedName("minPrice") val minPrice: Double,
            @SerializedName("name") val name: String,
            @SerializedName("objectId") val objectId: String,
            @SerializedName("thumbnail") val thumbnail: String
    )
}
