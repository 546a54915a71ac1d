/*
 * Clears the owner's shared tap flag, letting the next photo tap through.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

internal class PhotoItemClickResetRunnable(private val owner: PhotoItemClickListener) : Runnable {
    override fun run() {
        owner.isClick.element = false
    }
}
