/*
 * Lists the user's complaints filtered by state. A radio group picks code 8, 16 or 32, and each
 * choice requests that list from the server. The adapter shows the list, or an empty layout when
 * there are no items.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import kotlinx.android.synthetic.main.activity_online_complain_more.*

class OnlineComplainMoreActivity:PtBaseActivity(){



    private val complainAdapter=MoreComplainAdapter()

    // State of the most recent request; replies for any other state are ignored.
    private var requestedState = 0


    override fun initData() {
        title_content.text = "我的投诉"
        complain_recyclerView.adapter=complainAdapter
        complainAdapter.setEmptyView(R.layout.layout_complain_empty,complain_recyclerView)
        complainAdapter.setOnItemClickListener {
            _,_,
            _->
        }

        progress_radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.wait_dispose_radioButton->{
                    getComplainList(8)
                }
                R.id.disposing_radioButton->{
                    getComplainList(16)
                }
                R.id.complete_radioButton->{
                    getComplainList(32)
                }
            }
        }

        // Loads state 8 once at start, without waiting for a radio change.
        getComplainList(8)
    }

    private fun getComplainList(state: Int) {
        requestedState = state
        HttpManager.onlineComplainList(state) {
            list->
            if (state == requestedState) complainAdapter.setNewData(list)
        }
    }

    override fun bindLayout()=R.layout.activity_online_complain_more

}
