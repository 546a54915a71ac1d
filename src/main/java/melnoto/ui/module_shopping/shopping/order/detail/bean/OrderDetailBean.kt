/*
 * Holds one order's detail as parsed by Gson, with each property filled from the JSON key in its
 * SerializedName annotation. The order's items reuse the item type from the order list model.
 * Nested types hold the delivery address and the entries of the logistics array.
 */
package melnoto.ui.module_shopping.shopping.order.detail.bean

import com.google.gson.annotations.SerializedName
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean

data class OrderDetailBean (
    @SerializedName(value = "consigneeAddress") var consigneeAddress:ConsigneeAddress,
    @SerializedName(value = "logistics") var orderLogistics: ArrayList<OrderLogistics>,
    @SerializedName(value = "createDate") var createDate: String = "",
    @SerializedName(value = "logistics_fee") var logisticsFee: Int,
    @SerializedName(value = "orderAmountTotal") var orderAmountTotal: Double,
    @SerializedName(value = "orderItems") var orderItems: ArrayList<OrderListbean.Item.OrderItem>,
    @SerializedName(value = "orderNo") var orderNo: String,
    @SerializedName(value = "orderStatus") var orderStatus: Int,
    @SerializedName(value = "orderStatusName") var orderStatusName: String,
    @SerializedName(value = "payChannel") var payChannel: Int,
    @SerializedName(value = "payDate") var payDate: String = "",
    @SerializedName(value = "deliveryDate") var deliveryDate: String = "",
    @SerializedName(value = "tradeDoneDate") var tradeDoneDate: String = "",
    @SerializedName(value = "payNo") var payNo: String,
    @SerializedName(value = "shopName") var shopName: String,
    @SerializedName(value = "shopObjectId") var shopObjectId: String
) {
    /**
     * Returns its argument unchanged, so a date string such as createDate or payDate passed in
     * comes back exactly as the server sent it, with no formatting.
     */
    fun getTime(time: String): String {
        return time
    }
    /**
     * Filled from the JSON object under consigneeAddress, with all four parts kept as strings.
     */
    data class ConsigneeAddress(
        @SerializedName(value = "address") var address:String,
        @SerializedName(value = "consignee") var consignee:String,
        @SerializedName(value = "phone") var phone:String,
        @SerializedName(value = "postalCode") var postalCode:String,
    )

    /**
     * Each element of the logistics JSON array becomes one instance of this type in
     * orderLogistics.
     */
    data class OrderLogistics(
        @SerializedName(value = "objectId") var objectId:String,
        @SerializedName(value = "expressNo") var expressNo:String,
        @SerializedName(value = "companyName") var companyName:String,
        @SerializedName(value = "companyCode") var companyCode:String
    )
}
