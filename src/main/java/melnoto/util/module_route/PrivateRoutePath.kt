package melnoto.util.module_route

/**
 * Router paths for account cancellation and about screens, each formed as BASE plus a suffix.
 */
object PrivateRoutePath {

    const val BASE: String = "/private_rule/";
    const val CANCEL_CHECK: String = BASE + "cancel_check";
    const val CANCEL_NOTICE: String = BASE + "cancel_notice";
    const val CANCEL_SUCCESS: String = BASE + "cancel_success";
    /**
     * The terms dialog navigates here with "url" and "title" string extras.
     */
    const val ABOUT_DETAIL: String = BASE + "about_detail"
    const val ABOUT_US: String = BASE + "about_us"

}
