/*
 * Groups many content sections into one immutable record: most sections are ArrayList lists of
 * item models, beside single weather, live, and map objects and one URL string.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.melnoto.palmtourism.cz.data.mode.index.IndexNewPlayModel
import com.melnoto.palmtourism.cz.data.mode.map.ScenicMapMode

/**
 * Every property is a non-null val with no default, so each must be passed at construction; the
 * generated copy() shares the same ArrayList instances, so mutating one list shows in every copy.
 */
data class HomePushMode (
    val scenicSpot: ArrayList<ScenicSpot>,//景点
    val banner_impression: ArrayList<NewItem>,//首页印象模块广告位
    val accommodation: ArrayList<HotelDataItem>,
    val travelActivity: ArrayList<NewItem>,
    val travelActivityUrl: String,
    val specialty: ArrayList<ClassicsRoute>,
    val districtSiteList: ArrayList<ClassicsRoute>,
    val scenicPointList: ArrayList<ScenicTourData>,//热门景区
    val audioList: ArrayList<AudioListMode>,//音頻
    val weather: Weather,
    val fashional: ArrayList<IndexNewPlayModel>,
    val travelGuide: ArrayList<IndexNewPlayModel>,
    val travelRoute: ArrayList<IndexNewPlayModel>,
    val culturalService: ArrayList<IndexNewPlayModel>,
    val banner: ArrayList<ImgAdMode>,
    val liveModel: LiveModel,
    val globalTourMapUrl: ScenicMapMode,//全球游
    val playerRecommend: ArrayList<PlayerRecommend>,
    val scenicNews: ArrayList<NewItem>,
    val netRedPunchCard: ArrayList<NewItem>
)
