/*
 * Gathers fixed string event codes in one singleton, so the code that raises an event and the code
 * that handles it can refer to the same constant instead of repeating the literal text.
 */
package com.melnoto.palmtourism.cz.data.statices

/**
 * 事件码
 */
object EventCodes {

    val ORDER_CREATE = "create_order"
    val STOP = "stop"
    val WXLOGIN = "wxlogin"
    val RESHUSERINFO = "reshuserinfo"
    val CHANGHOME = "changhome"
    val CHANGBJ="changbj"

    val SXJQ ="sxjq"
    val SXXXLB ="sxxxlb"
    val JQPLCG="jqplcg"
    val ZXPLJ="zxplj"
    val LJLSX="ljlsx"
    val SPTJ="sptj"
    val JDYD ="jdyd"
    val JDXZFX ="jdxzfx"
    val GBJDYM ="gbjdym"
    val GBJDDDYM = "gbjdddym"
}
