/*
 * Holds the app's server endpoint addresses in one singleton. HEADER supplies the server address,
 * and each endpoint string joins it with APIVERSION and AREA as HEADER/v1/chongzhou/<path>. HEADER
 * keeps an in-memory value and also saves it to shared preferences under XmlKeys.SERVER, so its
 * getter can recover a saved address while the field is still empty. Each endpoint is a lazy
 * property: it is computed once on first read and then cached for the life of the process. HEADER
 * must therefore be set, or already stored, before any endpoint is first read, and a later change
 * to HEADER does not alter endpoints that were already read.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.util.WjSharedPreferences
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.statices.XmlKeys

/**
 * As an object, Api exists once per process, and its lazy values are shared by all callers.
 * Nothing here resets them, so a new server address reaches endpoints that were already read only
 * in a later process, where the getter reads the saved address back.
 */
object Api {
    /**
     * True only when the constant XmlKeys.BUILDTYPE_DEBUG holds exactly the text "release".
     * Because it is a public var, any caller may overwrite it at run time.
     */
    var isTest: Boolean = "release" == XmlKeys.BUILDTYPE_DEBUG
    /**
     * These four addresses can be read anywhere, but with private set they can be reassigned only
     * from inside Api. The endpoint properties below are built from HEADER, not from BASE_URL or
     * TEST_URL.
     */
    var BASE_URL: String = "https://url.tourism-host.example/rq/zycz.app.api/pro"
        private set
    var TEST_URL: String = "https://test-app-api-zycz.tourism-host.example"
        private set
    /**
     * USER_SERVICE and USER_PRIVATE are complete page addresses used as they are, with no HEADER,
     * version or area prefix added.
     */
    var USER_SERVICE: String = "https://app-h5.zysc.tourism-host.example/district/chongzhou/protocol-user.html"
        private set
    var USER_PRIVATE: String = "https://app-h5.zysc.tourism-host.example/district/chongzhou/protocol-privacy.html"
        private set

