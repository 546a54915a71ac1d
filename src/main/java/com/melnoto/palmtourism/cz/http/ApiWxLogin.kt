/*
 * Calling ApiWxLogin() joins Api.HEADER and Api.APIVERSION with the
 * "member/login/weixin/userinfo.api" path.
 */
package com.melnoto.palmtourism.cz.http

object ApiWxLogin : () -> String by { Api.HEADER + Api.APIVERSION + "member/login/weixin/userinfo.api" }
