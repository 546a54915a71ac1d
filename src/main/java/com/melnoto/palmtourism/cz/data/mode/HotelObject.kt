/*
 * Holds one record as an immutable data class, with Kotlin generating equals, hashCode, toString,
 * copy and componentN from every constructor property, so two instances with the same values
 * compare equal.
 */
package com.melnoto.palmtourism.cz.data.mode

/**
 * Every property is non-null, including those typed Any, so building an instance requires a value
 * for each one; the Any properties accept a value of any type and need a cast or type check before
 * typed use.
 */
data class HotelObject(
    val accessCount: Int,
    val address: String,
    val areaCodePath: String,
    val auditDate: String,
    val auditRemark: String,
    val auditStatus: Int,
    val auditorName: String,
    val auditorObjectId: String,
    val avgTicketPrice: Any,
    val categoryCodePath: String,
    val cateringFacilities: List<CateringFacility>,
    val commentCount: Int,
    val contactEmail: Any,
    val contactMobile: Any,
    val contactName: Any,
    val coordinateType: String,
    val createDate: String,
    val createPhone: String,
    val creatorObjectId: Any,
    val description: String,
    val entertainmentFacilities: List<EntertainmentFacility>,
    val isDelete: Boolean,
    val lastChange: String,
    val lastUpdateBy: Any,
    val latitude: Double,
    val level: Level,
    val longitude: Double,
    val maxTicketPrice: Any,
    val merchantObjectId: String,
    val minTicketPrice: Int,
    val name: String,
    val objectId: String,
    val openingsHours: String,
    val phone: String,
    val photos: List<Photo>,
    val platformObjectId: String,
    val serviceFacilities: List<ServiceFacility>,
    val sort: Int,
    val thumbnail: String,
    val totalRooms: Int,
    val type: Type,
    val videos: List<Video>
)
