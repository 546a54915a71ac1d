/*
 * Horizontal title-plus-arrow header that opens a FilterDropMenu below itself and shows the chosen
 * entry's name as its title. Styling comes from dp defaults or XML attributes, then initView
 * builds the two children and changeView paints them. setItemClickListener creates the popup and
 * makes clicks toggle it, using this view's own isSelected flag as the open state; the popup's
 * dismiss listener clears that flag and repaints.
 */
package module.ui.dropmenu

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FilterTextMenu : LinearLayout {
    var title: TextView? = null
    var imgArrow: ImageView? = null
    private var textColorNormal = Color.parseColor("#333333")
    var textColorSelected = Color.parseColor("#17CB87")
    private var iconNormal = R.drawable.icon_scenicspot_dropdown
    private var iconSelected = R.drawable.icon_scenicspot_up
    private var filterTextSize = 13  // dropMenu里面的文字大小
    private var textSize = 13   // 标题的文字大小
    private var displayText = "默认数据"
    var mContext: Context? = null

    /**
     * lineHeight and the icon sizes hold pixels, already converted from dp.
     */
    private var lineHeight: Float = 0F
    private var iconHeight: Float = 0F
    private var iconWidth: Float = 0F
    private var iconMargin: Float = 0F
    private var iconGravity = 0;

    fun setTitle(name:String){
        title!!.text = name
    }
    /**
     * Code-only constructor: converts 40, 5, 6 and 7 dp to pixels for row height, icon height,
     * icon width and icon margin.
     */
    constructor(context: Context?) : super(context) {
        mContext = context
        lineHeight = ScreenUtil.dp2px(mContext,40F).toFloat()
        iconHeight = ScreenUtil.dp2px(mContext,5F).toFloat()
        iconWidth = ScreenUtil.dp2px(mContext,6F).toFloat()
        iconMargin = ScreenUtil.dp2px(mContext,7F).toFloat()
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        var typedArray: TypedArray =
            mContext!!.obtainStyledAttributes(attrs, R.styleable.FilterTextMenu)
        textColorNormal = typedArray.getColor(
            R.styleable.FilterTextMenu_textColorNormal,
            Color.parseColor("#333333")
        )
        textColorSelected = typedArray.getColor(
            R.styleable.FilterTextMenu_textColorSelected,
            Color.parseColor("#17CB87")
        )
        iconNormal = typedArray.getResourceId(
            R.styleable.FilterTextMenu_iconNormal,
            R.drawable.icon_scenicspot_dropdown
        )
        iconSelected = typedArray.getResourceId(
            R.styleable.FilterTextMenu_iconSelected,
            R.drawable.icon_scenicspot_up
        )
        // Both text sizes are read as plain integers and later used as sp.
        textSize = typedArray.getInt(R.styleable.FilterTextMenu_textMenuSize, 13)
        filterTextSize = typedArray.getInt(R.styleable.FilterTextMenu_filterTextSize, 13)

        // getDimension returns pixels, so XML values given in dp are converted; the fallbacks go
        // through dp2px to match.
        iconWidth = typedArray.getDimension(R.styleable.FilterTextMenu_iconWidht, ScreenUtil.dp2px(mContext,6f).toFloat())
        lineHeight = typedArray.getDimension(R.styleable.FilterTextMenu_lineHeight, ScreenUtil.dp2px(mContext,40f).toFloat())
        iconHeight = typedArray.getDimension(R.styleable.FilterTextMenu_iconHeight, ScreenUtil.dp2px(mContext,5f).toFloat())
        iconGravity = typedArray.getInt(R.styleable.FilterTextMenu_iconGrivaty, 0)
        iconMargin = typedArray.getDimension(R.styleable.FilterTextMenu_iconMargin, ScreenUtil.dp2px(mContext,7f).toFloat())
        displayText = typedArray.getString(R.styleable.FilterTextMenu_displayText) ?: displayText
        // The TypedArray must be recycled once read; initView then builds the children from the
        // values just loaded.
        typedArray.recycle()
        initView()
    }
    private fun initView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        title = TextView(mContext)
        title!!.textSize = textSize.toFloat()
        title!!.text = displayText
        imgArrow = ImageView(mContext)

        var params:LayoutParams?=null
        // 0：图标在标题右侧，其他：图标在标题左侧
        if (iconGravity == 0){
            addView(title)
            addView(imgArrow)
            // addView assigns the arrow default LinearLayout params, so they exist and this cast
            // holds only after the view is added.
            params = imgArrow!!.layoutParams as LayoutParams
            params.width = iconWidth.toInt()
            params.height = iconHeight.toInt()
            params.leftMargin = iconMargin.toInt()
        }else{
            addView(imgArrow)
            addView(title)
            params = imgArrow!!.layoutParams as LayoutParams
            params.width = iconWidth.toInt()
            params.height = iconHeight.toInt()
            params.rightMargin = iconMargin.toInt()
        }
        // Paints the normal colour and icon, since isSelected starts false.
        changeView()
    }

    /**
     * Each call builds a new popup and replaces this view's click listener, so only the menu
     * returned by the latest call opens; the caller fills it with setDatas.
     */
    fun <T:BaseFilterBean> setItemClickListener(itemClick: FilterClickListener<T>):FilterDropMenu<T> {
        var filterDropMenu =
            FilterDropMenu<T>(mContext, lineHeight.toInt(), textColorNormal, textColorSelected, filterTextSize)
        // Runs whichever way the popup closes, whether by outside tap, dismiss button, back key or
        // item tap, so the header returns to its normal look.
        filterDropMenu.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                isSelected = false
                changeView()
            }
        })
        filterDropMenu.onItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // The cast holds because this listener is installed on the menu's own
                // FilterAdapter.
                var theAdapter = adapter as FilterAdapter<T>
                // Single choice: clearing every entry first means tapping position 2 of four
                // leaves only entry 2 selected.
                for (data in theAdapter.data) {
                    data!!.isSelected = false
                }
                theAdapter.data[i]!!.isSelected = true
                title!!.text = theAdapter.data[i]!!.getFilterName()
                adapter.notifyDataSetChanged()
                // The caller gets the entry before the popup closes and the header colour resets.
                itemClick.onItemSelected(theAdapter.data[i]!!)
                filterDropMenu.dismiss()

            }

        })
        this.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // isSelected is this view's selected state and stands for whether the menu is
                // open.
                if (isSelected) {
                    filterDropMenu!!.dismiss()
                } else {
                    filterOnShowListener?.shown()
                    // The qualified this anchors the popup under the header; plain this would be
                    // the anonymous listener.
                    filterDropMenu!!.showAsDropDown(this@FilterTextMenu)
                }
                isSelected = !isSelected
                changeView()
            }
        })

        return filterDropMenu
    }

    /**
     * Applies the selected or normal colour and arrow icon from the current isSelected state.
     */
    private fun changeView() {
        if (isSelected) {
            title!!.setTextColor((textColorSelected))
            imgArrow!!.setImageResource((iconSelected))
        } else {
            title!!.setTextColor(textColorNormal)
            imgArrow!!.setImageResource(iconNormal)
        }
    }

    /**
     * Null means nothing is notified when the menu opens.
     */
    var filterOnShowListener:FilterOnShowListener ?=null

    fun setShownListener(shownListener:FilterOnShowListener){
         filterOnShowListener = shownListener
    }
}
