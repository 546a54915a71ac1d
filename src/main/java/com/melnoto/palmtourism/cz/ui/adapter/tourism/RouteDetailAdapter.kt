/*
 * Renders a route detail page in a RecyclerView from a list of typed entries, where each entry's
 * enum type decides its layout and how its payload is read. getItemViewType returns the enum
 * ordinal, onCreateViewHolder maps that ordinal back to one of four layouts, and onBindViewHolder
 * casts the payload per type: a RouteDetail for the banner, a CommentMode for comments, no payload
 * for the tab strip and a URL string for the web content. The comment block also reads the first
 * entry as a RouteDetail, so that entry must come first. chooseIndex is state shared across binds:
 * a tab click sets it and rebinds positions 2 and 3, and the tab row reads it on every bind.
 */
package com.melnoto.palmtourism.cz.ui.adapter.tourism

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.okhttp.OhHttpParams
import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.GsonUtil
import com.obbevio.util.Tools
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteDetail
import com.melnoto.palmtourism.cz.data.mode.tourism.RouteDetaillTypeMode
import com.melnoto.palmtourism.cz.ui.activity.comm.CommentListActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.InputCommentActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.util.Methond
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.attractionsdetail_comment.view.*
import kotlinx.android.synthetic.main.route_detail_top.view.*
import kotlinx.android.synthetic.main.route_detail_top_layout.view.*
import kotlinx.android.synthetic.main.route_detail_type_layout.view.*

class RouteDetailAdapter : BaseAdapter {
    // Index of the highlighted tab in the TYPE_TOP row, 0 to 3; starts on the first tab and
    // changes only through tab clicks.
    var chooseIndex=0
    constructor()


    // Entries in display order; getItemCount and getItemViewType dereference it with !!, so it
    // must be set before the adapter is used.
    var list: ArrayList<RouteDetaillTypeMode>? = null

    constructor(list: ArrayList<RouteDetaillTypeMode>?) : this() {
        this.list = list
    }


