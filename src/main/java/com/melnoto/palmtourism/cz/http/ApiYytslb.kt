/*
 * Calling ApiYytslb() joins Api.HEADER and Api.APIVERSION with the
 * "onlineComplaint/audio/list.api" path.
 */
package com.melnoto.palmtourism.cz.http

object ApiYytslb : (()->String) by { Api.HEADER + Api.APIVERSION + "onlineComplaint/audio/list.api" }
