/*
 * Calling ApiYyts() builds the "onlineComplaint/audio/add.api" address from Api.HEADER and
 * Api.APIVERSION.
 */
package com.melnoto.palmtourism.cz.http

object ApiYyts : ()->String by { Api.HEADER + Api.APIVERSION + "onlineComplaint/audio/add.api" }
