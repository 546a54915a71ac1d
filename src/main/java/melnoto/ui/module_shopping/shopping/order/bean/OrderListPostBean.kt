/*
 * Request body for an order-list query, serialized by Gson, that pairs consignee, order number,
 * status and time-range filters with a nested paging object.
 */
package melnoto.ui.module_shopping.shopping.order.bean

import com.google.gson.annotations.SerializedName

data class OrderListPostBean(
    @SerializedName("consignee")
    val consignee: String,
    @SerializedName("consigneePhone")
    val consigneePhone: String,
    @SerializedName("orderNo")
    val orderNo: String,
    @SerializedName("orderStatus")
    val orderStatus: String,
    @SerializedName("orderTimeEnd")
    val orderTimeEnd: String,
    @SerializedName("orderTimeStart")
    val orderTimeStart: String,
    @SerializedName("pagingInput")
    val pagingInput: PagingInput
) {
    /**
     * Sent under "pagingInput"; size defaults to 15 when only page is given, so PagingInput(2)
     * serializes as {"page":2,"size":15}.
     */
    data class PagingInput(
        @SerializedName("page")
        val page: Int,
        @SerializedName("size")
        val size: Int = 15
    )
}