    /**
     * Server address; falls back to the stored value while none is set
     */
    var HEADER: String = ""
        get() {
            if (field.isEmpty())
                // This runs only while the backing field is empty. It then reads XmlKeys.SERVER
                // from preferences on every access, with "" as the default. It needs
                // MyApplication.context to be non-null, or the !! throws a
                // NullPointerException.
                return WjSharedPreferences.init(MyApplication.context!!.get()).getValues<String>(XmlKeys.SERVER, "")
            // Once the field is non-empty, the stored preference is no longer read. Example: after
            // HEADER = "" the field is empty again, so the next read goes to preferences, which
            // the setter has just overwritten with "", and the result is "".
            return field
        }
        set(value) {
            // The field is assigned before the value is saved. If MyApplication.context is null
            // and the !! on the next line throws, the in-memory value has already changed but the
            // stored one has not.
            field = value
            // Saving under XmlKeys.SERVER lets the getter recover this address in a later process
            // before anything assigns HEADER.
            WjSharedPreferences.init(MyApplication.context!!.get()).setValues(XmlKeys.SERVER, value)
        }
    /**
     * 区域信息
     */
    internal val AREA: String by lazy { "chongzhou" }
    /**
     * AREA and APIVERSION are fixed text. Both are internal, so code outside the module can read
     * only the assembled endpoints.
     */
    internal val APIVERSION: String by lazy { "v1" }
    /**
     * Every endpoint has the same shape. Example: with HEADER equal to X, the first read gives
     * X/v1/chongzhou/sos/key, and every later read returns that cached string. If the field and
     * the stored preference are both empty at that first read, the result is /v1/chongzhou/sos/key
     * with no host, and it stays that way. Kotlin's default lazy is synchronized, so two threads
     * racing on a first read get the same string.
     */
    val SOSKEY: String by lazy { "$HEADER/$APIVERSION/$AREA/sos/key" }
    val ATTRACTIONTYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/attraction/type" }
    /**
     * ATTRACTIONTYPE and ATTRACTIONTYPELIST are separate endpoints; the second adds a /list
     * segment to the first one's path.
     */
    val ATTRACTIONTYPELIST: String by lazy { "$HEADER/$APIVERSION/$AREA/attraction/type/list" }
    val ATTRACTIONDETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/attraction/detail" }
    val RLL: String by lazy { "$HEADER/$APIVERSION/$AREA/rll" }
    val CLL: String by lazy { "$HEADER/$APIVERSION/$AREA/cll" }
    val AUDIOCOUNT: String by lazy { "$HEADER/$APIVERSION/$AREA/audio/count" }
    val ATTRACTIONPHOTOS: String by lazy { "$HEADER/$APIVERSION/$AREA/attraction/photos" }
    val HOTELLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/hotel/list" }
    val HOTELHOMELIST: String by lazy { "$HEADER/$APIVERSION/$AREA/hotel/home/list" }
    /**
     * AREALISTLIST ends in area/list/list and AREALIST, on the next line, ends in area/list.
     * Swapping them sends the request to the other endpoint.
     */
    val AREALISTLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/area/list/list" }
    val AREALIST: String by lazy { "$HEADER/$APIVERSION/$AREA/area/list" }
    val HOTELTYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/hotel/type" }
    val MSTYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/residence/types" }
    val HOTESORT: String by lazy { "$HEADER/$APIVERSION/$AREA/hotel/sort" }
    val MSSORT: String by lazy { "$HEADER/$APIVERSION/$AREA/residence/sort/list" }
    val JQZTSORT: String by lazy { "$HEADER/$APIVERSION/$AREA/scenic/topic/list" }
    val HOTEDETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/hotel/detail" }
    val ROOMTYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/room/type" }
    val POSTORDER: String by lazy { "$HEADER/$APIVERSION/$AREA/order/post" }
    val PAYTYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/pay/type" }
    val TKORDER: String by lazy { "$HEADER/$APIVERSION/$AREA/order/tk" }
    val PAYPARMS: String by lazy { "$HEADER/$APIVERSION/$AREA/pay/parms" }
    val SENDCODE: String by lazy { "$HEADER/$APIVERSION/$AREA/code/send" }
    val CHECKCODE: String by lazy { "$HEADER/$APIVERSION/$AREA/code/check" }
    val CODELOGIN: String by lazy { "$HEADER/$APIVERSION/$AREA/login/code" }
    val ADDCOMMENT: String by lazy { "$HEADER/$APIVERSION/$AREA/comment/add" }
    val ORDERLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/order/list" }
    val PAYSUCCESS: String by lazy { "$HEADER/$APIVERSION/$AREA/pay/success" }
    /**
     * The path chinaums/query does not use the pay/ prefix of the nearby payment endpoints, so
     * searching for pay/ will not find it.
     */
    val PAYINFO: String by lazy { "$HEADER/$APIVERSION/$AREA/chinaums/query" }
    val DELORDER: String by lazy { "$HEADER/$APIVERSION/$AREA/order/del" }
    val ORDERINFO: String by lazy { "$HEADER/$APIVERSION/$AREA/expense/detail" }
    val ORDERBEFORE: String by lazy { "$HEADER/$APIVERSION/$AREA/order/cost/detail" }
    val CANCLEORDER: String by lazy { "$HEADER/$APIVERSION/$AREA/order/cancle" }
    /**
     * ORDERDEATL, ORDERDEATL_NEW and ORDERDEATL1 are three distinct paths: paid detail, plain
     * detail and wait-for-pay detail. Picking one by name alone can reach the wrong order
     * endpoint.
     */
    val ORDERDEATL: String by lazy { "$HEADER/$APIVERSION/$AREA/order/paid/detail" }
    val ORDERDEATL_NEW: String by lazy { "$HEADER/$APIVERSION/$AREA/order/detail" }
    val ORDERDEATL1: String by lazy { "$HEADER/$APIVERSION/$AREA/order/wait-for-pay/detail" }
    val UPLOADFILES: String by lazy { "$HEADER/$APIVERSION/$AREA/upload/files" }
    val COMMENTLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/comment/list" }
    val AGREECOUNTADD: String by lazy { "$HEADER/$APIVERSION/$AREA/agree/count/add" }
    val COMMENTREPLAY: String by lazy { "$HEADER/$APIVERSION/$AREA/comment/replay" }
    val WXLOGIN: String by lazy { "$HEADER/$APIVERSION/$AREA/login/wx" }
    val FOODSLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/foods/list" }
    val FOODSDETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/foods/detail" }
    val FOODTYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/food/type" }
    val LEISURELIST: String by lazy { "$HEADER/$APIVERSION/$AREA/leisure/list" }
    val LEISURETYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/leisure/type" }
    val LEISUREDETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/leisure/detail" }
    val DELCOMMENT: String by lazy { "$HEADER/$APIVERSION/$AREA/comment/del" }

