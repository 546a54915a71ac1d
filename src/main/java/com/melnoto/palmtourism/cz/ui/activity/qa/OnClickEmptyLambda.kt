/*
 * A function value that does nothing when invoked, usable as an empty callback.
 */
package com.melnoto.palmtourism.cz.ui.activity.qa

object OnClickEmptyLambda : () -> Unit {
    override fun invoke() {

    }
}
