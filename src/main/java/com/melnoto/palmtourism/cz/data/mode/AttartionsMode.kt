/*
 * Holds an image number, colour and name for one attraction, plus two settable strings.
 */
package com.melnoto.palmtourism.cz.data.mode

data class AttartionsMode(
    val img: Int,
    val color: Int,
    val name: String
){
    /**
     * Declared in the class body, so equals, hashCode, copy and toString ignore it and objectId.
     */
    var thumbnail: String = ""
    var objectId: String = ""

}
