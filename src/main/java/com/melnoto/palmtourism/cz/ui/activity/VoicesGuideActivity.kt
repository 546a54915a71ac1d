/*
 * Lists voice-guide entries for the guide id passed in the "id" extra, fetched with
 * HttpManager.voiceguider. resh adds each result to the shared list as a LIST-type mode. It then
 * either refreshes the existing adapter or builds one through setListData. Tapping a row stops the
 * players of the other rows, which the adapter keeps in playMapAll. Lifecycle callbacks post STOP
 * events, and onDestroy also releases each row's player.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.view.View
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.type.VoiceGuideTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.voices.VoiceGuideAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.wj.eventbus.WjEventBus
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_voiceguide.*

class VoicesGuideActivity : PtBaseActivity(),View.OnClickListener{
    override fun bindLayout(): Int {
        return R.layout.activity_voiceguide
    }

    // Nullable because resh's callback checks it and calls setListData when it is still null.
    private var adapter: VoiceGuideAdapter? = null
    private var page  = 0

    // Backing list shared with the adapter; resh adds to it, so results pile up and do not replace
    // earlier ones.
    private var list = arrayListOf<VoiceGuideTypeMode>()

    // Stays empty when the "id" extra is absent and is sent to voiceguider that way.
    private var voiceguider = ""

    override fun initData() {
        title.visibility = View.GONE

        if (intent.hasExtra("id")) {
            voiceguider = intent.getStringExtra("id")
        }
        back.setOnClickListener {
            finish()
        }

        // The request starts before the adapter is built; setListData then binds this same list,
        // so results land in it either way.
        resh()
        setListData()

        ViewControl.loadingDialog(activity)
        view_top.setBackgroundResource(android.R.color.white)
        back?.setImageResource(R.drawable.back)
    }


    override fun resh() {

        // Both the success and the failure callbacks cancel the loading dialog shown in initData.
        HttpManager.voiceguider(page, voiceguider, "", "", {
            it.forEach {
                val mode = VoiceGuideTypeMode()
                mode.type = VoiceGuideAdapter.HomeTypes.LIST
                mode.mode = it
                list!!.add(mode)
            }
            if (adapter != null) {
                adapter!!.list = list
                adapter!!.notifyDataSetChanged()
            } else {
                setListData()
            }

            ViewControl.loadingDialog?.cancel()
        }, {
            ViewControl.loadingDialog?.cancel()

        })
    }

    fun setListData() {
        adapter = VoiceGuideAdapter(list)
        recy_list.clearAnimation()
        val manager = CustomLinearLayoutManager(this)
        recy_list.adapter = adapter
        recy_list.layoutManager = manager
        // Up to 100 rows that scroll off screen keep their views without being bound again.
        recy_list.setItemViewCacheSize(100)
        recy_list.clearAnimation()
        adapter!!.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(v: View, position: Int) {

                // Stop playback of every item other than the clicked one
                for(i in 1..adapter!!.itemCount-1) {
                    if (i == position)continue
                    val voiceAdapter = adapter!!.playMapAll[i]

                    voiceAdapter?.stopPlay(-1)
                    adapter!!.stopPlay(-1)
                }
            }

        })

    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    override fun onPause() {
        WjEventBus.getInit().post(EventCodes.STOP,1)
        super.onPause()
    }

    override fun onStop() {
        WjEventBus.getInit().post(EventCodes.STOP,1)
        super.onStop()
    }

    override fun onDestroy() {
        WjEventBus.getInit().post(EventCodes.STOP,0)
        WjEventBus.getInit().remove(EventCodes.STOP)
        // After the STOP events, destoryPlay is called on the player at each index from 1 upward,
        // before super.onDestroy runs.
        for(i in 1..adapter!!.itemCount-1) {
            val voiceAdapter = adapter!!.playMapAll[i]
            voiceAdapter?.destoryPlay()
        }
        super.onDestroy()
    }

}
