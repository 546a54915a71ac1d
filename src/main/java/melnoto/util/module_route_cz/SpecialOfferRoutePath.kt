/*
 * Route path constants for the special hotel module, each prefixed with BASE.
 */
package melnoto.util.module_route_cz

object SpecialOfferRoutePath {

    /**
     * MAIN_HOTELDETAIL here yields "/special_hotel/main_hotel_detail", not the same as
     * MainRoutePath's constant of the same name.
     */
    const val BASE = "/special_hotel/"
    // 酒店列表
    const val HOTELLIST = BASE + "hotel_list"

    // 酒店详情
    const val HOTELDETAIL = BASE + "hotel_detail"

    /**
     * 主页面酒店详情
     */
    const val MAIN_HOTELDETAIL=BASE + "main_hotel_detail"

}
