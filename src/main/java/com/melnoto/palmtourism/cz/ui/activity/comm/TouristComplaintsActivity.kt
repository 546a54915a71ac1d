/*
 * A fragment that lists complaints or consultations filtered by a progress state, and links to
 * screens for filing a complaint, filing a consultation or seeing more. initData sets up the bar
 * title, binds the adapter with an empty view and registers the click listeners. It also registers
 * a radio group whose checked button picks the state code sent to HttpManager.onlineComplainList,
 * then loads code 8. Each reply replaces the adapter's data and shows or hides the watch-more
 * link.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.cz.ui.widget.ShareDialog
import com.wj.ktutils.AnkoInternals

class TouristComplaintsActivity : PtBaseFragment() , View.OnClickListener {

    private val complainAdapter = ComplainAdapter()

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The bar's back button and share widget are hidden, and its title is shown in black with
        // fixed text.
        requireView().findViewById<ImageView>(R.id.back).visibility=View.GONE
        requireView().findViewById<ShareDialog>(R.id.share).visibility=View.GONE
        requireView().findViewById<TextView>(R.id.bar_title).setTextColor(activity!!.resources.getColor(R.color.black))
        requireView().findViewById<TextView>(R.id.bar_title).text = "投诉/咨询"
        requireView().findViewById<TextView>(R.id.bar_title).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.complain_recyclerView).adapter =
            complainAdapter
        // The empty layout is inflated with the recycler view as its parent and stands in for
        // items when the data is empty.
        complainAdapter.setEmptyView(
            R.layout.layout_complain_empty,
            requireView().findViewById<RecyclerView>(R.id.complain_recyclerView)
        )

        // The item click listener has an empty body, so tapping a row does nothing here.
        complainAdapter.setOnItemClickListener { adapter, view, position ->

        }

        requireView().findViewById<TextView>(R.id.watch_more_textView).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.complain_layout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.information_layout).setOnClickListener(this)
        // Each button maps to one state code: wait_dispose to 8, disposing to 16 and complete to
        // 32. Any other checked id loads nothing.
        requireView().findViewById<RadioGroup>(R.id.progress_radioGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.wait_dispose_radioButton -> {
                        getComplainList(8)
                    }
                    R.id.disposing_radioButton -> {
                        getComplainList(16)
                    }
                    R.id.complete_radioButton -> {
                        getComplainList(32)
                    }
                }
            }
        // The first load uses 8, the same code as wait_dispose_radioButton. The radio group's
        // checked state is not set here.
        getComplainList(8)
    }

    /**
     * 获取投诉/咨询列表
     */
    private fun getComplainList(state: Int) {
        HttpManager.onlineComplainList(state){
            // The watch-more link is shown only when the returned list is non-empty. setNewData
            // swaps in the list, so an empty list shows the empty view.
            requireView().findViewById<TextView>(R.id.watch_more_textView).visibility=if (it.isEmpty())View.GONE else View.VISIBLE
            complainAdapter.setNewData(it)
        }

    }

    override fun bindLayout(): Int = R.layout.activity_touristcomplaints

    @SuppressLint("SetTextI18n", "MissingPermission")
    override fun onClick(v: View?) {
        // Each of the three registered views starts one activity, and each passes an empty extras
        // array.
        when (v!!.id) {
            R.id.complain_layout -> {
                AnkoInternals.internalStartActivity(activity!!, OnlineComplainActivity::class.java, arrayOf())
            }
            R.id.information_layout -> {
                AnkoInternals.internalStartActivity(activity!!, OnlineConsultActivity::class.java, arrayOf())
            }
            R.id.watch_more_textView -> {
                AnkoInternals.internalStartActivity(activity!!, OnlineComplainMoreActivity::class.java, arrayOf())
            }
        }
    }

}
