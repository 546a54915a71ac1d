/*
 * Calling ApiVideoDetail() builds the "scenic/videosDetail.api" address after Api.HEADER and
 * Api.APIVERSION.
 */
package com.melnoto.palmtourism.cz.http

object ApiVideoDetail : () -> String by {
    Api.HEADER + Api.APIVERSION + "scenic/videosDetail.api"
}
