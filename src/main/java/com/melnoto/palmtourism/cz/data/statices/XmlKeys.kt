/*
 * Collects string constants, mostly storage keys (Statices passes USERINFO and AREA to shared
 * preferences) and build type names.
 */
package com.melnoto.palmtourism.cz.data.statices

object XmlKeys {
    val ACCESS_KEY = "access_key"
    val USERINFO = "userinfo"
    val AREA = "area"
    val HISTORY_LIST = "history_list"
    val SL = "sl"

    val MESSAGE = "message"
    /**
     * The stored key text differs from the constant name, so search by the string when tracing
     * saved data.
     */
    val SERVER = "serverurl"
    /**
     * 是否是第一次打开应用
     */
    val ISFRIST = "isfrist"
    val ADRESS = "adress"
    /**
     * 首页数据存储
     */
    val HOME_DATA = "home_data"
    val HOME_VIDEO = "home_video"
    val HOME_NEWS = "home_news"

    /**
     * RSA秘钥
     */
    val RSA_PASSWORD = "YOUR_RSA_PASSWORD"
    /**
     * 打包类型
     */
    val BUILDTYPE_RELEASE = "release"//正常
    val BUILDTYPE_CHECKAPK = "checkApk"//模拟审核
    val BUILDTYPE_DEBUG = "debug"//开发
    val BUILDTYPE_TEST = "test"//测试

}
