/*
 * Gson request body for ordering one product SKU directly, with an address, pay type and quantity;
 * productId, productSkuId and userMemo may be null.
 */
package melnoto.ui.module_shopping.shopping.order.bean

import com.google.gson.annotations.SerializedName

data class CreateSingleOrderBean(
        @SerializedName("consigneeAddressID")
        var consigneeAddressID: String,
        @SerializedName("payType")
        var payType: Int,
        @SerializedName("productId")
        var productId: String?,
        @SerializedName("productSkuId")
        var productSkuId: String?,
        @SerializedName("purchaseQuantity")
        var purchaseQuantity: Int,
        @SerializedName("userMemo")
        var userMemo: String?
)
