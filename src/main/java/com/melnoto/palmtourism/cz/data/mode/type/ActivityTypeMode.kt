/*
 * Wraps one untyped payload in mode, which stays null until assigned.
 */
package com.melnoto.palmtourism.cz.data.mode.type

class ActivityTypeMode {
    var mode:Any? = null;
}
