/*
 * Calling ApiVoiceGuider() builds the "scenic/audiolist.api" address from Api.HEADER and
 * Api.APIVERSION.
 */
package com.melnoto.palmtourism.cz.http

object ApiVoiceGuider : ()->String by { Api.HEADER + Api.APIVERSION + "scenic/audiolist.api" }
