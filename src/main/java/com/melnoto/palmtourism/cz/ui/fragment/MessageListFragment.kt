package com.melnoto.palmtourism.cz.ui.fragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.PushLisData
import com.melnoto.palmtourism.cz.data.mode.PushListMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.PushMessageActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.MessageAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.NotData
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ui.interfaces.RecyerViewItemListener

class MessageListFragment : PtBaseFragment() {
    var type =
        0
    val messageAdapter =
        MessageAdapter()
    var countListener: RecyerViewItemListener?=null

    override fun initData() {
        WjEventBus.getInit().subscribe(EventCodes.SXXXLB, Int::class.java, object :
            EventLister<Any> {

            override fun postResult(data: Any?) {
                if (data as Int == 1) {
                    sxsj()
                }
            }
        })
    }

    fun sxsj() {
        if (type == 0) {
            HttpManager.pushlist(10) {
                setData(it)
            }
        } else {
            HttpManager.pushlist(20) {
                setData(it)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            sxsj()
        }
    }

    fun readAll() {
        for (i in messageAdapter.list) {
            i.isRead = true
        }
        messageAdapter.notifyDataSetChanged()
    }

    override fun bindLayout(): Int {
        return R.layout.activity_mycomment
    }

    private fun setData(list: PushListMode) {
        if (view?.findViewById<RecyclerView>(R.id.recy_list) == null) {
            return
        }
        messageAdapter.list = list.list as ArrayList<PushLisData>
        messageAdapter.isFinsh = true
        messageAdapter.type = type
        if (requireView().findViewById<RecyclerView>(R.id.recy_list).itemDecorationCount < 1) {
            requireView().findViewById<RecyclerView>(R.id.recy_list).addItemDecoration(
                RecyclerSpace(
                    5
                )
            )
        }
        requireView().findViewById<RecyclerView>(R.id.recy_list).adapter = messageAdapter
        ViewControl.loadMore(
            activity!!,
            requireView().findViewById<RecyclerView>(R.id.recy_list),
            messageAdapter
        ) {
        }
        if (messageAdapter.list.size < 1) {
            requireView().findViewById<NotData>(R.id.none).visibility = View.VISIBLE
        } else {
            requireView().findViewById<NotData>(R.id.none).visibility = View.GONE
        }
        messageAdapter.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(v: View, pos: Int) {
                if (requireView().findViewById<RecyclerView>(R.id.recy_list).isSelected) {
                    return
                }
                requireView().findViewById<RecyclerView>(R.id.recy_list).isSelected =
                    !requireView().findViewById<RecyclerView>(R.id.recy_list).isSelected
                val data = list.list[pos]
                if (!data.isRead) {
                    HttpManager.bjxxyd(data.objectId, null) {
                        messageAdapter.list[pos].isRead = true
                        messageAdapter.notifyItemChanged(pos)
                        if (data.type != 30) {
                            AnkoInternals.internalStartActivity(activity!!, PushMessageActivity::class.java, arrayOf("id" to data.objectId))
                        } else {
                            AnkoInternals.internalStartActivity(activity!!, WebActivity::class.java, arrayOf("url" to data.link))
                        }
                        requireView().findViewById<RecyclerView>(R.id.recy_list).isSelected = false
                        list.count = list.count - 1
                        countListener?.click(View(activity),list.count)
                        if (list.count>0){
                            WjEventBus.getInit().post(EventCodes.SXXXLB, 0)
                        }else{
                            WjEventBus.getInit().post(EventCodes.SXXXLB, 3)
                        }
                    }
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recy_list).isSelected = false
                    if (data.type != 30) {
                        AnkoInternals.internalStartActivity(activity!!, PushMessageActivity::class.java, arrayOf("id" to data.objectId))
                    } else {
                        AnkoInternals.internalStartActivity(activity!!, WebActivity::class.java, arrayOf("url" to data.link))
                    }

                }
            }
        })
        countListener?.click(View(activity),list.count)

    }
}
