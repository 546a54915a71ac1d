/*
 * Calling ApiXxtx() builds the "member/update/headIcon.api" address from Api.HEADER and
 * Api.APIVERSION.
 */
package com.melnoto.palmtourism.cz.http

object ApiXxtx : ()->String by { Api.HEADER + Api.APIVERSION + "member/update/headIcon.api" }