    /**
     * 首页UrlApi
     */
    val VOICEGUIDER: String by lazy { "$HEADER/$APIVERSION/$AREA/voice/guider" }
    /**
     * HOMEHOTEL through HOMEURLS share the home/ path prefix, as do HOME_NEWS_LIST and HOMEVIDEO
     * further down.
     */
    val HOMEHOTEL: String by lazy { "$HEADER/$APIVERSION/$AREA/home/hotel" }
    val HOMEFOOD: String by lazy { "$HEADER/$APIVERSION/$AREA/home/food" }
    val HOMELEISURE: String by lazy { "$HEADER/$APIVERSION/$AREA/home/leisure" }
    val HOMEURLS: String by lazy { "$HEADER/$APIVERSION/$AREA/home/urls" }

    /**
     * 消息中心
     */
    val PUSHTYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/push/type" }
    val PUSHTYPELIST: String by lazy { "$HEADER/$APIVERSION/$AREA/push/type/list" }

    /**
     * PUSHTYPELISTN adds a trailing /n to the PUSHTYPELIST path, so the two are separate
     * endpoints.
     */
    val PUSHTYPELISTN: String by lazy { "$HEADER/$APIVERSION/$AREA/push/type/list/n" }
    val NEWSTYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/news/type" }
    val NEWSLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/news/list" }

    val HOME_NEWS_LIST: String by lazy { "$HEADER/$APIVERSION/$AREA/home/news/list" }
    val NEWSDETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/news/detail" }
    /**
     * NEWSDETAILREAD points at news/read/count/add, not at a detail path, even though it sits
     * beside NEWSDETAIL.
     */
    val NEWSDETAILREAD: String by lazy { "$HEADER/$APIVERSION/$AREA/news/read/count/add" }
    val CULTURETYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/culture/type" }
    val CULTURELIST: String by lazy { "$HEADER/$APIVERSION/$AREA/culture/list" }
    val CULTUREDETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/culture/detail" }
    val ACTIVITYS: String by lazy { "$HEADER/$APIVERSION/$AREA/activitys" }
    val ACTIVITYDETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/activity/detail" }
    val ACTIVITYCOUNT: String by lazy { "$HEADER/$APIVERSION/$AREA/activity/count" }
    val ACTIVITYPUSH: String by lazy { "$HEADER/$APIVERSION/$AREA/activity/push" }
    val VIDEOLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/video/list" }
    val VIDEODETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/video/detail" }
    val VIDEODETAILADD: String by lazy { "$HEADER/$APIVERSION/$AREA/video/detail/add" }
    val LIVEVIDEOPUSH: String by lazy { "$HEADER/$APIVERSION/$AREA/live/video/push" }
    val CHANGPASSWORD: String by lazy { "$HEADER/$APIVERSION/$AREA/user/password/change" }
    val CHANGNAME: String by lazy { "$HEADER/$APIVERSION/$AREA/user/name/change" }
    val FORGETPASSWORD: String by lazy { "$HEADER/$APIVERSION/$AREA/user/password/forget" }
    val EXIT: String by lazy { "$HEADER/$APIVERSION/$AREA/user/exit" }
    val PWDLOGIN: String by lazy { "$HEADER/$APIVERSION/$AREA/login/pwd" }
    val HOMEVIDEO: String by lazy { "$HEADER/$APIVERSION/$AREA/home/video" }
    val WDPL: String by lazy { "$HEADER/$APIVERSION/$AREA/wdpl" }

