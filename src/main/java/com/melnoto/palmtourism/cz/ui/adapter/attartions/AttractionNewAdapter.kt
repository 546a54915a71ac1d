/*
 * Drives a RecyclerView that shows attraction rows of three kinds (banner, filter bar, attraction
 * card) plus a trailing footer that reports loading or end of data. getItemCount adds one slot
 * past the data, getItemViewType maps that slot to a footer type, and onCreateViewHolder and
 * onBindViewHolder pick a layout and binding by the row kind. The filter bar is wired through
 * filterAuto, which builds a dropdown list for each filter and stores the user's pick into
 * ztFilter, typeFilter or autoFilter plus the matching name and index fields. Dropdowns are held
 * in the shared ViewControl.popWindows, so only one reference is tracked at a time.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeMode
import com.melnoto.palmtourism.cz.data.mode.type.Item
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsNewDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterAdapter
import com.melnoto.palmtourism.cz.ui.adapter.food.FoodListAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

@Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class AttractionNewAdapter() : BaseAdapter() {
    var list: ArrayList<AttartionsTypeMode> = ArrayList()
    /**
     * Option lists for the category, sort and zt dropdowns; a dropdown is wired only when its list
     * is non-null.
     */
    var hotelTyps: ArrayList<FilterMode>? = null
    var hotelSort: ArrayList<FilterMode>? = null
    var hotelZtSort: ArrayList<FilterMode>? = null


    /**
     * Current filter values written when a dropdown closes: ztFilter receives an option's
     * objectId, typeFilter its code and autoFilter its key.
     */
    var ztFilter: String = ""
    var typeFilter: String = ""
    var autoFilter: String = "distance_first"

    /**
     * Index into hotelSort of the preselected sort option; -1 means none.
     */
    var defaultChoose: Int = -1
        set(value) {
            field = value
            // hotelSort must be assigned before defaultChoose, otherwise autoFilter keeps its old
            // key; for example, setting 2 with hotelSort present makes autoFilter
            // hotelSort[2].key.
            if (hotelSort != null && defaultChoose != -1) {
                autoFilter = hotelSort!![defaultChoose].key
            }
        }

    /**
     * Decides which secondary filter the bar wires: -1 wires the category filter and 1 wires the
     * zt filter; any other value wires neither.
     */
    var type: Int = -1

    /**
     * Label and index of the last applied pick for each filter, stored by the dismiss listener in
     * filterAuto.
     */
    var ztFilterName = ""
    var typeFilterName = ""
    var autoFilterName = ""
    var ztFilterChoose: Int = -1
    var typeFilterChoose: Int = -1
    var autoFilterChoose: Int = -1


    /**
     * Toggles the footer between its loading and finished views.
     */
    var isFinsh: Boolean = false
        set(value) {
            field = value
            // Rebinds every row so the footer picks up the new state right away.
            notifyDataSetChanged()
        }

    constructor(list: ArrayList<AttartionsTypeMode>) : this() {
        this.list = list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // Only the extra slot past the data reaches this branch, because getItemCount returns
        // list.size + 1.
        if (position >= itemCount - 1) {//脚布局

            if (isFinsh) {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }

            // With one data row or fewer, for example only a banner, the footer is hidden.
            if (list.size > 1) {
                holder.itemView.visibility = View.VISIBLE
            } else {
                holder.itemView.visibility = View.GONE
            }

        } else {//列表

            // Row kind and payload come from the AttartionsTypeMode; the cast of mode.mode below
            // must match its type.
            val mode = list[position]

            when (mode.type) {
                AttractionTypeAdapter.HomeTypes.BANNER -> {//头部

                    val banners = mode.mode as ArrayList<ImgAdMode>

                    //设置轮播
                    val layoutParams = holder.itemView.findViewById<Banner>(R.id.banner).layoutParams
                    // Height is two fifths of the first value from Tools.getScreenWH, with integer
                    // division first; 1080 gives 1080 / 5 = 216, then 432.
                    layoutParams.height = Tools.getScreenWH(context!!)[0] / 5 * 2
                    // The banner's own params object is also assigned to the row, so both share
                    // one height.
                    holder.itemView.layoutParams = layoutParams

                    ViewControl.setBanner(banners, holder.itemView.findViewById(R.id.banner), null, glide!!)
                    //设置轮播指示器的类型
                    holder.itemView.findViewById<PageIndicator>(R.id.indicator).type = 1
                    holder.itemView.findViewById<PageIndicator>(R.id.indicator).setViewPager(holder.itemView.findViewById<Banner>(R.id.banner).findViewById<ViewPager>(
                        R.id.bannerViewPager))

                }
                AttractionTypeAdapter.HomeTypes.LIST_TYPE -> {//列表类型
                    // The filter bar row is collapsed to zero height and hidden, yet its dropdowns
                    // are still rebuilt on every bind.
                    holder.itemView.visibility = View.GONE
                    holder.itemView.layoutParams.height = 0
                    holder.itemView.isSelected = true

                    holder.itemView.findViewById<TextView>(R.id.hotal_sort).isSelected = false//设置选择状态
                    holder.itemView.findViewById<ImageView>(R.id.hotal_sort_img).isSelected = false//设置选择状态

                    // The category dropdown writes typeFilter through the lambda; its row hides
                    // the zt section (view1) and view3.
                    if (type == -1) {//显示分类

                        if (hotelTyps != null) {
                            filterAuto(context!!,
                                holder.itemView.findViewById(R.id.hotal_sort),
                                holder.itemView.findViewById(R.id.hotal_sort_img),
                                holder.itemView.findViewById(R.id.view),
                                { typeFilter = it },
                                hotelTyps!!,
                                inflater!!,
                                holder,
                                onItemClickListener, typeFilterChoose)
                        }

                        holder.itemView.findViewById<LinearLayout>(R.id.view1).visibility = View.GONE//分类下面不显示景点分类
                        holder.itemView.findViewById<View>(R.id.view3).visibility = View.GONE

                    } else if (type == 1) {

                        holder.itemView.findViewById<LinearLayout>(R.id.view).visibility = View.GONE//不显示分类
                        holder.itemView.findViewById<View>(R.id.view3).visibility = View.GONE

                        // The zt dropdown writes ztFilter; the category section (view) is hidden
                        // here instead.
                        if (hotelZtSort != null) {//旅游新业态
                            filterAuto(context!!,
                                holder.itemView.findViewById(R.id.hotal_sort1),
                                holder.itemView.findViewById(R.id.hotal_sort1_img),
                                holder.itemView.findViewById(R.id.view1),
                                { ztFilter = it },
                                hotelZtSort,
                                inflater!!,
                                holder,
                                onItemClickListener, ztFilterChoose)
                        }
                    }
                    // The sort dropdown is wired only with a preselected index, and its label is
                    // then forced to that option's name.
                    if (defaultChoose != -1 && hotelSort != null) {//排序

                        filterAuto(
                            context!!,
                            holder.itemView.findViewById(R.id.hotal_sort2),
                            holder.itemView.findViewById(R.id.hotal_sort2_img),
                            holder.itemView.findViewById(R.id.view2),
                            {
                                autoFilter = it
                            },
                            hotelSort,
                            inflater!!,
                            holder,
                            onItemClickListener, defaultChoose
                        )
                        if (defaultChoose != -1) {
                            holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = hotelSort!![defaultChoose].name
                        }
                    }

                    // Looks up the label for the current sort key, which matters when autoFilter
                    // was set by a dropdown pick rather than defaultChoose.
                    if (!AbStrUtil.isEmpty(autoFilter) && hotelSort != null) {
                        var name = ""
                        for (item in hotelSort!!) {
                            if ((item.key == autoFilter)) {
                                name = item.name
                                break
                            }
                        }
                        // If no option has a matching key, the label is set to an empty string.
                        holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = name
                    }


                }
                AttractionTypeAdapter.HomeTypes.LIST -> {//列表

                    //图片
                    val item = list[position].mode as Item

                    // The thumbnail is center-cropped, then its corners are rounded with radius
                    // 10.
                    glide!!.load(item.thumbnail).apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(10))).into(holder.itemView.findViewById(R.id.image))

                    holder.itemView.findViewById<TextView>(R.id.title).text = item.name

                    // Joins area names with a trailing space each, so ["A", "B"] becomes "A B ".
                    var name = ""
                    for (item in item.areas) {
                        name = "$name$item "
                    }
                    holder.itemView.findViewById<TextView>(R.id.name).text = name


                    holder.itemView.findViewById<TextView>(R.id.distance).text = item.distanceText

                    //设置边距
                    if (position == itemCount - 2) {
                        // itemCount - 2 is the last data row, just above the footer, so only it
                        // gets a bottom margin and keeps its background.
                        holder.itemView.setPadding(holder.itemView.paddingLeft,
                            holder.itemView.paddingTop,
                            holder.itemView.paddingRight,
                            context!!.resources.getDimension(R.dimen.comm_margin).toInt())
                    } else {
                        holder.itemView.setPadding(holder.itemView.paddingLeft,
                            holder.itemView.paddingTop,
                            holder.itemView.paddingRight, 0)
                        // Every other card gets the orange2 background and no bottom padding.
                        holder.itemView.setBackgroundResource(R.color.orange2)
                    }

                    // A fresh tag adapter is built on each bind, so recycled rows never keep old
                    // tags.
                    val adapter = AttractionsNewTagAdapter(item.topicTypeList)

                    holder.itemView.findViewById<RecyclerView>(R.id.tags).adapter = adapter

                    // Recycled rows already carry the spacing decoration, so adding it again would
                    // stack the gaps.
                    if (holder.itemView.findViewById<RecyclerView>(R.id.tags).itemDecorationCount < 1)
                        holder.itemView.findViewById<RecyclerView>(R.id.tags).addItemDecoration(RecyclerSpace(10))

                    holder.itemView.findViewById<RecyclerView>(R.id.tags).layoutManager = CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Disabling the row for 500 ms stops rapid taps from opening the
                            // detail screen more than once.
                            holder.itemView.isEnabled = false
                            // The detail activity receives the item's objectId as "id" and its
                            // name as "title".
                            AnkoInternals.internalStartActivity(context!!, AttractionsNewDetailActivity::class.java,
                                arrayOf<Pair<String, Any?>>("id" to item.objectId, "title" to item.name))
                            holder.itemView.postDelayed({
                                holder.itemView.isEnabled = true
                            }, 500)
                        }
                    })
                }
                else -> {

                }
            }

        }
    }

    /**
     * Branches are checked in order, so the HomeTypes comparisons run before the footer check;
     * viewType must be a valid index into HomeTypes.values().
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return when {
            AttractionTypeAdapter.HomeTypes.values()[viewType] == AttractionTypeAdapter.HomeTypes.BANNER -> {
                val root = inflater!!.inflate(R.layout.attractions_top_layout, parent, false)
                return CustomVhoder(root)
            }
            AttractionTypeAdapter.HomeTypes.values()[viewType] == AttractionTypeAdapter.HomeTypes.LIST_TYPE -> {
                val root = inflater!!.inflate(R.layout.attractions_type_layout, parent, false)
                return CustomVhoder(root)
            }
            AttractionTypeAdapter.HomeTypes.values()[viewType] == AttractionTypeAdapter.HomeTypes.LIST -> {
                val root = inflater!!.inflate(R.layout.attractionsnewlist_item_layout, parent, false)
                return CustomVhoder(root)
            }

            // The footer layout gets its initial loading or finished state here, and
            // onBindViewHolder sets it again on each bind.
            FoodListAdapter.FoodTypes.values()[viewType] == FoodListAdapter.FoodTypes.LOADMORE -> {
                val root = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
                if (isFinsh) {
                    root.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                    root.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
                } else {
                    root.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                    root.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
                }
                return CustomVhoder(root)
            }
            else -> {
                val root = inflater!!.inflate(R.layout.hometop_item_layout, parent, false)
                return CustomVhoder(root)
            }
        }
    }

    /**
     * Data rows report their HomeTypes ordinal, and the slot past the list reports the LOADMORE
     * ordinal from FoodListAdapter.FoodTypes.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < list.size) {
            // A row whose type is null throws rather than getting a fallback layout.
            list[position].type?.ordinal ?: throw NullPointerException()
        } else {
            FoodListAdapter.FoodTypes.LOADMORE.ordinal//脚布局
        }
    }

    /**
     * An empty list yields no rows at all, so no footer is shown until data arrives.
     */
    override fun getItemCount(): Int {
        return if (list.size > 0) {
            list.size + 1
        } else {
            0
        }
    }

    /**
     * Label of the filter whose dropdown was opened last, used to close that dropdown when its own
     * header is tapped again.
     */
    var isShow: TextView? = null
    //排序筛选
    fun filterAuto(context: Context,
                   text: TextView,
                   text_img: ImageView,
                   viewClick: View,
                   autoFilter: (String) -> Unit,
                   hotelSort: ArrayList<FilterMode>?,
                   inflater: LayoutInflater,
                   holder: RecyclerView.ViewHolder,
                   onItemClickListener: RecyerViewItemListener?,
                   defaultChoose: Int = -1): FilterAdapter {
        // Builds one dropdown for a filter: its option list, the preselection, the header toggle
        // and the commit on dismiss. The autoFilter and hotelSort parameters shadow the fields of
        // the same name, and context must be an Activity because the dropdown is shown with a
        // cast.
        ViewControl.popWindows = null
        val filterView = inflater.inflate(R.layout.filter_layout, null)
        val recyclerView = filterView.findViewById<RecyclerView>(R.id.recy_list)
        // hotelSort must be non-null here; callers check this before calling.
        val adapter = FilterAdapter(hotelSort!!)
        // On preselection, index 0 shows the option name only for the sort filter; the zt and
        // category headers show fixed titles instead.
        if (defaultChoose != -1) {
            adapter.choose = defaultChoose
            //设置标题和选中项
            if (adapter.choose == 0) {
                if (text == holder.itemView.findViewById<TextView>(R.id.hotal_sort2)) {
                    text.text = hotelSort[adapter.choose].name
                } else if (text == holder.itemView.findViewById<TextView>(R.id.hotal_sort1)) {
                    text.text = "旅游新业态"
                } else {
                    text.text = "景区分类"
                }
            } else {
                text.text = hotelSort[adapter.choose].name
            }
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(v: View, position: Int) {
                // The sort filter is told apart by comparing text with the hotal_sort2 view
                // itself; writing defaultChoose also moves autoFilter through its setter.
                if (holder.itemView.findViewById<TextView>(R.id.hotal_sort2) == text) {
                    this@AttractionNewAdapter.defaultChoose = position
                }
                // Closing the dropdown here fires the dismiss listener below, which commits the
                // pick.
                if (ViewControl.popWindows != null) {
                    ViewControl.popWindows!!.dismiss()
                    ViewControl.popWindows = null
                }
                onItemClickListener?.click(v, position)
            }
        })

        // Headers start unselected; they are marked selected only while their dropdown is open.
        text.isSelected = false//设置选择状态
        text_img.isSelected = false//设置选择状态

        //触发效果
        var choose = adapter.choose
        // choose holds the committed index; the dismiss listener compares against it so the
        // callback fires only when the pick changed.
        viewClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view1: View?) {
                // Tapping the header of the dropdown that is already open closes it instead of
                // opening a second one.
                if (isShow != null && isShow!!.id == text.id && ViewControl.popWindows != null) {
                    ViewControl.popWindows!!.dismiss()
                    ViewControl.popWindows = null
                    return
                }
                text.isSelected = true//设置选择状态
                text_img.isSelected = true//设置选择状态

                isShow = text
                // The dropdown is anchored to line1 of the row and replaces any reference held in
                // ViewControl.popWindows.
                ViewControl.popWindows = ViewControl.dropPopwindow(context as Activity, filterView, holder.itemView.findViewById(R.id.line1))
                ViewControl.popWindows!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        text.isSelected = false//设置选择状态
                        text_img.isSelected = false//设置选择状态
                        // Closing without a new pick, for example by tapping outside, leaves
                        // filters and labels unchanged.
                        if (choose != adapter.choose) {
                            choose = adapter.choose
                            // Each filter commits a different option field: sort passes key, zt
                            // passes objectId and category passes code.
                            if (text == holder.itemView.findViewById<TextView>(R.id.hotal_sort2)) {
                                autoFilter.invoke(hotelSort[adapter.choose].key)
                                autoFilterName = hotelSort[adapter.choose].name
                                autoFilterChoose = adapter.choose
                            } else if (text == holder.itemView.findViewById<TextView>(R.id.hotal_sort1)) {
                                // For the zt filter, objectId must be non-null or this throws.
                                autoFilter.invoke(hotelSort[adapter.choose].objectId!!)
                                ztFilterName = hotelSort[adapter.choose].name
                                ztFilterChoose = adapter.choose
                            } else {
                                autoFilter.invoke(hotelSort[adapter.choose].code)
                                typeFilterName = hotelSort[adapter.choose].name
                                typeFilterChoose = adapter.choose
                            }
                            //设置标题和选中项
                            text.text = hotelSort[adapter.choose].name
                        }
                    }
                })
            }
        })
        return adapter
    }
}
