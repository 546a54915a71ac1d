/*
 * Shows a route's detail screen as a RecyclerView of typed rows, with a collapsing top bar, a
 * share dialog and a store button. initData picks the route id, shows a loading dialog and
 * requests the route detail. Its callback saves the route name and hands the detail to bindData,
 * which builds the banner and type rows, installs the adapter and then requests comments to append
 * a comment row. Every row goes through addSort, so rows stay ordered by their type's ordinal. The
 * store button sends both objectId and name, and name is filled in only after the detail request
 * has returned.
 */
package com.melnoto.palmtourism.cz.ui.activity.tourism

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbViewUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.LoadWeb
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteDetail
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteDetaillTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.tourism.RouteDetailAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.ShareDialog
import com.wj.eventbus.WjEventBus
import com.wj.ui.interfaces.RecyerViewItemListener

class RouteDetailActivity :PtBaseActivity(), View.OnClickListener {

    private var objectId = ""
    private var name = ""
    override fun bindLayout(): Int = R.layout.activity_detail_container

    override fun initData() {
        title.visibility = View.GONE
        findViewById<TextView>(R.id.bar_title).text = "线路详情"

        // A non-null "id" query parameter on the launching URI overrides the extra. If neither is
        // present, objectId stays an empty string and is still used for the share dialog and the
        // requests.
        objectId = intent.getStringExtra("id") ?: ""
        if (intent.data?.getQueryParameter("id") != null) {
            objectId = intent.data?.getQueryParameter("id")!!
        }

        findViewById<ShareDialog>(R.id.share).objectId = objectId
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        // Once the list scrolls past a 50dp threshold, converted to pixels, the callback receives
        // a flag that shows or hides the bar title.
        ViewControl.recyerViewScroll(
            findViewById<RecyclerView>(R.id.recy_list), findViewById<RelativeLayout>(R.id.view_top),
            findViewById<ImageView>(R.id.back),
            AbViewUtil.dp2px(activity, 50F)
        ) { isShow ->
            if (isShow) {
                findViewById<TextView>(R.id.bar_title).visibility = View.VISIBLE
            } else
                findViewById<TextView>(R.id.bar_title).visibility = View.GONE

        }
        ViewControl.loadingDialog(activity)
        // The loading dialog is cancelled only inside this success callback.
        HttpManager.routeDetail(this.objectId) {
            name = it.name
            bindData(it)
            ViewControl.loadingDialog?.cancel()
        }
        findViewById<RecyclerView>(R.id.recy_list).setItemViewCacheSize(5)
        // Keep the list at the top for the first scroll events, then stop listening
        var count = 0
        findViewById<RecyclerView>(R.id.recy_list).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    findViewById<RecyclerView>(R.id.recy_list).post {
                        findViewById<RecyclerView>(R.id.recy_list).scrollToPosition(0)
                    }
                    // Each scroll callback posts one jump back to the top. After the second
                    // callback the listener removes itself, so at most two jumps are queued.
                    count++
                    if (count >= 2)
                        findViewById<RecyclerView>(R.id.recy_list).removeOnScrollListener(this)
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                }
            })
        findViewById<ImageView>(R.id.store).setOnClickListener(this)
    }

    /**
     * Builds a BANNER row that carries the whole detail and a TYPE row that carries only its url.
     * It then replaces the adapter and layout manager, so each call starts the list afresh.
     */
    fun bindData(routeDetail: RouteDetail) {
        val beans = ArrayList<RouteDetaillTypeMode>()
        val bean = RouteDetaillTypeMode()

        bean.type = RouteDetailAdapter.RouteDetaillType.BANNER
        bean.mode = routeDetail
        beans.addSort(bean)

        val bean3 = RouteDetaillTypeMode()
        bean3.type = RouteDetailAdapter.RouteDetaillType.TYPE
        bean3.mode = routeDetail.url
        beans.addSort(bean3)

        adapter = RouteDetailAdapter(beans)
        findViewById<RecyclerView>(R.id.recy_list).adapter = adapter
        findViewById<RecyclerView>(R.id.recy_list).layoutManager =
            CustomLinearLayoutManager(this)
        adapter?.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {

                // A click on any row returns the list to its top.
                scrollToHeader()

            }
        })
        adapter!!.notifyDataSetChanged()
        // Asks for comments with 0 as the second argument. The error callback does nothing, so a
        // failed request leaves the list without a comment row.
        HttpManager.commentlist(routeDetail.objectId, 0, {
            beans.addSort(RouteDetaillTypeMode().apply { type = RouteDetailAdapter.RouteDetaillType.COMMENT; mode = it })
            adapter?.notifyDataSetChanged()
        }, {})
    }

    private fun bindHeader() {
        val layouts = arrayOf(
            findViewById<RelativeLayout>(R.id.tab),
            findViewById<RelativeLayout>(R.id.tab1),
            findViewById<RelativeLayout>(R.id.tab2),
            findViewById<RelativeLayout>(R.id.tab3)
        )
        val views = arrayOf(
            findViewById<TextView>(R.id.tab_tv),
            findViewById<TextView>(R.id.tab_tv1),
            findViewById<TextView>(R.id.tab_tv2),
            findViewById<TextView>(R.id.tab_tv3)
        )
        val views2 = arrayOf(
            findViewById<View>(R.id.tab_line), findViewById<View>(R.id.tab_line1),
            findViewById<View>(R.id.tab_line2), findViewById<View>(R.id.tab_line3)
        )
        // Only the tab whose index equals adapter.chooseIndex is marked selected and gets a green
        // underline. Every other tab is unselected with a gray underline.
        for (index in views.indices) {
            if (index == adapter!!.chooseIndex) {
                views[index].isSelected = true
                views2[index].setBackgroundColor(resources.getColor(R.color.green))
            } else {
                views[index].isSelected = false
                views2[index].setBackgroundColor(resources.getColor(R.color.gray))
            }
            layouts[index].setOnClickListener {
                adapter!!.chooseIndex = index
                scrollToHeader()
                // Redraws two rows starting at position 2, so positions 2 and 3.
                adapter!!.notifyItemRangeChanged(2, 2)
            }
        }
    }

    fun scrollToHeader() {
        // Posting defers the scroll until pending layout passes have run. The header is then reset
        // to a transparent background, a black back icon and a hidden divider.
        findViewById<RecyclerView>(R.id.recy_list).post {
            findViewById<RecyclerView>(R.id.recy_list).scrollToPosition(0)
            (findViewById<RecyclerView>(R.id.recy_list).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                0,
                0
            )
            findViewById<RelativeLayout>(R.id.view_top).setBackgroundResource(android.R.color.transparent)
            findViewById<ImageView>(R.id.back)?.setImageResource(R.drawable.back_black)
            findViewById<RelativeLayout>(R.id.view_top).findViewById<View>(R.id.line1)?.visibility =
                View.GONE
        }
    }

    private var adapter:RouteDetailAdapter? = null

    /**
     * Suppose the list already holds a row of the same type. If that row's mode is null, the new
     * row is dropped. If both modes are lists, the old row is removed and replaced. Otherwise the
     * new row is added beside it. For example, adding a COMMENT list row when one exists leaves
     * exactly one COMMENT row.
     */
    fun ArrayList<RouteDetaillTypeMode>.addSort(mode: RouteDetaillTypeMode) {

        for (i in 0 until size) {
            if (this[i].type == mode.type) {
                if (this[i].mode == null) {
                    return
                }
                if (this[i].mode is List<*> && mode.mode is List<*>){
                    removeAt(i)
                    break
                }
            }

        }
        // A row with a null type makes the !! throw during sorting. Because sortWith is stable,
        // rows of the same type keep their insertion order.
        val sort = { o1: RouteDetaillTypeMode, o2: RouteDetaillTypeMode -> (o1.type?.ordinal)!!.compareTo((o2.type?.ordinal)!!) }
        add(mode)
        sortWith(Comparator(sort))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.store -> {
                HttpManager.addsc(objectId, name) {
                    ToastUtil.showTip(
                        this,
                        getString(R.string.storesuccess)
                    )
                    // The icon is marked selected only when the store request succeeds.
                    findViewById<ImageView>(R.id.store).isSelected = true
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the event bus entry for LoadWeb.LOADFINSH when the screen is destroyed.
        WjEventBus.getInit().remove(LoadWeb.LOADFINSH)
    }

}
