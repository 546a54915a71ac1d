package com.melnoto.palmtourism.cz.data.mode

import java.util.ArrayList

/**
 * roomData is a mutable ArrayList, so changing it after construction also changes this record's
 * equals and hashCode results.
 */
data class RoomListMode(
    val address: String, //地址
    val areaCodePath: String, //省市区
    val areaName: String, //区
    val bedTypes: List<BedType>, //床型
    val checkInTimes: List<CheckInTime>,
    val days:Int,
    val distance: Double, //距离
    val distanceName: String, //距离名称
    val merchantObjectId: String, //商户对象ID
    val minTicketPrice: Int, //最低价格
    val name: String, //名称
    val objectId: String, //对象ID
    val roomData: ArrayList<RoomData>, //房间数据
    val thumbnail: String, //酒店缩略图
    val type: Type
)
