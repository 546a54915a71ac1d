/*
 * Builds a voice-guide list from an Audio JSON array passed in the intent extra "data", and hands
 * the extra "id" to the adapter. Every pause and stop posts EventCodes.STOP with 1 over
 * WjEventBus, and destroy posts it with 0. Destroy also calls release on each entry of the
 * adapter's playMap.
 */
package com.melnoto.palmtourism.cz.ui.activity

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.Audio
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.voices.VoiceListAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.piterwilson.audio.MP3RadioStreamPlayer
import com.wj.eventbus.WjEventBus

class VoicesListActivity:PtBaseActivity() {
    var adapter:VoiceListAdapter?=null
    override fun initData() {
        title_content.text=getString(R.string.voiceguide)
        val list=HttpManager.jsonToArrayList(intent.getStringExtra("data"),
                Audio::class.java)
        adapter= VoiceListAdapter(list,intent.getStringExtra("id"))
        findViewById<RecyclerView>(R.id.recy_list).adapter=adapter
        // The view cache matches the item count, so rows that scroll back into view are reused
        // without being bound again. With 5 items, all 5 views stay cached.
        findViewById<RecyclerView>(R.id.recy_list).setItemViewCacheSize(list.size)
        findViewById<RecyclerView>(R.id.recy_list).layoutManager=CustomLinearLayoutManager(activity)
    }

    override fun bindLayout(): Int {
        return R.layout.activity_voice_layout
    }
    override fun onPause() {
        // onPause and onStop both post 1, while onDestroy posts 0, so listeners can tell a pause
        // or stop from a destroy by the value.
        WjEventBus.getInit().post(EventCodes.STOP,1)
        super.onPause()
    }

    override fun onStop() {
        WjEventBus.getInit().post(EventCodes.STOP,1)
        super.onStop()
    }
    override fun onDestroy() {
        super.onDestroy()
        WjEventBus.getInit().post(EventCodes.STOP,0)

        // If initData never ran, adapter is null and the safe calls skip the release loop.
        adapter?.playMap?.forEach { (_, any) ->

            any.release()
        }
    }

}
