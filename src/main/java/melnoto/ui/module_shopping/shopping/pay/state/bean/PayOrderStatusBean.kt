/*
 * Gson-mapped pair of an order's numeric status code and its display name.
 */
package melnoto.ui.module_shopping.shopping.pay.state.bean

import com.google.gson.annotations.SerializedName

data class PayOrderStatusBean(@SerializedName("orderStatus") var orderStatus: Int,
                              @SerializedName("orderStatusName")var orderStatusName: String)
