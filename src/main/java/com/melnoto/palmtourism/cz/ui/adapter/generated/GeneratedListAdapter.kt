/*
 * Feeds a RecyclerView with a mixed list: a banner carousel, a filter bar, entry rows and a
 * trailing footer row that shows either a loading or a finished state. Each list entry carries a
 * HomeTypes value. getItemViewType turns it into an ordinal, onCreateViewHolder maps that back to
 * a layout, and onBindViewHolder uses the type again to cast the entry's mode and fill the views.
 * The filter bar's state lives in the adapter's fields (option lists, chosen keys, names and
 * indices), which bind calls and popup callbacks both read and write. filterAuto builds a dropdown
 * of options through the shared ViewControl.popWindows and reports a changed choice through a
 * callback when the popup closes.
 */
package com.melnoto.palmtourism.cz.ui.adapter.generated

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.GeneratedItem
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.type.GeneratedType
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterAdapter
import com.melnoto.palmtourism.cz.ui.adapter.comm.TagsAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlinx.android.synthetic.main.attractions_top_layout.view.*
import kotlinx.android.synthetic.main.commlib_footview_layout.view.*
import kotlinx.android.synthetic.main.generatedlist_item_layout.view.*
import kotlinx.android.synthetic.main.include_filter_layout.view.*

class GeneratedListAdapter() : BaseAdapter() {
    // Ordinals double as RecyclerView view type ints, and onCreateViewHolder indexes values() by
    // them, so reordering constants changes which layout each int maps to. LOADMORE is never
    // stored in list and only marks the footer position.
    enum class HomeTypes {
        BANNER, LIST_TYPE, LIST, LOADMORE
    }

    // Every entry needs a non-null type, and its mode must match that type (an
    // ArrayList<ImgAdMode> for BANNER, a GeneratedItem for LIST) or the casts in onBindViewHolder
    // throw.
    public var list: java.util.ArrayList<GeneratedType> = ArrayList()
    // Options for the sort dropdown; the LIST_TYPE bind only builds that dropdown and looks up the
    // sort label when this is non-null.
    var hotelSort: ArrayList<FilterMode>? = null
    // Options for the type dropdown, also read by the defaultChoose setter to turn an index into a
    // key.
    var hotelTyps: ArrayList<FilterMode>? = null
    // TextView whose dropdown was last opened by filterAuto; comparing its id lets a second tap on
    // the same view close the popup instead of reopening it.
    var isShow: TextView? = null
    var ztFilter = ""
    var typeFilter = ""
    // Key of the active sort option; because it starts non-empty, the LIST_TYPE bind skips
    // building the sort dropdown unless defaultChoose is set or this is cleared.
    var autoFilter = "distance_first"
    var ztFilterName = ""
    var typeFilterName = ""
    var autoFilterName = ""
    // Chosen indices default to -1, meaning no choice has been made.
    var ztFilterChoose = -1
    var typeFilterChoose = -1
    var autoFilterChoose = -1
    // A value other than -1 while hotelTyps is non-null copies hotelTyps[value].key into
    // autoFilter, so the value must be a valid index there or the setter throws; for example, 2
    // sets autoFilter to the third option's key.
    var defaultChoose = -1
        set(value) {
            field = value
            if ((value != -1) and (!(hotelTyps == null))) {
                autoFilter = hotelTyps!![value].key
            }
        }

