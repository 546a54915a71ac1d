/*
 * Holds the integer "expired" field that Gson reads from phone code responses; it stays 0 when the
 * field is absent.
 */
package melnoto.ui.userprivate.cancel.bean

import com.google.gson.annotations.SerializedName

data class PhoneCodeBean(

	@field:SerializedName("expired")
	var expired: Int = 0

)
