/*
 * Lists store entries of two row kinds: HOTEL rows, which show a `CommentItem` name, and a
 * LOADMORE footer. An entry's enum ordinal is its view type, and `onCreateViewHolder` maps that
 * ordinal back to pick the layout. `isFinsh` switches the footer between its loading and finished
 * panels. `bj` sets the selection mode, and `hasChoose` holds the selected positions. Both setters
 * redraw the whole list.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentItem
import com.melnoto.palmtourism.cz.data.mode.type.StoreTypeMode
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

class StoreAdapter() : BaseAdapter() {
    enum class StoreTypes {
        HOTEL,
        LOADMORE,
    }

    private var recySpace: RecyclerSpace? = null
    var list=ArrayList<StoreTypeMode>()
    /**
     * Read both when the footer is created and when it is bound, so a recycled footer follows the
     * latest value.
     */
    var isFinsh=false
        set(value) {
            field=value
            notifyDataSetChanged()

        }
    /**
     * Holds list positions as values, not as the items themselves.
     */
    var hasChoose=ArrayList<Int>()
    // 0: hide choose view, 1: show it, 2: select all, 3: deselect all
    var bj=0
        set(value) {
            field=value
            // Select-all adds every index of `list`, including any LOADMORE entry. For example, a
            // size of 3 gives [0, 1, 2].
            if (value==2){ hasChoose.clear(); hasChoose.addAll(list.indices) }
            if (value==3) hasChoose.clear()
            notifyDataSetChanged()

        }
    constructor(list: ArrayList<StoreTypeMode>) : this() {
        this.list = list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode=list[position]
        holder.itemView.findViewById<View>(R.id.view).also {
            // Modes 2 and 3 leave the visibility of the choose view unchanged and only set the
            // checkbox.
            when(bj){
                0->{it.visibility=View.GONE}
                1-> {it.visibility=View.VISIBLE}
                2->{
                    holder.itemView.findViewById<CheckBox>(R.id.choose_).isChecked=true
                    // The `contains` check keeps the position from being added twice when a row is
                    // bound again.
                    if (!hasChoose.contains(position)) hasChoose.add(position)
                }
                3->{
                    holder.itemView.findViewById<CheckBox>(R.id.choose_).isChecked=false
                    // On an `ArrayList<Int>`, `remove` removes the matching value, not the element
                    // at that index.
                    hasChoose.remove(position)

                }
            }
        }
        when(mode.type){
            StoreTypes.HOTEL->{
                holder.itemView.findViewById<TextView>(R.id.attractions_name).text = (mode.mode as CommentItem).name
            }
            StoreTypes.LOADMORE->{
                holder.itemView.findViewById<LinearLayout>(R.id.foot_loading).visibility=if (isFinsh) View.GONE else View.VISIBLE
                holder.itemView.findViewById<LinearLayout>(R.id.foot_finish).visibility=if (isFinsh) View.VISIBLE else View.GONE
            }
            else->{
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // This decodes the ordinal returned by `getItemViewType`, so it depends on the order of
        // the enum constants.
        val view=when(StoreTypes.values()[viewType]){
            StoreTypes.LOADMORE->{
                inflater!!.inflate(R.layout.commlib_footview_layout,parent,false)
                    .also {  view->
                        if (isFinsh){
                            view.findViewById<LinearLayout>(R.id.foot_loading).visibility=View.GONE
                            view.findViewById<LinearLayout>(R.id.foot_finish).visibility=View.VISIBLE

                        }else{
                            view.findViewById<LinearLayout>(R.id.foot_loading).visibility=View.VISIBLE
                            view.findViewById<LinearLayout>(R.id.foot_finish).visibility=View.GONE
                        }
                    }
            }
            else->{inflater!!.inflate(R.layout.store_item_layout,parent,false)}
        }
        return CustomVhoder(view)
    }

    /**
     * Throws if an entry's `type` is null.
     */
    override fun getItemViewType(position: Int)=list[position].type!!.ordinal

    override fun getItemCount()=list.size
}
