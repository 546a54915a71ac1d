/*
 * Renders a food listing in a RecyclerView as banner, filter bar and food rows taken from `list`,
 * followed by one extra footer row that shows either a loading or a finished state.
 * `getItemViewType` maps each position to a `FoodTypes` ordinal, `onCreateViewHolder` turns that
 * ordinal back into a layout, and `onBindViewHolder` fills the row. The filter fields
 * `autoFilter`, `typeFilter`, `hotelSort`, `hotelTyps` and `defaultChoose` are shared state that
 * the filter-bar binding reads and also writes back through callbacks. `hotelSort` should be set
 * before `defaultChoose`, because the `defaultChoose` setter only resolves a key when `hotelSort`
 * is already present.
 */
package com.melnoto.palmtourism.cz.ui.adapter.food

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.obbevio.util.AbStrUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.RecyclerSpace
import com.bumptech.glide.request.RequestOptions
import com.melnoto.module.banner.Banner
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.FoodItem
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.type.FoodTypeMode
import com.melnoto.palmtourism.cz.ui.activity.food.FoodDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.PageIndicator
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class FoodListAdapter : BaseAdapter {
     /**
      * The ordinal of each constant is the RecyclerView view type, so reordering the constants
      * changes which layout every type number maps to.
      */
     enum class FoodTypes {
         BANNER,//广告
         CHOOSE,//筛选条件
         HOTEL ,//美食
         LOADMORE//加载更多
    }

    //已经加载完成
    var isFinsh = false
        set(value) {
            field = value
            // Rebinds every row so the footer switches between its loading and finished panels.
            notifyDataSetChanged()
        }
    /**
     * Holds only content rows; the footer is not stored here but is added by getItemCount.
     */
    var list = arrayListOf<FoodTypeMode>()
    //商圈 过滤标志
    var areaFilter = ""
    /**
     * An empty value means the type filter bar has not been built yet; once a callback fills it,
     * later binds skip building it again.
     */
    var typeFilter = ""
    var autoFilter = ""
    var hotelSort: ArrayList<FilterMode>? = null
    var hotelTyps: ArrayList<FilterMode>? = null
    //默认选中项
    var defaultChoose = -1
        set(value) {
           field = value
            // The index must lie within hotelSort. For example, defaultChoose = 2 sets autoFilter
            // to hotelSort[2].key. If hotelSort is still null at this point, autoFilter is left
            // unchanged.
            if(hotelSort!=null&&defaultChoose!=-1) {
                autoFilter = hotelSort!![defaultChoose].key
            }
        }

    private var recySpace: RecyclerSpace? = null
    constructor()
    constructor(list:ArrayList<FoodTypeMode>){
        this.list = list
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The footer sits at index list.size. For example, with 10 rows itemCount is 11 and
        // position 10 binds the footer.
        if (position >= itemCount - 1) {
            //最后一个item的footview
            if (isFinsh) {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
        } else {
            val item = list[position]
            when (item.type) {
                FoodTypes.BANNER -> {
                    val banlist = item.mode as ArrayList<ImgAdMode>
                    // 高度取屏幕宽度的0.4
                    val linearParams: ViewGroup.LayoutParams = holder.itemView.findViewById<Banner>(R.id.banner).getLayoutParams() // 取控件当前的布局参数
                    // Integer division happens before the multiplication. A first value of 1080
                    // gives 1080/5 = 216, then 216*2 = 432; 1082 also yields 432.
                    linearParams.height = Tools.getScreenWH(context!!)[0]/5*2
                    // The LayoutParams object read from the banner, now with the new height, is
                    // assigned to the whole row view.
                    holder.itemView.setLayoutParams(linearParams) // 使设置好的布局参数应用到控件

                    ViewControl.setBanner(banlist, holder.itemView.findViewById<Banner>(R.id.banner),
                            null, glide!!)
                    holder.itemView.findViewById<PageIndicator>(R.id.indicator).type = 1
                    // Ties the indicator to the ViewPager inside the banner, so the dots follow
                    // the page that is shown.
                    holder.itemView.findViewById<PageIndicator>(R.id.indicator).setViewPager(holder.itemView
                            .findViewById<Banner>(R.id.banner).findViewById<ViewPager>(R.id.bannerViewPager))
                }
                FoodTypes.CHOOSE -> {
                    // The placeholder label is written only while the text is empty, so a category
                    // label that is already showing survives rebinding.
                    if(AbStrUtil.isEmpty(holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text.toString())){
                        holder.itemView.findViewById<TextView>(R.id.hotal_sort2).setText("美食分类")
                    }
                    holder.itemView.findViewById<TextView>(R.id.hotal_sort).isSelected = false
                    holder.itemView.findViewById<ImageView>(R.id.hotal_sort_img).isSelected = false
                    val listType = item.mode as ArrayList<FilterMode>
                    // The sort menu is built while no sort key is chosen yet, or whenever a
                    // default index exists; its callback stores the picked key in autoFilter.
                    if((AbStrUtil.isEmpty(autoFilter)||defaultChoose!=-1)&&hotelSort!=null) {
                        //初始化默认选中项
                        ViewControl.filterAuto(context!!, {
                            autoFilter = it
                        }, hotelSort!!, inflater!!, holder, onItemClickListener, defaultChoose)
                        if(defaultChoose!=-1)holder.itemView.findViewById<TextView>(R.id.hotal_sort).text = hotelSort!![defaultChoose].name
                    }
                    // Looks up the display name of the current key by a linear scan. If no entry
                    // matches, the label is set to an empty string.
                    if(!AbStrUtil.isEmpty(autoFilter)){
                        var select = ""
                        for(f in hotelSort!!){
                            if(f.key==autoFilter){
                                select = f.name
                                break
                            }
                        }
                        holder.itemView.findViewById<TextView>(R.id.hotal_sort).setText(select)
                    }
                    // The type filter menu is built only while typeFilter is empty and type
                    // options exist.
                    if(AbStrUtil.isEmpty(typeFilter)&&hotelTyps!=null) {
                        ViewControl.filterTypeSign(context!!, {
                            typeFilter = it
                        }, hotelTyps!!, inflater!!, holder, onItemClickListener)
                    }
                }
                FoodTypes.HOTEL -> {
                    val mode = item.mode as FoodItem
                    // dontAnimate turns off Glide's transition when the thumbnail is loaded into
                    // the row.
                    glide!!.load( mode.thumbnail).apply(RequestOptions()
                            .dontAnimate()).into(holder.itemView.findViewById<ImageView>(R.id.hotal_icon))
                    holder.itemView.findViewById<TextView>(R.id.hotal_name).setText(mode.name)
                    holder.itemView.findViewById<TextView>(R.id.areaaddress).setText(mode.subTitle)
                    holder.itemView.findViewById<TextView>(R.id.jl).setText(" " + mode.distanceText)
                    holder.itemView.findViewById<TextView>(R.id.comment).setText(" " + mode.commentCount.toString())
                    holder.itemView.findViewById<TextView>(R.id.priced).setText(mode.avgTicketPriceText)
                    // All margins are reassigned on every bind because views are recycled between
                    // positions.
                    val child = holder.itemView.findViewById<LinearLayout>(R.id.child).layoutParams as LinearLayout.LayoutParams
                    child.leftMargin = context!!.resources.getDimension(R.dimen.comm_margin).toInt()
                    child.rightMargin = context!!.resources.getDimension(R
                            .dimen.comm_margin).toInt()
                    child.topMargin = context!!.resources.getDimension(R.dimen
                            .comm_margin).toInt()
                    // itemCount - 2 is the last food row, directly above the footer. With 10 rows
                    // that is position 9, which alone gets a bottom margin.
                    if (position == itemCount - 2) {
                        child.bottomMargin = context!!.resources.getDimension(R.dimen
                                .comm_margin).toInt()
                    } else {
                        child.bottomMargin = 0
                    }

                    holder.itemView.setOnClickListener {
                        // Disabling the row for 500 ms blocks repeated taps from opening several
                        // detail screens; the detail activity receives the item's objectId under
                        // "id".
                        holder.itemView.setEnabled(false)
                        AnkoInternals.internalStartActivity(context!!, FoodDetailActivity::class.java,
                                arrayOf("id" to mode.objectId))
                        MyApplication.mHandler.postDelayed({
                            holder.itemView.setEnabled(true)
                        },500)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView
                .ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        val holder: RecyclerView.ViewHolder
        // viewType is the ordinal returned by getItemViewType, so values()[viewType] recovers the
        // enum constant.
        if (FoodTypes.values()[viewType] == FoodTypes.BANNER) {
            holder = CustomVhoder(inflater!!.inflate(R.layout.hometop_item_layout, parent,
                    false))
        } else if (FoodTypes.values()[viewType] == FoodTypes.CHOOSE) {
            holder = CustomVhoder(inflater!!.inflate(R.layout.include_filter_layout, parent,
                    false))
        } else if (FoodTypes.values()[viewType] == FoodTypes.LOADMORE) {
            val view = inflater!!.inflate(R.layout.commlib_footview_layout, parent,
                    false)
            // Sets the footer's initial state when it is created; onBindViewHolder sets it again
            // on each bind.
            if (isFinsh) {
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(R.id.foot_loading).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.foot_finish).visibility = View.GONE
            }
            holder = CustomVhoder(view)
        } else {
            // HOTEL, and any other type not matched above, uses the food row layout.
            holder = CustomVhoder(inflater!!.inflate(R.layout.nearfood_item_layout, parent,
                    false))
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        var type: FoodTypes
        // Positions past the end of list are the footer. Every entry in list must have a non-null
        // type, or the `!!` throws.
        if (position < list.size) {
            type = list[position].type!!
        } else {
            type = FoodTypes.LOADMORE
        }
        return type.ordinal
    }

    override fun getItemCount(): Int {
        // An empty list yields zero rows, so no footer is shown. Otherwise one extra position is
        // added for the footer.
        return if (list.size > 0) list.size + 1 else 0
    }
}
