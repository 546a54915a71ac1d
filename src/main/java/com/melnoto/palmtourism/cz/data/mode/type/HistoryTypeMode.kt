/*
 * Pairs an untyped payload with a Long type that defaults to zero.
 */
package com.melnoto.palmtourism.cz.data.mode.type

class HistoryTypeMode {
    var mode:Any? = null;
    var type : Long = 0
}
