/*
 * Holds one product's detail as Gson reads it from JSON, each property bound to the key named in
 * its SerializedName annotation. Besides its name, description and sale figures, the product
 * carries photo and video strings, a list of SKU variants and a list of name-value properties.
 */
package melnoto.ui.module_shopping.shopping.detail.bean

import com.google.gson.annotations.SerializedName

/**
 * Every list field is declared as ArrayList, so Gson fills photos, videos, productSKUs and
 * properties with ArrayList instances.
 */
data class ShopGoodDetailBean(
        @SerializedName("deliveryAddress") val deliveryAddress: String,
        @SerializedName("detail") val detail: String,
        @SerializedName("expressPrice") val expressPrice: Int,
        @SerializedName("maxPrice") val maxPrice: Double,
        @SerializedName("minPrice") val minPrice: Double,
        @SerializedName("monthSaleNumber") val monthSaleNumber: Int,
        @SerializedName("name") val name: String,
        @SerializedName("objectId") val objectId: String,
        @SerializedName("photos") val photos: ArrayList<String>,
        @SerializedName("productSKUs") val productSKUs: ArrayList<ProductSKU>,
        @SerializedName("properties") val properties: ArrayList<Property>,
        @SerializedName("shopObjectId") val shopObjectId: String,
        @SerializedName("videos") val videos: ArrayList<String>
) {
    /**
     * One entry of productSKUs, with its own Double price and Int stock.
     */
    data class ProductSKU(
            @SerializedName("name") val name: String,
            @SerializedName("objectId") val objectId: String,
            @SerializedName("price") val price: Double,
            @SerializedName("stock") val stock: Int
    )

    /**
     * One entry of properties, pairing a property name with its value as plain text.
     */
    data class Property(
            @SerializedName("propertyName") val propertyName: String,
            @SerializedName("propertyValueText") val propertyValueText: String
    )
}
