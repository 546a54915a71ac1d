/*
 * Calling ApiWdxx() builds the "global/message/push/unread/count.api" address from Api's two
 * prefixes.
 */
package com.melnoto.palmtourism.cz.http

object ApiWdxx : ()->String by { Api.HEADER + Api.APIVERSION + "global/message/push/unread/count.api" }
