/*
 * Route path constants for the main module, each built by appending a suffix to BASE.
 */
package melnoto.util.module_route_cz

object MainRoutePath {

    const val BASE = "/main/"

    /**
     * 直播首页
     */
    const val MAIN_NEW_LIVE_LIST = BASE + "main_live_list"

    /**
     * 主页面
     */
    const val MAIN_ACTIVITY=BASE + "main_activity"
    /**
     * 酒店详情页面
     */
    const val MAIN_HOTELDETAIL=BASE + "main_hotel_detail"
}
