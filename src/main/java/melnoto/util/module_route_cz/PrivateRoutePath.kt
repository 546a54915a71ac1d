/*
 * Route path constants for the about-us and account cancellation screens, each prefixed with BASE.
 */
package melnoto.util.module_route_cz

object PrivateRoutePath {

    const val BASE = "/private_rule/"

    /**
     * 关于我们模块
     */
    const val ABOUT_US = BASE + "about_us"
    /**
     * Resolves to "/private_rule/about_detail".
     */
    const val ABOUT_DETAIL = BASE + "about_detail"

    /**
     * 注销账号模块
     */
    const val CANCEL_NOTICE = BASE + "cancel_notice"
    const val CANCEL_CHECK = BASE + "cancel_check"
    const val CANCEL_SUCCESS = BASE + "cancel_success"

}
