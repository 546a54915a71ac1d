/*
 * A function object that takes a position and does nothing, for any (Int) -> Unit callback.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

internal object EmptyIntAction : (Int) -> Unit {
    override fun invoke(position: Int) {}
}
