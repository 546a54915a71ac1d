/*
 * Drives a RecyclerView for an attractions screen that shows a banner row, a filter header row and
 * attraction entries, each picked by the row's type, with one footer row after them. The header
 * builds its dropdowns through filterAuto, and each closed popup writes the chosen key, name and
 * index back into this adapter's typeFilter, ztFilter or autoFilter fields. All dropdowns share
 * one popup reference held in ViewControl.popWindows. Callers set the option lists, type and
 * defaultChoose before the header is bound, and set isFinsh when loading has ended.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.annotation.SuppressLint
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
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.type.AttartionsTypeMode
import com.melnoto.palmtourism.cz.data.mode.type.Item
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterAdapter
import com.melnoto.palmtourism.cz.ui.adapter.food.FoodListAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

class AttractionTypeAdapter : BaseAdapter{
    /**景点排序**/
    var hotelSort :ArrayList<FilterMode>?=null
    /**分类**/
    var hotelTyps :ArrayList<FilterMode>?=null
    /**旅游新业态**/
    var hotelZtSort :ArrayList<FilterMode>?=null
    /**全加载完成**/
    public var isFinsh = false
        set(value) {
            // Setting the flag redraws every row, so the footer switches between its loading and
            // finished layouts.
            field = value
            notifyDataSetChanged()
        }
    private var recySpace : RecyclerSpace?=null
    /**
     * Rows before the footer; each entry's type chooses the layout, and its mode is cast to that
     * layout's data in onBindViewHolder.
     */
    var list :ArrayList<AttartionsTypeMode> = ArrayList()
    /**
     * Label whose dropdown was opened last. A click on that same label while the shared popup is
     * open closes the popup instead of opening a second one.
     */
    var isShow : TextView ?=null


    /**专题筛选**/
    var ztFilter :String = ""
    /**类型筛选**/
    var typeFilter :String = ""
    /**自动筛选**/
    var autoFilter :String = "distance_first"

    /**推荐类型 -1景点 1专题**/
    var type = -1
    constructor() : super()
    constructor(list :ArrayList<AttartionsTypeMode>) : this() {
        this.list = list
    }

    /**专题筛选名称**/
    var ztFilterName :String = ""
    /**类型筛选名称**/
    var typeFilterName :String = ""
    /**自动筛选名称**/
    var autoFilterName :String = ""

    /**
     * Indices last chosen in each dropdown, written when a popup closes on a new choice; -1 means
     * none. typeFilterChoose and ztFilterChoose are passed back as the preselection when the
     * header is bound again.
     */
    var ztFilterChoose = -1
    var typeFilterChoose = -1
    var autoFilterChoose = -1
    /**
     * Preselected index into hotelSort. When hotelSort is set, the setter copies that option's key
     * into autoFilter at once, so the index must lie within hotelSort. For example, setting 2
     * makes autoFilter equal hotelSort[2].key. While it stays -1, the header does not bind the
     * sort dropdown.
     */
    var defaultChoose :Int =-1
        set(value) {
            field = value
            if(hotelSort != null && field != -1)
                autoFilter = hotelSort!![field].key
        }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
            // The position after the last list entry is the footer; it returns early because it
            // has no entry in list.
            if(position >= (itemCount-1)){
                if(isFinsh){
                    holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
                }else{
                    holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
                }
                // The footer shows only when there are more than two rows: 3 rows make it visible,
                // 2 hide it.
                if((list.size) > 2){
                    holder.itemView.visibility = View.VISIBLE
                }else{
                    holder.itemView.visibility = View.GONE
                }
                return
            }
            // Every position before the footer indexes list directly, so list and the row types
            // stay aligned.
            val mode = list[position]
            when(mode.type){
                HomeTypes.BANNER->{
                    val mList = mode.mode as  ArrayList<ImgAdMode>

                    val layoutParams = holder.itemView.findViewById<Banner>(R.id.banner).layoutParams
                    // The height is the first value from Tools.getScreenWH times two fifths, using
                    // integer division: 1080 gives 1080/5 = 216, then 432.
                    layoutParams.height = Tools.getScreenWH(getContext()!!)[0]/5*2
                    holder.itemView.layoutParams = layoutParams


                    ViewControl.setBanner(mList,holder.itemView.findViewById<Banner>(R.id.banner),null,getGlide()!!)
                    // The indicator follows the ViewPager inside the banner, so page changes move
                    // its dots.
                    holder.itemView.findViewById<PageIndicator>(R.id.indicator).apply {
                        type = 1
                        holder.itemView.findViewById<Banner>(R.id.banner).findViewById<ViewPager>(R.id.bannerViewPager).apply {
                            setViewPager(this)
                        }
                    }
                }
                HomeTypes.LIST_TYPE->{
                    // Selection is cleared on each bind because filterAuto marks a label selected
                    // only while its popup is open.
                    holder.itemView.findViewById<TextView>(R.id.hotal_sort).isSelected = false
                    holder.itemView.findViewById<ImageView>(R.id.hotal_sort_img).isSelected = false
                    // type -1 shows the category dropdown and hides the theme one; type 1 does the
                    // reverse. Any other value binds neither, and only the sort dropdown below may
                    // remain.
                    if(type == -1){

                        if(hotelTyps != null){
                            filterAuto(getContext()!!,holder.itemView.findViewById<TextView>(R.id.hotal_sort),
                                holder.itemView.findViewById<ImageView>(R.id.hotal_sort_img),holder.itemView.findViewById<LinearLayout>(R.id.view),{
                                    typeFilter = it
                                },hotelTyps!!,getInflater()!!,holder, getOnItemClickListener(),typeFilterChoose)
                        }
                        holder.itemView.findViewById<LinearLayout>(R.id.view1).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.view3).visibility = View.GONE
                    }
                    else{
                        if(type == 1){//专题
                            holder.itemView.findViewById<LinearLayout>(R.id.view).visibility = View.GONE
                            holder.itemView.findViewById<View>(R.id.view3).visibility = View.GONE

                            if(hotelZtSort != null)
                                filterAuto(getContext()!!,holder.itemView.findViewById<TextView>(R.id.hotal_sort1),
                                    holder.itemView.findViewById<ImageView>(R.id.hotal_sort1_img),holder.itemView.findViewById<LinearLayout>(R.id.view1),{
                                        ztFilter = it
                                    },hotelZtSort!!,getInflater()!!,holder, getOnItemClickListener(),ztFilterChoose)
                        }
                    }
                    // The sort dropdown is bound only after a preselection exists. The second
                    // check inside is always true here.
                    if(defaultChoose != -1 && hotelSort != null){
                        filterAuto(getContext()!!,holder.itemView.findViewById<TextView>(R.id.hotal_sort2),
                            holder.itemView.findViewById<ImageView>(R.id.hotal_sort2_img),holder.itemView.findViewById<LinearLayout>(R.id.view2),{
                                autoFilter = it
                            },hotelSort!!,getInflater()!!,holder, getOnItemClickListener(),defaultChoose)

                        if(defaultChoose != -1)
                            holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = hotelSort!![defaultChoose].name
                    }


                    /**显示当前排序名称**/
                    if(!AbStrUtil.isEmpty(autoFilter.toString())){
                        if(hotelSort != null){
                            var tempName:String?=""
                            for(filterMode in hotelSort!!){
                                if(filterMode.key == autoFilter){
                                    tempName = filterMode.name
                                    break
                                }
                            }
                            holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = tempName
                        }
                    }

                }
                HomeTypes.LIST->{
                    // areas must hold at least one element, or indexing it fails.
                    val item = list[position].mode as Item
                    getGlide()!!.load(item.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.icon))
                    holder.itemView.findViewById<TextView>(R.id.attractions_name).text = item.name
                    if(!AbStrUtil.isEmpty(item.levelText.toString())){
                        holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_tag).text = item.levelText
                    }else{
                        holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.GONE
                    }
                    holder.itemView.findViewById<TextView>(R.id.address_area).text = item.areas[0]+" "+item.distanceText
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The row is disabled for 500 ms after a tap, so a quick second tap
                            // cannot open the detail screen twice.
                            holder.itemView.isEnabled = false
                            AnkoInternals.internalStartActivity(getContext()!!, AttractionsDetailActivity::class.java, arrayOf("id" to item.objectId))
                            holder.itemView.postDelayed(object :Runnable{
                                override fun run() {
                                    holder.itemView.isEnabled = true
                                }
                            },500)
                        }

                    })

                }
                else -> {}
            }

    }

    /**
     * View types are the enum ordinals returned by getItemViewType, and the matching layout is
     * inflated for each one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        var holder : RecyclerView.ViewHolder
        when{
            HomeTypes.values()[viewType] == HomeTypes.BANNER->{
                holder = CustomVhoder(getInflater()!!.inflate(R.layout.attractions_top_layout,parent,false))
            }
            HomeTypes.values()[viewType] == HomeTypes.LIST_TYPE->{
                holder = CustomVhoder(getInflater()!!.inflate(R.layout.attractions_type_layout,parent,false))
            }
            HomeTypes.values()[viewType] == HomeTypes.LIST->{
                holder = CustomVhoder(getInflater()!!.inflate(R.layout.attractionslist_item_layout,parent,false))
            }
            // The footer's view type comes from FoodListAdapter's enum, matching what
            // getItemViewType returns past the end of list.
            FoodListAdapter.FoodTypes.values()[viewType] == FoodListAdapter.FoodTypes.LOADMORE->{
                val view = getInflater()!!.inflate(R.layout.commlib_footview_layout,parent,false)
                if(isFinsh){
                    view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                    view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
                }else{
                    view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
                }
                holder = CustomVhoder(view)
            }
            else->{
                holder = CustomVhoder(getInflater()!!.inflate(R.layout.hometop_item_layout,parent,false) )
            }
        }
        return holder
    }


    /**
     * Ordinals of these values serve as view types, so their order must match the lookups in
     * onCreateViewHolder.
     */
    enum class HomeTypes{BANNER,LIST_TYPE,LIST,LOADMORE}

    /**
     * Every entry must have a non-null type; positions past list map to the footer type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < list.size){
            list[position].type!!.ordinal

        }else{
            FoodListAdapter.FoodTypes.LOADMORE.ordinal
        }
    }

    /**
     * An empty list gives no rows at all, not even a footer; otherwise one extra row holds the
     * footer.
     */
    override fun getItemCount(): Int {
        return if(list.size > 0){
            list.size+1
        }else 0
    }

    /**
     * filter
     */
    fun filterAuto(context: Context, text :TextView,text_img :ImageView,viewClick: View,autoFilter :(key:String)->Unit, hotelSort :ArrayList<FilterMode>?,inflater: LayoutInflater,holder: RecyclerView.ViewHolder,onItemClickListener : RecyerViewItemListener?,defaultChoose:Int = -1): FilterAdapter {
        // Any open popup is dismissed and the shared reference cleared on every bind, so a stale
        // popup from an earlier bind is not treated as the open one.
        ViewControl.popWindows?.dismiss()
        ViewControl.popWindows = null
        // filterAuto builds one dropdown for a header label. It creates a FilterAdapter over the
        // options, shows the preselected label, and makes viewClick open or close the shared
        // popup. When the popup closes, it reports the chosen key through the autoFilter callback.
        // Which label text is passed decides which key field and which name/index fields are
        // written.
        val view = inflater.inflate(R.layout.filter_layout, null)
        val view1 = view.findViewById<RecyclerView>(R.id.recy_list)
        val adapter = FilterAdapter(hotelSort!!)
        // When the preselection is index 0, the theme and category labels keep a fixed heading,
        // while the sort label shows the option name; any other index shows that option's name.
        if(defaultChoose != -1){
            adapter.choose = defaultChoose
            if(adapter.choose == 0){
                if(text == holder.itemView.findViewById<TextView>(R.id.hotal_sort2)){
                    text.text = hotelSort[adapter.choose].name
                }
                else if (text == holder.itemView.findViewById<TextView>(R.id.hotal_sort1)){
                    text.text = "旅游新业态"
                }else{
                    text.text = "景区分类"
                }
            }
            else
                text.text = hotelSort[adapter.choose].name
        }

        view1.adapter = adapter
        view1.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemClickListener(object : RecyerViewItemListener {
            // On the sort dropdown, the tapped position goes into defaultChoose, whose setter
            // updates autoFilter straight away. The popup is closed before the outer listener is
            // told.
            override fun click(view: View, position: Int) {

                if(holder.itemView.findViewById<TextView>(R.id.hotal_sort2) == text)
                    this@AttractionTypeAdapter.defaultChoose = position
                ViewControl.popWindows?.dismiss()
                ViewControl.popWindows = null
                onItemClickListener?.click(view,position)
            }

        })

        text.isSelected = false
        text_img.isSelected = false
        /**用于记录用户选择的Item **/
        var select:Int = adapter.choose
        viewClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A second tap on the label that owns the open popup closes it. Any other tap
                // opens a new dropdown anchored below line1.
                if(isShow != null && isShow!!.id == text.id && ViewControl.popWindows != null){
                    ViewControl.popWindows!!.dismiss()
                    ViewControl.popWindows =null
                }else{
                    text.isSelected = true
                    text_img.isSelected = true

                    isShow = text
                    // The context must be an Activity, or this cast fails.
                    ViewControl.popWindows = ViewControl.dropPopwindow(context as Activity, view,
                        holder.itemView.findViewById(R.id.line1)
                    )
                    ViewControl.popWindows!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
                        override fun onDismiss() {

                            text.isSelected = false
                            text_img.isSelected = false

                            // select holds the index from the last close, or the preselection at
                            // bind time. If it was 1 and the user picked 3, the callback fires and
                            // select becomes 3. Closing again without a change does nothing.
                            if (select != adapter.choose) {
                                select = adapter.choose
                                // The sort label reports the option's key, the theme label reports
                                // its objectId, and the category label reports its code.
                                if(text == holder.itemView.findViewById<TextView>(R.id.hotal_sort2)){
                                    autoFilter(hotelSort[adapter.choose].key)
                                    autoFilterName = hotelSort[adapter.choose].name
                                    autoFilterChoose = adapter.choose
                                } else if(text == holder.itemView.findViewById<TextView>(R.id.hotal_sort1)){
                                    autoFilter(hotelSort[adapter.choose].objectId!!)
                                    ztFilterName = hotelSort[adapter.choose].name
                                    ztFilterChoose = adapter.choose
                                }
                                else{
                                    autoFilter(hotelSort[adapter.choose].code)
                                    typeFilterName = hotelSort[adapter.choose].name
                                    typeFilterChoose = adapter.choose
                                }

                                text.text = hotelSort[adapter.choose].name
                            }

                        }

                    })

                }
            }

        })

        // The FilterAdapter is returned, but onBindViewHolder ignores the return value.
        return adapter
    }


}
