/*
 * Clears the owner's shared tap flag so the next image tap is handled.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

internal class ImgItemClickResetRunnable(private val owner: ImgItemClickListener) : Runnable {
    override fun run() {
        owner.isClick.element = false
    }
}
