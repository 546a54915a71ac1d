package melnoto.util.module_route

/**
 * Router paths for the special-offer hotel screens, each formed as BASE plus a suffix.
 */
object SpecialOfferRoutePath {

    const val BASE: String = "/special_hotel/";
    const val HOTELLIST: String = BASE + "hotel_list";
    const val HOTELDETAIL: String = BASE + "hotel_detail";
    /**
     * Resolves to "/special_hotel/main_hotel_detail", which is distinct from MainRoutePath's
     * "/main/main_hotel_detail".
     */
    const val MAIN_HOTELDETAIL: String = BASE + "main_hotel_detail";
}
