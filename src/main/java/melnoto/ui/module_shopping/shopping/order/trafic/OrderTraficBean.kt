/*
 * Gson-mapped shipment tracking record for one parcel, holding courier and carrier contacts,
 * tracking number, sign-off flag, status code, times and its list of track entries. Gson fills
 * each field from the JSON key named in its @SerializedName, and TraficDetailActivity binds the
 * record to its layout and passes tracks to the list adapter.
 */
package melnoto.ui.module_shopping.shopping.order.trafic

import com.google.gson.annotations.SerializedName

data class OrderTraficBean (
	@SerializedName("courier")
    var courier: String,
	@SerializedName("courierPhone")
    var courierPhone: String,
	@SerializedName("expressCompanyName")
    var expressCompanyName: String,
	@SerializedName("expressCompanyPhone")
    var expressCompanyPhone: String,
	@SerializedName("expressNo")
    var expressNo: String,
	@SerializedName("isSign")
    var isSign: Boolean,
	@SerializedName("objectId")
    var objectId: String,
	@SerializedName("status")
    var status: Int,
	@SerializedName("takeTime")
    var takeTime: String,
    @SerializedName("tracks")
    var tracks: List<Track>,
	@SerializedName("updateTime")
    var updateTime: String
){
    /**
     * One timestamped step in the parcel's history; a plain class, so no equals, copy or toString
     * are generated.
     */
    class Track(
		@SerializedName("expressNo")
        var expressNo: String,
		@SerializedName("objectId")
        var objectId: String,
		@SerializedName("track")
        var track: String,
		@SerializedName("trackTime")
        var trackTime: String
    ){
        /**
         * Returns trackTime unchanged, as the raw JSON string, with no parsing or formatting.
         */
        fun getTime():String{
            return trackTime
        }
    }
}
