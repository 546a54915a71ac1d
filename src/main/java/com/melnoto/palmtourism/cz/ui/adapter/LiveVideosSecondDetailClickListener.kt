/*
 * Opens LiveVideoDetailActivity for the second videosList entry of a LiveModel on click, from the
 * listener's adapter context.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import com.melnoto.palmtourism.cz.data.mode.LiveModel
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoDetailActivity
import com.wj.ktutils.AnkoInternals

internal class LiveVideosSecondDetailClickListener(val listener: ChendDuBindClickListener, val mode: LiveModel) : View.OnClickListener {
    override fun onClick(p0: View?) {

        // Builds the same extras as the first-video listener but from index 1, so videosList needs
        // at least two entries and mContext must be set.
        AnkoInternals.internalStartActivity(listener.adapter.mContext!!, LiveVideoDetailActivity::class.java, arrayOf<Pair<String, Any?>>(
                "datatype" to 1,
                "id" to mode.videosList[1].fromObjectId,
                "objectId" to mode.videosList[1].videosObjectId,
                "name" to mode.videosList[1].name
        ))
    }
}
