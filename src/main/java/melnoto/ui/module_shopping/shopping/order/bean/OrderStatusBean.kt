/*
 * Holds one key and display-text pair, read by Gson from JSON.
 */
package melnoto.ui.module_shopping.shopping.order.bean

import com.google.gson.annotations.SerializedName

data class OrderStatusBean(
    @SerializedName("key")
    var key: String,
    @SerializedName("text")
    var text: String
)
