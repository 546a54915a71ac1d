package melnoto.util.module_route

/**
 * Router paths for the travel-recommendation screens under the "/recommend_travel/" prefix.
 */
object RecommendRoutePath {

    const val BASE: String = "/recommend_travel/";
    const val RECOMMEND_TRVAEL_LIST: String = BASE + "travel_list";
    const val RECOMMEND_SETTING: String = BASE + "setting";

}
