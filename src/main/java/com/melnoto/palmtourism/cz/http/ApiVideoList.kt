package com.melnoto.palmtourism.cz.http

/**
 * Calling ApiVideoList() joins Api.HEADER and Api.APIVERSION with the "scenic/live/list.api" path.
 */
object ApiVideoList : () -> String by { Api.HEADER + Api.APIVERSION + "scenic/live/list.api" }