    override fun getItemCount(): Int = list!!.size;
    @SuppressLint("MissingPermission", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // mode.type picks the branch, and the branch casts mode.mode, so type and payload must
        // match or the cast throws.
        val mode = list!![position]
        when (mode.type) {
            RouteDetaillType.BANNER -> {
                var data = mode.mode as RouteDetail



                holder.itemView.photoCover.layoutParams.also {
                    // Integer division runs first: a first screen value of 1080 gives 1080 / 6 =
                    // 180, times 3 = 540, half the value.
                    it.height = Tools.getScreenWH(context!!).get(0) / 6 * 3
                    holder.itemView.photoCover.layoutParams = it
                }
                glide!!.load(data.thumbnail).into(holder.itemView.photoCover)
                holder.itemView.priced.text = data.priceText
                holder.itemView.productDesc.text = data.name
                holder.itemView.tourism_tag.text = data.typeName
                holder.itemView.name.text = data.travelAgency
                holder.itemView.address.text = data.travelAgencyModel.distanceText+" | "+ data.travelAgencyModel.address
                holder.itemView.navi_view.setOnClickListener {
                    context!!.startActivity<MapActivity>("data" to "${data.travelAgencyModel.latitude},${data.travelAgencyModel.longitude}"
                            ,"name" to data.name,"address" to data.travelAgencyModel.address)
                }
                // The dial action is wired only when the phone's text form is non-empty.
                if (!AbStrUtil.isEmpty(data.travelAgencyModel.enterprisePhone.toString())) {
                    ViewControl.playPhone(context!!, holder.itemView.phonenum, data.travelAgencyModel.enterprisePhone)
                }
                holder.itemView.photoCover.setOnClickListener {
                    // Disabling the cover for 500 ms drops repeated taps while the photo viewer
                    // opens.
                    it.isEnabled = false
                    holder.itemView.postDelayed(Runnable {
                        holder.itemView.photoCover.isEnabled = true
                    }, 500)
                    // The viewer opens only when photos is non-null and has at least one item.
                    if (data.photos != null)
                        if (data.photos!!.size > 0) {

                            ViewControl.photoViewr(context!!, data.photos!!)
                        }
                }
                // The button receives the route name and object id as request parameters.
                val params = OhHttpParams()
                params.put("name", data.name)
                params.put("objectid", data.objectId)
                holder.itemView.ydbtn.setData(params)
            }
            RouteDetaillType.COMMENT -> {
                var listComment = mode.mode as CommentMode
                // Comment actions take id, name and className from the first entry's RouteDetail.
                var data = list!![0].mode as RouteDetail
                val adapter = CommentAdapter()
                adapter.list = listComment.commentList.items
                holder.itemView.comment_list.adapter = adapter
                holder.itemView.comment_list.layoutManager = CustomLinearLayoutManager(this.context).setScrollEnabled(false)
                // Caps the shown comments at three: a count of 2 shows every loaded item, a count
                // of 10 shows 3; the test uses count, the other branch uses the loaded list size.
                if (listComment.commentList.count < 3) {
                    adapter.count = adapter.list.size
                } else {
                    adapter.count = 3
                }
                // Either the "more" link or the empty placeholder is visible, chosen by whether
                // any items were loaded.
                if (listComment.commentList.items.size > 0) {
                    holder.itemView.comment_more.visibility = View.VISIBLE
                    holder.itemView.nodata.visibility = View.GONE
                } else {
                    holder.itemView.comment_more.visibility = View.GONE
                    holder.itemView.nodata.visibility = View.VISIBLE
                }
                holder.itemView.comment_more.setOnClickListener {

                    context!!.startActivity<CommentListActivity>(
                            "data" to GsonUtil.gson2String(listComment)
                            , "id" to data.objectId
                            , "name" to data.name
                            , "className" to data.className)

                }
                // Shows the total comment count in brackets, e.g. "(12)".
                holder.itemView.count.text = "(${listComment.commentCount})"
                holder.itemView.input_comment.setOnClickListener {
                    context!!.startActivity<InputCommentActivity>("id" to data.objectId, "name" to data.name, "className" to data.className)
                }

            }

            RouteDetaillType.TYPE_TOP -> {
                // The three arrays are parallel: index i is the same tab's click target, label and
                // underline.
                val tvs = arrayOf(holder.itemView.tab, holder.itemView.tab1, holder.itemView.tab2, holder.itemView.tab3)
                val tabtv = arrayOf(holder.itemView.tab_tv, holder.itemView.tab_tv1, holder.itemView.tab_tv2, holder.itemView.tab_tv3)
                val taView = arrayOf(holder.itemView.tab_line, holder.itemView.tab_line1, holder.itemView.tab_line2, holder.itemView.tab_line3)
                // The selected tab gets a selected label and a green underline, every other tab a
                // gray one.
                for (i in tabtv.indices) {
                    if (i == chooseIndex) {
                        tabtv[i].isSelected = true
                        taView[i].setBackgroundColor(context!!.getResources().getColor(R.color.green))
                    } else {
                        tabtv[i].isSelected = false
                        taView[i].setBackgroundColor(context!!.getResources().getColor(R.color.gray))

                    }
                    tvs[i].setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // Stores the clicked index, rebinds the two items from position 2,
                            // then forwards the click with the position captured when this row was
                            // bound.
                            chooseIndex = i
                            notifyItemRangeChanged(2, 2)
                            if (onItemClickListener != null) {
                                onItemClickListener!!.click(view, position)
                            }
                        }
                    })
                }

            }
            RouteDetaillType.TYPE -> {
                // The payload is a URL; the JS bridge is exposed as "pt" and needs context to be
                // an Activity, or the cast throws.
                val bean = mode.mode as String

                holder.itemView.webview.setUrl(bean)
                holder.itemView.webview.setJavaToJs(Methond(context as Activity), "pt")

                var layoutNum = 0
                // The page height changes as it loads, so each layout pass schedules, 500 ms
                // later, a resize of the view to the content height converted from dp to px.
                holder.itemView.webview.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        MyApplication.mHandler.postDelayed( Runnable {
                            val layoutParams = holder.itemView.webview.getLayoutParams()
                            layoutParams.height = AbViewUtil.dp2px(context!!, holder.itemView.webview.mWebView.getContentHeight().toFloat()
                            )
                            holder.itemView.webview.setLayoutParams(layoutParams)
                        }, 500);

                        layoutNum++;
                        // After 30 layout passes the listener removes itself, so later page
                        // changes no longer resize the view.
                        if (layoutNum == 30) { //说明调用了30次了，就停
                            holder.itemView.webview.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)

        var holder: RecyclerView.ViewHolder
        // viewType is the ordinal from getItemViewType, turned back into the enum with values().
        if (RouteDetaillType.values()[viewType]== RouteDetaillType.BANNER) {
            holder = CustomVhoder(inflater!!.inflate(R.layout.route_detail_top, parent, false))
        } else if(RouteDetaillType.values()[viewType]== RouteDetaillType.COMMENT){
            holder = CustomVhoder(inflater!!.inflate(R.layout.attractionsdetail_comment, parent, false))

        }else if(RouteDetaillType.values()[viewType]== RouteDetaillType.TYPE_TOP){
            holder = CustomVhoder(inflater!!.inflate(R.layout.route_detail_top_layout, parent, false))

        }
        else {
            // Every type other than the first three, i.e. TYPE, lands here; inflating with a null
            // parent drops the XML root's layout_ attributes.
            holder = CustomVhoder(inflater!!.inflate(R.layout.route_detail_type_layout, null))
        }
        return holder

    }

    override fun getItemViewType(position: Int): Int {

        // The ordinal is the view type, so both directions stay consistent as long as both use
        // values().
        return list!!.get(position).type!!.ordinal
    }

    enum class RouteDetaillType {
        /**
         * Declaration order fixes the view type numbers: BANNER 0, COMMENT 1, TYPE_TOP 2, TYPE 3.
         */
        BANNER, COMMENT, TYPE_TOP,TYPE;
    }
}