    val ADDSC: String by lazy { "$HEADER/$APIVERSION/$AREA/sc/add" }
    val SCLB: String by lazy { "$HEADER/$APIVERSION/$AREA/sc/lb" }
    /**
     * LSLB is built on footprint/list rather than on a path that echoes its name, unlike nearby
     * short names such as SCLB on sc/lb.
     */
    val LSLB: String by lazy { "$HEADER/$APIVERSION/$AREA/footprint/list" }
    val SSJL: String by lazy { "$HEADER/$APIVERSION/$AREA/ssjl" }
    val BINDID: String by lazy { "$HEADER/$APIVERSION/$AREA/bind/id" }
    val JQDLLB: String by lazy { "$HEADER/$APIVERSION/$AREA/jqdl/lb" }
    val PUSHLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/push/list" }
    val BJXXYD: String by lazy { "$HEADER/$APIVERSION/$AREA/bjxxyd" }
    val TSXXXX: String by lazy { "$HEADER/$APIVERSION/$AREA/tsxxxx" }
    val ZBXQ: String by lazy { "$HEADER/$APIVERSION/$AREA/zbxq" }
    val LVZN: String by lazy { "$HEADER/$APIVERSION/$AREA/travel/guide/link" }
    val XXTX: String by lazy { "$HEADER/$APIVERSION/$AREA/xxtx" }
    val JQDL: String by lazy { "$HEADER/$APIVERSION/$AREA/jqdl" }
    val JQDLADD: String by lazy { "$HEADER/$APIVERSION/$AREA/jqdl/add" }
    val WDLYWD: String by lazy { "$HEADER/$APIVERSION/$AREA/wdlywd" }
    val TSLB: String by lazy { "$HEADER/$APIVERSION/$AREA/tslb" }
    val SPJ: String by lazy { "$HEADER/$APIVERSION/$AREA/spj" }
    val YYTS: String by lazy { "$HEADER/$APIVERSION/$AREA/yyts" }
    val YYTSLB: String by lazy { "$HEADER/$APIVERSION/$AREA/yyts/lb" }
    val PLXQ: String by lazy { "$HEADER/$APIVERSION/$AREA/plxq" }
    val FXLR: String by lazy { "$HEADER/$APIVERSION/$AREA/fxlr" }
    val UPDATE: String by lazy { "$HEADER/$APIVERSION/$AREA/update" }
    /**
     * MOREJD, MOREMS and MOREYL all sit under recommend/ and differ only in the hotel, food and
     * play segment. RECOMMEND_MORE further down is a separate recommend/more path.
     */
    val MOREJD: String by lazy { "$HEADER/$APIVERSION/$AREA/recommend/hotel/list" }
    val MOREMS: String by lazy { "$HEADER/$APIVERSION/$AREA/recommend/food/list" }
    val MOREYL: String by lazy { "$HEADER/$APIVERSION/$AREA/recommend/play/list" }
    val JDLXTJ: String by lazy { "$HEADER/$APIVERSION/$AREA/jdlxtj" }
    val WJTJJD: String by lazy { "$HEADER/$APIVERSION/$AREA/wjtjjd" }
    val WJTJJDRQ: String by lazy { "$HEADER/$APIVERSION/$AREA/wjtjjdrq" }
    val WDXX: String by lazy { "$HEADER/$APIVERSION/$AREA/wdxx" }
    val BANNER: String by lazy { "$HEADER/$APIVERSION/$AREA/banner" }
    val ZXTSXQ: String by lazy { "$HEADER/$APIVERSION/$AREA/zxtsxq" }
    /**
     * The GENERATED entries share the generated/ prefix; GENERATEDRULECOUNT adds /count to
     * GENERATEDRULE's path.
     */
    val GENERATEDLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/generated/list" }
    val GENERATEDDETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/generated/detail" }
    val GENERATEDRULE: String by lazy { "$HEADER/$APIVERSION/$AREA/generated/rule" }
    val GENERATEDRULECOUNT: String by lazy { "$HEADER/$APIVERSION/$AREA/generated/rule/count" }
    val GENERATEDPUSH: String by lazy { "$HEADER/$APIVERSION/$AREA/generated/push" }
    val GENERATEDPFLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/generated/pf/list" }
    val WCLIST: String by lazy { "$HEADER/$APIVERSION/$AREA/wc/list" }
    val LJLFL: String by lazy { "$HEADER/$APIVERSION/$AREA/special/service" }
    val JQSSKL: String by lazy { "$HEADER/$APIVERSION/$AREA/jqssk" }
    val MORETYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/menus/more/list" }
    val MORETYPEBANNER: String by lazy { "$HEADER/$APIVERSION/$AREA/special/topic" }
    val JQLLPH: String by lazy { "$HEADER/$APIVERSION/$AREA/jqllph" }
    val JQCZL: String by lazy { "$HEADER/$APIVERSION/$AREA/jqczl" }
    val KFFK: String by lazy { "$HEADER/$APIVERSION/$AREA/feedback" }
    val DHTS: String by lazy { "$HEADER/$APIVERSION/$AREA/dhts" }
    val GYZYCD: String by lazy { "$HEADER/$APIVERSION/$AREA/gyzycd" }
    /**
     * MARKETCHECK resolves to system/link, while MARKET_CHECK below resolves to app/index. The
     * names differ only by an underscore, so a typo quietly reaches the other endpoint.
     */
    val MARKETCHECK: String by lazy { "$HEADER/$APIVERSION/$AREA/system/link" }
    val UPLOAD_SEARCH: String by lazy { "$HEADER/$APIVERSION/$AREA/upload/search" }
    val TOURISM_ROUTELINE: String by lazy { "$HEADER/$APIVERSION/$AREA/tourism/routeline" }
    val ROUTE_TYPE: String by lazy { "$HEADER/$APIVERSION/$AREA/route/type" }
    val ROUTE_DETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/route/detail" }
    val QUESTION_ADD: String by lazy { "$HEADER/$APIVERSION/$AREA/question/add" }
    val FLAG_LIST: String by lazy { "$HEADER/$APIVERSION/$AREA/flag/list" }
    val QUESTION_LIST: String by lazy { "$HEADER/$APIVERSION/$AREA/question/list" }
    val QUESTION_DETAIL: String by lazy { "$HEADER/$APIVERSION/$AREA/question/detail" }
    val ANSWER_ADD: String by lazy { "$HEADER/$APIVERSION/$AREA/answer/add" }
    /**
     * COMPLAINT_OBJECT_LIST, COMPLAINT_ADD and ONLINE_COMPLAIN_LIST at the end all sit under
     * complaint/.
     */
    val COMPLAINT_OBJECT_LIST: String by lazy { "$HEADER/$APIVERSION/$AREA/complaint/object/list" }
    val NATIONALITY_LIST: String by lazy { "$HEADER/$APIVERSION/$AREA/nationality/list" }
    val COMPLAINT_ADD: String by lazy { "$HEADER/$APIVERSION/$AREA/complaint/add" }
    val SUGGESTION_ADD: String by lazy { "$HEADER/$APIVERSION/$AREA/suggestion/add" }
    val RECOMMEND_MORE: String by lazy { "$HEADER/$APIVERSION/$AREA/recommend/more" }
    val MARKET_CHECK: String by lazy { "$HEADER/$APIVERSION/$AREA/app/index" }
    val RSA_PASSWORD: String by lazy { "$HEADER/$APIVERSION/$AREA/rsa/password" }
    val PJRESULT: String by lazy { "$HEADER/$APIVERSION/$AREA/pj/result" }
    val PJMB: String by lazy { "$HEADER/$APIVERSION/$AREA/pj/mb" }
    val PJJG: String by lazy { "$HEADER/$APIVERSION/$AREA/pj/jg" }
    val XZPF: String by lazy { "$HEADER/$APIVERSION/$AREA/xzpf" }
    /**
     * The three ONLINE_ entries from here through ONLINE_CONSULT_ADD all sit under consult/, with
     * the category list on consult/type/list.
     */
    val ONLINE_INFO_CATEGORY: String by lazy { "$HEADER/$APIVERSION/$AREA/consult/type/list" }
    val ONLINE_INFO_LIST: String by lazy { "$HEADER/$APIVERSION/$AREA/consult/list" }
    val ONLINE_CONSULT_ADD: String by lazy { "$HEADER/$APIVERSION/$AREA/consult/add" }
    /**
     * ONLINE_COMPLAIN_LIST is listed with the consult/ endpoints above, but it is built on
     * complaint/state/list, beside COMPLAINT_OBJECT_LIST and COMPLAINT_ADD.
     */
    val ONLINE_COMPLAIN_LIST: String by lazy { "$HEADER/$APIVERSION/$AREA/complaint/state/list" }
}
