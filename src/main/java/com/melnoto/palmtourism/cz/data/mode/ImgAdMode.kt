/*
 * Holds an image ad's message, image URL, type and jump URL.
 */
package com.melnoto.palmtourism.cz.data.mode

data class ImgAdMode(
    val Message: String,
    val ImgUrl: String,
    val ImgAdType: Int,
    val JumpUrl: String
) {
    /**
     * These body properties default to empty or zero and are left out of the data class's equals,
     * hashCode, copy and toString.
     */
    var fromObjectId=""
    var objectId=""
    var desc =""
    var url =""
    var linkType=0
    var local =0
    var height  =0
    var thumbnail=""
    var target=""
    val name: String=""
    val CategoryObjectId: String = ""
}
