/*
 * Gson fills an address record from JSON by the key names in @SerializedName, so renaming a Kotlin
 * property leaves the JSON format unchanged.
 */
package melnoto.ui.module_shopping.shopping.address.bean

import com.google.gson.annotations.SerializedName

/**
 * postcode is declared Any, so Gson keeps whatever JSON value arrives, for example a number as a
 * Double rather than a String.
 */
data class AddressListBean(
    @SerializedName("area")
    var area: String,
    @SerializedName("city")
    var city: String,
    @SerializedName("detail")
    var detail: String,
    @SerializedName("isDefault")
    var isDefault: Boolean,
    @SerializedName("memberObjectId")
    var memberObjectId: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("objectId")
    var objectId: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("postcode")
    var postcode: Any,
    @SerializedName("province")
    var province: String,
    @SerializedName("street")
    var street: String
)
