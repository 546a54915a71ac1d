/*
 * Models one page of an order-list response for Gson, with each SerializedName binding a property
 * to the JSON key of the same spelling. The outer class holds the paging counters beside the items
 * list. Each Item is one order with its shop, status and pay channel. Its product lines are
 * OrderItem, and its logistics entries use the order detail bean's type, so list and detail share
 * one logistics shape.
 */
package melnoto.ui.module_shopping.shopping.order.bean

import com.google.gson.annotations.SerializedName
import melnoto.ui.module_shopping.shopping.order.detail.bean.OrderDetailBean
import java.util.ArrayList

data class OrderListbean(
    @SerializedName("count")
    var count: Int,
    @SerializedName("items")
    var items: ArrayList<Item>,
    @SerializedName("page")
    var page: Int,
    @SerializedName("pageCount")
    var pageCount: Int,
    @SerializedName("size")
    var size: Int,
    @SerializedName("totalCount")
    var totalCount: Int
) {
    /**
     * One order entry, where logistics is the only property with a default: an empty list, used
     * when Kotlin code builds an Item without that argument.
     */
    data class Item(
        @SerializedName("logistics_fee")
        var logisticsFee: Int,
        @SerializedName("orderAmountTotal")
        var orderAmountTotal: Double,
        @SerializedName("orderItems")
        var orderItems: ArrayList<OrderItem>,
        @SerializedName("orderNo")
        var orderNo: String,
        @SerializedName("orderStatus")
        var orderStatus: Int,
        @SerializedName("orderStatusName")
        var orderStatusName: String,
        @SerializedName("payChannel")
        var payChannel: Int,
        @SerializedName("shopName")
        var shopName: String,
        @SerializedName("shopObjectId")
        var shopObjectId: String,
        @SerializedName("logistics")
        var logistics: ArrayList<OrderDetailBean.OrderLogistics> = arrayListOf(),

    ) {
        /**
         * One product line, carrying its own orderNo alongside the enclosing Item's orderNo.
         */
        data class OrderItem(
            @SerializedName("discountAmount")
            var discountAmount: Int,
            @SerializedName("productName")
            var productName: String,
            @SerializedName("productObjectId")
            var productObjectId: String,
            @SerializedName("productPrice")
            var productPrice: Double,
            @SerializedName("purchaseQuantity")
            var purchaseQuantity: Int,
            @SerializedName("subtotal")
            var subtotal: Double,
            @SerializedName("thumbnail")
            var thumbnail: String,
            @SerializedName("orderNo")
            var orderNo:String
        )
    }
}
