/*
 * Carries a thumbnail, a name and a url for one Vr entry.
 */
package com.melnoto.palmtourism.cz.data.mode

data class Vr(

    val thumbnail: String,
    val name: String,
    val url: String
)
