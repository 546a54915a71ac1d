/*
 * Shows a food item's detail screen. initData takes the item id from the intent, then resh fetches
 * the item, and bindData builds a RecyclerView list of typed sections from it. The banner,
 * recommended and nearby sections are added at once; the service and comment sections are added
 * when their own requests return. addSort keeps every section in enum order, so a section that
 * arrives late still lands in its set position. The store button sends the id and the name from
 * the last fetch.
 */
package com.melnoto.palmtourism.cz.ui.activity.food

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.obbevio.util.AbViewUtil
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FoodsDetailMode
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.food.FoodetailAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import kotlinx.android.synthetic.main.activity_fooddetail.*

class FoodDetailActivity : PtBaseActivity(), View.OnClickListener {
    override fun initData() {
        title.visibility = View.GONE
        // If the opening link carries an id query parameter, it replaces the extra; with neither,
        // the id stays empty.
        objectId = intent.getStringExtra("id") ?: ""
        intent.data?.run {
            if (null != getQueryParameter("id"))
                objectId = getQueryParameter("id")
        }
        share.objectId = objectId
        ViewControl.loadingDialog(this)
        resh()
        back.setOnClickListener { finish() }
        // When the callback passes true, the bar title appears and the share icon swaps to its
        // alternate drawable; false restores both.
        ViewControl.recyerViewScroll(recy_list, view_top, back, AbViewUtil.dp2px(activity, 50f)) { value ->
            if (value) {
                bar_title.visibility = View.VISIBLE
                share.findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.share_)
            } else {
                bar_title.visibility = View.GONE
                share.findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.share)
            }
        }
        store.setOnClickListener(this)
    }

    override fun resh() {
        // Cancelling first keeps repeated refreshes from stacking loading dialogs.
        ViewControl.loadingDialog?.cancel()
        ViewControl.loadingDialog(activity)
        HttpManager.fooddetail(objectId) {
            // The name is stored for the store request in onClick.
            name = it.name
            bindData(it)
            it.run {
                bar_title.text = it.name
            }
            ViewControl.loadingDialog?.cancel()
        }
    }

    private var objectId = ""
    private var name = ""
    private var adapter: FoodetailAdapter? = null
    fun bindData(foodsMode: FoodsMode) {
        val list = ArrayList<FoodsDetailMode>()
        var mode: FoodsDetailMode = FoodsDetailMode()
        mode.run {
            type = FoodetailAdapter.HoteDetaillType.BANNER
            this.mode = foodsMode
            addSort(list, mode)
        }
        mode = FoodsDetailMode()
        mode.run {
            type = FoodetailAdapter.HoteDetaillType.FOODPUSH
            this.mode = foodsMode.RecommendList
            addSort(list, mode)
        }
        mode = FoodsDetailMode()
        mode.run {
            type = FoodetailAdapter.HoteDetaillType.NEARFOOD
            this.mode = foodsMode.nearGourmetList
            addSort(list, mode)
        }
        // The adapter wraps the same list object that the later callbacks change, so each
        // notifyDataSetChanged call shows their additions.
        adapter = FoodetailAdapter(list)
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(this)

        HttpManager.pjResult(foodsMode.objectId, foodsMode.className) {
            mode = FoodsDetailMode()
            mode.run {
                type = FoodetailAdapter.HoteDetaillType.SERVICER
                this.mode = it
                addSort(list, mode)
            }
            adapter?.notifyDataSetChanged()
        }
        adapter!!.className = foodsMode.className
        adapter!!.id = foodsMode.objectId
        HttpManager.commentlist(foodsMode.objectId, 0, {
            addSort(list, FoodsDetailMode().apply { type = FoodetailAdapter.HoteDetaillType.COMMENT; this.mode = it })
            adapter?.notifyDataSetChanged()
        }, {})
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Replaces an existing list entry of the same type, then keeps the list ordered by type
    fun addSort(list: ArrayList<FoodsDetailMode>, mode: FoodsDetailMode) {
        // A section of the same type with a null mode blocks the new entry. If both modes are
        // lists, the old entry is swapped out. Otherwise both entries stay. Example: COMMENT with
        // list A, then COMMENT with list B, leaves only B.
        for (i in 0 until list.size) {
            val item = list[i]
            if (item.type == mode.type) {
                if (null == item.mode)
                    return
                if (item.mode is List<*> && mode.mode is List<*>) {
                    list.removeAt(i)
                    break
                }
            }
        }
        list.add(mode)
        // Sorting by HoteDetaillType ordinal puts a late COMMENT or SERVICER entry in its declared
        // spot. The stable sort keeps equal types in order.
        list.sortWith(Comparator { o1, o2 -> o1!!.type!!.ordinal.compareTo(o2.type!!.ordinal) })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.store -> {
                // A tap before the detail loads sends an empty name.
                HttpManager.addsc(objectId, name) {
                    ToastUtil.showTip(this, getString(R.string.storesuccess))
                    // The button is marked selected only in the success callback.
                    store.isSelected = true
                }
            }
        }
    }

    override fun bindLayout(): Int = R.layout.activity_fooddetail
}
