/*
 * Video record whose name, url and cover url can be reassigned, while format, length and sort are
 * fixed once it is built.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Video(
    var name: String,
    var url: String,
    var coverUrl: String,
    val format: String,
    val length: String,
    val sort: Int
) {
    /**
     * Body fields default to zero or empty and are left out of equals, hashCode, toString and
     * copy, so a copied Video starts with them reset.
     */
    var accessCount: Int = 0
    var cameraId: Int = 0
    var commentCount: Int = 0
    var playCount: Int = 0
    var readCount: Int = 0
    var objectId: String = ""
    var cover: String = ""
    var className: String = ""
    var thumbnail: String = ""
    var link: String = ""
    var fromObjectId: String=""
    var cdnUrl: String=""
    var areaName: String=""
    var deviceName: String=""
    var ownerObjectId: String=""
    var videosObjectId: String=""
    var cameraObjectId: String=""
}
