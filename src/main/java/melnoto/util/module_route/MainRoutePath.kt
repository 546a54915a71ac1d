package melnoto.util.module_route

/**
 * Router paths for main-module screens, each formed by prefixing BASE.
 */
object MainRoutePath {

    const val BASE: String = "/main/"
    /**
     * The "$BASE" template yields the same prefix as plain concatenation, giving
     * "/main/main_activity".
     */
    const val MAIN_ACTIVITY = "$BASE" + "main_activity"
    const val MAIN_NEW_LIVE_LIST = "$BASE" + "main_live_list"
    const val MAIN_HOTELDETAIL = "$BASE" + "main_hotel_detail"

}
