/*
 * Requests one page of complaints through HttpManager.tslb and gives the result to
 * MyComplaintsAdapter. The none view shows when the list is empty, and the adapter's timer starts
 * only when there are items. The lifecycle overrides stop the adapter's player and, on destroy,
 * cancel its timer.
 */
package com.melnoto.palmtourism.cz.ui.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.MyComplaintsAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import kotlinx.android.synthetic.main.activity_mycomment.*

class MyComplaintsActivity:PtBaseActivity() {
    override fun bindLayout(): Int =R.layout.activity_mycomment

    // Nothing here changes this value, so only page 0 is ever requested.
    var page=0

    val adapter=MyComplaintsAdapter()


    override fun initData() {
        title_content.text=getString(R.string.mycomplaintsactivity)

        HttpManager.tslb(page,{
            adapter.list = it

                recy_list.adapter=adapter
                recy_list.layoutManager= LinearLayoutManager(this)
                adapter.isFinsh = true
                if (adapter.list.size<1){
                    none.visibility=View.VISIBLE
                }else{
                    none.visibility=View.GONE
                    adapter.startTimer()
                }

        },{
            // Runs after a success as well, so the none view shows only while the list is empty.
            if (adapter.list.size<1) none.visibility=View.VISIBLE
        })

    }

    override fun onStop() {
        super.onStop()
        // onPause runs before onStop, so this second call repeats a stop that has already
        // happened.
        adapter.player.stop()
    }

    override fun onPause() {
        super.onPause()
        adapter.player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.player.stop()
        // The timer is cancelled here even when startTimer was never called because the list came
        // back empty.
        adapter.timer.cancel()
    }
}
