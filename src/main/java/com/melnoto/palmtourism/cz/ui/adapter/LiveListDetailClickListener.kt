/*
 * Opens LiveVideoDetailActivity for the first liveList entry of a LiveModel when a view is
 * clicked, starting it from the context held by the listener's adapter.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import com.melnoto.palmtourism.cz.data.mode.LiveModel
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoDetailActivity
import com.wj.ktutils.AnkoInternals

internal class LiveListDetailClickListener(val listener: ChendDuBindClickListener, val mode: LiveModel):View.OnClickListener{
    override fun onClick(p0: View?) {

        // Needs a non-null mContext and a non-empty liveList; datatype is 0 here, while the video
        // listeners send 1.
        AnkoInternals.internalStartActivity(listener.adapter.mContext!!, LiveVideoDetailActivity::class.java, arrayOf<Pair<String, Any?>>(
                "datatype" to 0,
                "id" to mode.liveList[0].fromObjectId,
                "objectId" to mode.liveList[0].cameraId.toString(),
                "name" to mode.liveList[0].name
        ))
    }
}
