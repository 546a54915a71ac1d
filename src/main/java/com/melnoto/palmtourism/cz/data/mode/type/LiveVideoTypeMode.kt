/*
 * Pairs an untyped, nullable mode payload with an integer type defaulting to zero.
 */
package com.melnoto.palmtourism.cz.data.mode.type

class LiveVideoTypeMode {
    var mode: Any?=null
    var type: Int = 0
}
