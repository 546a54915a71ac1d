/*
 * Calling ApiZbxq() builds the "scenic/live/video/detail.api" address from Api.HEADER and
 * Api.APIVERSION.
 */
package com.melnoto.palmtourism.cz.http

object ApiZbxq : ()->String by { Api.HEADER + Api.APIVERSION + "scenic/live/video/detail.api" }
