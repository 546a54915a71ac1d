/*
 * Splits a list of audio items into pages and shows each page as a horizontal list inside the
 * pager. setData builds every page view up front and hands them all to VoicesAdapter. Set objectid
 * before calling setData, because each page adapter gets its value when it is built and does not
 * see later changes.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melnoto.palmtourism.cz.data.mode.Audio
import com.melnoto.palmtourism.cz.ui.adapter.voices.VoiceItemAdapter
import com.melnoto.palmtourism.cz.ui.adapter.voices.VoicesAdapter
import com.wj.ui.interfaces.RecyerViewItemListener

/**
 * 语音导览 pager: pages of `count` audio cards each. objectid "-1" means not filled yet.
 */
class VoicesViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    var objectid = "-1"

    fun setData(list: ArrayList<Audio>, listener: RecyerViewItemListener?, count: Int) {
        val pages = ArrayList<View>()
        // chunked(count) cuts the list into runs of count, with the last run shorter: 7 audios
        // with count 3 give pages of 3, 3 and 1. An empty list gives no pages, and count must be
        // above zero.
        list.chunked(count).forEachIndexed { page, audios ->
            val itemAdapter = VoiceItemAdapter(ArrayList(audios), objectid)
            itemAdapter.type = 1
            // Each page adapter is told its page index and uses the same click listener.
            itemAdapter.listPosition = page
            itemAdapter.onItemClickListener = listener
            pages.add(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = itemAdapter
            })
        }
        // A new adapter replaces all the pages built by any earlier call.
        adapter = VoicesAdapter(pages)
    }
}
