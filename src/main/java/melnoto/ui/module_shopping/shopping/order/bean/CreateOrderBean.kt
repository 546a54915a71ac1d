/*
 * Gson request body for placing an order from cart items at one shop; userMemo and individual
 * cartItems entries may be null.
 */
package melnoto.ui.module_shopping.shopping.order.bean

import com.google.gson.annotations.SerializedName

data class CreateOrderBean(
        @SerializedName("cartItems")
        var cartItems: List<String?>,
        @SerializedName("consigneeAddressID")
        var consigneeAddressID: String,
        @SerializedName("payType")
        var payType: Int,
        @SerializedName("userMemo")
        var userMemo: String?,
        @SerializedName("shopId")
        var shopId: String
)
