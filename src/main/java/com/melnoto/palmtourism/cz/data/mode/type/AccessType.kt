/*
 * Pairs an access value with a color; desc is assigned separately after construction.
 */
package com.melnoto.palmtourism.cz.data.mode.type

data class AccessType(val value:String,val color:String){
    var desc = "";
}
