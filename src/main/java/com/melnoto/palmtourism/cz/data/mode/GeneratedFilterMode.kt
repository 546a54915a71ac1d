package com.melnoto.palmtourism.cz.data.mode

/**
 *  查询结构
 */
data class GeneratedFilterMode(
    val count:Int,
    val items:ArrayList<GeneratedFilterItem>,
    val outMax:Boolean,
    val page:Int,
    val pageCount:Int,
    val paging:Boolean,
    val size:Int,
    val totalCount:Int
)
