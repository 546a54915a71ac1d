/*
 * Wraps a focusable PopupWindow holding a RecyclerView list of filter entries, styled by row
 * height, two text colours and a text size fixed at construction. The constructor inflates the
 * layout, then findView wires the list, its FilterAdapter and a dismiss button. Callers then chain
 * setBackGroundColor, setDatas, onItemClickListener and onDissMissListenter, each returning the
 * same menu.
 */
package module.ui.dropmenu

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class FilterDropMenu<T : BaseFilterBean> : PopupWindow {
    var recycler: RecyclerView? = null
    var filterAdapter: FilterAdapter<T>? = null
    var disMissListener: DissMissListener? = null
    /**
     * Both constructors overwrite these defaults before the adapter is built.
     */
    var lineHeight: Int = 40
    var textNormalColor:Int = Color.parseColor("#333333")
    var textSelectedColor:Int = Color.parseColor("#17CB87")
    var textSize:Int = 13
    private var btnDismiss: View? = null//用户点击消失。

    var mContext:Context? = null
    var view:View?=null

    /**
     * Fills the parent's width and sizes the height to the content by delegating to the full
     * constructor.
     */
    constructor(mContext: Context?, lineHeight: Int, textNormalColor:Int, textSelectedColor:Int, textSize:Int)
            : this(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        mContext,
        lineHeight,
        textNormalColor,
        textSelectedColor,
        textSize
    ) {
        this.mContext = mContext
        this.lineHeight = lineHeight
        this.textNormalColor = textNormalColor
        this.textSelectedColor = textSelectedColor
        this.textSize = textSize
    }

    /**
     * Style fields must be assigned before findView, because the FilterAdapter built there copies
     * them once; later changes to these fields do not reach the rows.
     */
    constructor(width: Int, height: Int,mContext: Context?, lineHeight: Int,textNormalColor: Int, textSelectedColor: Int, textSize: Int) : super(width, height) {
        this.mContext =mContext
        this.lineHeight = lineHeight
        this.textNormalColor = textNormalColor
        this.textSelectedColor = textSelectedColor
        this.textSize = textSize
        view = LayoutInflater.from(mContext).inflate(R.layout.easy_pop_filter_menu, null)
        findView(view!!)
        // Focusable plus outside-touchable means a tap outside the popup or the back key dismisses
        // it.
        setFocusable(true)
        view!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setContentView(view)
        setOutsideTouchable(true)
    }
    private fun findView(view: View) {
        recycler = view.findViewById(R.id.recycler_filter_menu)
        btnDismiss = view.findViewById(R.id.btn_dismiss)
        // The dismiss view inside the layout closes the popup, which fires any dismiss listener.
        btnDismiss!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
            }

        })
        recycler!!.layoutManager = LinearLayoutManager(mContext)
        filterAdapter = FilterAdapter(lineHeight, textNormalColor, textSelectedColor, textSize)
        recycler!!.adapter = filterAdapter

    }
    fun setBackGroundColor(bgColor:Int):FilterDropMenu<T>{
        recycler!!.setBackgroundColor(bgColor)
        return this
    }
    /**
     * Replaces the whole list with data and redraws every row.
     */
    fun setDatas(data: MutableList<T>):FilterDropMenu<T>{
        var adapter = filterAdapter
        adapter!!.setNewData(data)
        adapter!!.notifyDataSetChanged()
        return this
    }

    fun onItemClickListener(listener: BaseQuickAdapter.OnItemClickListener):FilterDropMenu<T>{
        filterAdapter!!.setOnItemClickListener(listener)
        return this
    }

    fun onDissMissListenter(listener: DissMissListener):FilterDropMenu<T>{
        this.disMissListener = listener
        // PopupWindow holds one dismiss listener, so this replaces any earlier one, including the
        // one FilterTextMenu.setItemClickListener sets to reset its title.
        this.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
              disMissListener?.dismiss()
            }

        })
        return this
    }
    interface DissMissListener{
        fun dismiss()
    }
}
