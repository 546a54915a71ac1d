/*
 * Groups a live video list, a videos list and a vrs list into one data class value.
 */
package com.melnoto.palmtourism.cz.data.mode

data class HomeVideoMode(
    val liveList : ArrayList<Video>,
    val videosList: VideosList,
    val vrsList: VrsList
)
