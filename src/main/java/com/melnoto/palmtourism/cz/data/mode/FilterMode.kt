/*
 * Filter option that can hold nested lists of child areas and categories, and is Serializable so
 * it can be passed as a whole.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.melnoto.palmtourism.cz.ui.widget.IndexBar.bean.BaseIndexPinyinBean

import java.io.Serializable
import java.util.ArrayList

data class FilterMode(
    val code:String,
    val name:String,
    val level:Int,
    val id:Int,
    val sort:Double,
    val key:String,
    val value:String,
    var isLocation:Boolean,
    var isSelection:Boolean = false
):BaseIndexPinyinBean(),Serializable{
    /**
     * These properties are declared in the body, so equals, hashCode, copy and toString ignore
     * them.
     */
    var areaList:ArrayList<FilterMode>? = null
    var categoryList:ArrayList<FilterMode>? = null
    var objectId:String? = null
    var parentId:Int = 0
    var parentObjectId:String? = null

    var siteCode:String = ""
    var parentSiteCode:String = ""


    /**
     * Gives name as the target text required by the base class.
     */
    override fun getTarget(): String {
        return name
    }
}