    // Keeps the passed list object itself, so the caller and the adapter share one list.
    constructor(list: ArrayList<GeneratedType>) : this() {
        this.list = list
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        super.onBindViewHolder(holder, pos)
        // The last position is the footer: with five entries getItemCount returns 6 and position 5
        // lands here. Its loading and finish views follow isFinsh, and the whole row is hidden
        // unless the list holds more than two entries, so a two-entry list shows no footer.
        if (pos >= itemCount - 1) {
            if (isFinsh) {
                holder.itemView.foot_loading.visibility = View.GONE
                holder.itemView.foot_finish.visibility = View.VISIBLE
            } else {
                holder.itemView.foot_loading.visibility = View.VISIBLE
                holder.itemView.foot_finish.visibility = View.GONE
            }
            if (list?.size ?: 0 > 2) {
                holder.itemView.visibility = View.VISIBLE
            } else {
                holder.itemView.visibility = View.GONE
            }
            return
        }
        // context, glide, inflater and onItemClickListener are not declared in this class and are
        // force-unwrapped, so they must be set before binding.
        when (list[pos].type) {
            HomeTypes.BANNER -> {
                var dt = list[pos].mode as ArrayList<ImgAdMode>
                holder.itemView.banner.layoutParams.apply {
                    // The height is two fifths of the first value from Tools.getScreenWH, with
                    // integer division first: 1080 / 5 = 216, then 432. The same params object,
                    // carrying that height, is also assigned to the item view.
                    this.height = (Tools.getScreenWH(context!!)[0] / 5) * 2
                    holder.itemView.layoutParams = this
                }
                ViewControl.setBanner(
                    dt,
                    holder.itemView.banner,
                    null,
                    glide!!
                )
                holder.itemView.indicator.type = 1
                // The indicator follows the ViewPager found inside the banner by
                // R.id.bannerViewPager, so that id must exist in the banner layout.
                holder.itemView.indicator.setViewPager(holder.itemView.banner.findViewById(R.id.bannerViewPager) as ViewPager)

            }
            HomeTypes.LIST_TYPE -> {
                // Fills the type label only when it is empty, so a name set earlier by a choice
                // survives rebinding.
                if (AbStrUtil.isEmpty(holder.itemView.hotal_sort2.text.toString())) {
                    holder.itemView.hotal_sort2.setText("农家乐分类")
                }
                holder.itemView.hotal_sort.isSelected = false
                holder.itemView.hotal_sort_img.isSelected = false
                // Builds the sort dropdown through ViewControl.filterAuto, whose callback stores
                // the picked key in autoFilter. With the default autoFilter this runs only when
                // defaultChoose is set.
                if ((AbStrUtil.isEmpty(autoFilter)||(defaultChoose!=-1)) && hotelSort != null) {

                    ViewControl.filterAuto(
                        context!!, {
                            autoFilter = it
                        },
                        hotelSort,
                        inflater!!,
                        holder, onItemClickListener, defaultChoose
                    )
                    if (defaultChoose != -1) {
                        holder.itemView.hotal_sort.setText(hotelSort!![defaultChoose].name)
                    }
                }
                // Shows the name of the option whose key equals autoFilter; if no key matches, the
                // label becomes an empty string.
                if (!AbStrUtil.isEmpty(autoFilter) && hotelSort != null) {
                    var name = ""
                    for (mode in hotelSort!!) {
                        if (mode.key == autoFilter) {
                            name = mode.name
                            break
                        }
                    }
                    holder.itemView.hotal_sort.setText(name)
                }
                // The type dropdown is wired only while no type key has been picked; its callback
                // stores the picked value in typeFilter.
                if (AbStrUtil.isEmpty(typeFilter) && hotelTyps != null) {

                    ViewControl.filterTypeSign1(

                        context!!, true, {
                            typeFilter = it
                        }, hotelTyps!!,
                        inflater!!,
                        holder, onItemClickListener
                    )
                }
            }
            HomeTypes.LIST -> {
                var dt = list[pos].mode as GeneratedItem
                // A positive level shows that many stars as a read-only indicator. Otherwise the
                // bar becomes INVISIBLE and keeps its space, while rating_start below is removed
                // with GONE.
                if (dt.levelInt > 0) {
                    holder.itemView.rating.visibility = View.VISIBLE
                    holder.itemView.rating.numberOfStars = dt.levelInt
                    holder.itemView.rating.rating = dt.levelInt.toFloat()
                    holder.itemView.rating.setIndicator(true)
                } else {
                    holder.itemView.rating.visibility = View.INVISIBLE
                }
                glide!!.load(dt.thumbnail)
                    .into(holder.itemView.icon)
                holder.itemView.attractions_name.text = dt.name
                holder.itemView.address_area.text = dt.address
                holder.itemView.priced.text = dt.avgTicketPriceText
                holder.itemView.distance.text = dt.distanceText


                if (dt.levelInt > 0) {
                    holder.itemView.rating_start.visibility = View.VISIBLE
                } else {
                    holder.itemView.rating_start.visibility = View.GONE
                }
                if (dt.SpecialService != null && dt.SpecialService!!.size > 0) {
                    holder.itemView.tags.visibility = View.VISIBLE
                    // Holders are recycled, so the spacing decoration is added only when none
                    // exists; adding it on every bind would stack the gaps.
                    if (holder.itemView.tags.itemDecorationCount < 1) {
                        holder.itemView.tags.addItemDecoration(
                            RecyclerSpace(
                                10
                            )
                        )
                    }

                    // A fresh TagsAdapter is made on each bind and laid out three per row by a
                    // grid manager with scrolling turned off.
                    val adapter2 =
                        TagsAdapter(dt.SpecialService)
                    adapter2.type = 5
                    holder.itemView.tags.adapter = adapter2
                    holder.itemView.tags.layoutManager =
                        CustomGrideManager(context, 3)
                                .setScrollEnabled(false)
                }
                // Clearing the adapter keeps a recycled holder from showing the tags of an earlier
                // item.
                if ((dt.SpecialService == null) || (dt.SpecialService!!.size == 0)) {
                    holder.itemView.tags.visibility = View.GONE
                    holder.itemView.tags.adapter = null
                }
                holder.itemView.setOnClickListener {
                    // Block repeated taps while the detail screen is opening
                    holder.itemView.isEnabled = false
                    holder.itemView.postDelayed({
                        holder.itemView.isEnabled = true
                    }, 500)
                    // The detail screen is started with the item's objectId passed as the extra
                    // named id.
                    AnkoInternals.internalStartActivity(
                        context!!,
                        GeneratedDetailActivity::class.java,
                        arrayOf(
                            Pair(
                                "id",
                                dt.objectId
                            )
                        )
                    )
                    holder.itemView.postDelayed({
                        holder.itemView.isEnabled = true
                    }, 500)
                }
            }
            else -> {}
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // viewType is a HomeTypes ordinal produced by getItemViewType; a value outside the enum's
        // range would throw here.
        val type = HomeTypes.values()[viewType]
        when (type) {
            HomeTypes.BANNER -> {
                return CustomVhoder(
                    inflater!!.inflate(
                        R.layout.attractions_top_layout,
                        parent,
                        false
                    )
                )
            }
            HomeTypes.LIST_TYPE -> {
                val inflate = inflater!!.inflate(
                    R.layout.include_filter_layout,
                    parent,
                    false
                )

                return CustomVhoder(
                    inflate
                )
            }
            HomeTypes.LIST -> {
                return CustomVhoder(
                    inflater!!.inflate(
                        R.layout.generatedlist_item_layout,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // The else branch serves LOADMORE; the footer's first state follows isFinsh and is
                // set again on every bind.
                val v = inflater!!.inflate(R.layout.commlib_footview_layout, parent, false)
                if (isFinsh) {
                    v.foot_loading.visibility = View.GONE
                    v.foot_finish.visibility = View.VISIBLE
                } else {
                    v.foot_loading.visibility = View.VISIBLE
                    v.foot_finish.visibility = View.GONE
                }
                return CustomVhoder(v)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        val type: HomeTypes
        // Positions past the end of list report LOADMORE; the only such position is the one extra
        // footer row.
        type = if (position < list.size) {
            list[position].type!!
        } else {
            HomeTypes.LOADMORE
        }
        return type.ordinal
    }


    override fun getItemCount(): Int {
        // An empty list yields zero rows, with no footer. Otherwise one extra row is added for the
        // footer, so 3 entries give 4.
        return if (list?.size ?: 0 <= 0) {
            0
        } else {
            list!!.size + 1
        }
    }

    // Setting it redraws every row through notifyDataSetChanged, so the footer switches between
    // loading and finished.
    var isFinsh: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Builds a dropdown listing hotelSort, binds it to text, text_img and viewClick, and returns
    // its FilterAdapter. The autoFilter parameter shadows the field of the same name, so calls to
    // autoFilter inside go to the callback, not the field.
    fun filterAuto(
        context: Context,
        text: TextView,
        text_img: ImageView,
        viewClick: View,
        autoFilter: (String) -> Unit,
        hotelSort: ArrayList<FilterMode>?,
        inflater: LayoutInflater,
        holder: RecyclerView.ViewHolder, onItemClickListener: RecyerViewItemListener?,
        defaultChoose: Int = -1
    ): FilterAdapter {
        // Clears the shared popup reference before wiring, so the toggle on viewClick starts by
        // seeing no open popup.
        ViewControl.popWindows = null
        val view = inflater.inflate(R.layout.filter_layout, null)
        val listView = view.findViewById<RecyclerView>(R.id.recy_list)

        // A null option list throws NullPointerException here, before any label or listener is
        // set.
        if (hotelSort == null) {
            throw NullPointerException()
        }
        val adapter = FilterAdapter(hotelSort)
        // With a default index, 0 sets a fixed placeholder label picked by whether text is
        // hotal_sort2, hotal_sort or another view. Any other index in range shows that option's
        // name, and an index past the end leaves the label as it is.
        if (defaultChoose != -1) {
            adapter.choose = (defaultChoose)
            if (adapter.choose == 0) {
                text.text = (
                        if (text == holder.itemView.hotal_sort2) {
                            "筛选"
                        } else {
                            if (text == holder.itemView.hotal_sort) {
                                "智能排序"
                            } else {
                                "区域"
                            }
                        }
                        )
            } else {
                if (adapter.choose < hotelSort!!.size)
                    text.text = (hotelSort!![adapter.choose].name)
            }
        }
        listView.adapter = adapter
        listView.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(v: View, pos: Int) {
                // A pick in the hotal_sort list sets defaultChoose, whose setter copies a key from
                // hotelTyps into autoFilter; a pick in the hotal_sort1 list records
                // ztFilterChoose. Either way the popup closes and the outer listener gets the same
                // view and position.
                when {
                    holder.itemView.hotal_sort == text -> {
                        this@GeneratedListAdapter.defaultChoose = pos
                    }
                    holder.itemView.hotal_sort1 == text -> {
                        ztFilterChoose = pos
                    }
                }
                if (ViewControl.popWindows != null) {
                    ViewControl.popWindows!!.dismiss()
                    ViewControl.popWindows = null
                }
                onItemClickListener?.click(v, pos)
            }
        })
        text.setSelected(false)
        text_img.setSelected(false)
        // Snapshot of the selection at wiring time; onDismiss compares against it so that only
        // real changes are reported.
        var choose = adapter.choose
        viewClick.setOnClickListener {
            // Tapping the view whose popup is open closes it. In any other case the label and icon
            // are selected, text is remembered in isShow, and a new dropdown opens under line1;
            // context must be an Activity or the cast throws.
            if ((isShow?.id == text.id) and (ViewControl.popWindows != null)) {
                ViewControl.popWindows!!.dismiss()
                ViewControl.popWindows = null
            } else {
                text.setSelected(true)
                text_img.setSelected(true)
                isShow = (text)
                ViewControl.popWindows = ViewControl.dropPopwindow(
                    (context as Activity),
                    view,
                    holder.itemView.line1
                )
                ViewControl.popWindows!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        text.setSelected(false)
                        text_img.setSelected(false)
                        // Fires the callback only if the choice differs from the snapshot, then
                        // moves the snapshot. Starting at 0 and picking 2 sends option 2 once, and
                        // reopening and closing without a new pick sends nothing. The sort label
                        // reports the option's key and fills the auto fields; any other label
                        // reports its code and fills the type fields.
                        if (choose != adapter.choose) {
                            choose = adapter.choose
                            if (text == holder.itemView.hotal_sort) {
                                autoFilter(hotelSort[adapter.choose].key)
                                autoFilterName = hotelSort[adapter.choose].name
                                autoFilterChoose = adapter.choose
                            } else {
                                autoFilter(hotelSort[adapter.choose].code)
                                typeFilterName = hotelSort[adapter.choose].name
                                typeFilterChoose = adapter.choose
                            }
                            text.setText(hotelSort[adapter.choose].name)
                        }
                    }
                })
            }
        }
        return adapter
    }
}
