/*
 * Opens and closes the city and area drop-down from a filter header. While ViewControl.popWindows
 * is null, a click highlights the header and shows cityView in a popup anchored under line1; if
 * the popup is already open, a click dismisses it and clears the reference. On dismiss, the header
 * is un-highlighted. If the city or area index held by the adapters differs from the last applied
 * index in the IntRefs, the refs are updated, areaFilter receives the chosen area code and the
 * header text shows the new choice.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterAdapter
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterCitysAdapter
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlin.jvm.internal.Ref

class FilterAreaOpenClickListener(
    private val holder: View,
    private val context: Context,
    private val cityView: View,
    private val cityChoice: Ref.IntRef,
    private val cityAdapter: FilterCitysAdapter,
    private val areaChoice: Ref.IntRef,
    private val areaAdapter: Ref.ObjectRef<FilterAdapter>,
    private val areaFilter:(key:String)->Unit,
    private val data: ArrayList<FilterMode>,
    private val onItemClickListener:RecyerViewItemListener?
) : View.OnClickListener {


    override fun onClick(p0: View?) {
        // Toggles the drop-down: opens it when closed, closes it when open
        if(ViewControl.popWindows == null) {
            holder.findViewById<TextView>(R.id.hotal_sort1).isSelected = true
            holder.findViewById<ImageView>(R.id.hotal_sort1_img).isSelected = true
            // If dropPopwindow returns null, the safe call skips the setup and popWindows stays
            // null, so the next click tries to open the popup again.
            ViewControl.popWindows = ViewControl.dropPopwindow(
                context as Activity,
                cityView,
                holder.findViewById(R.id.line1)
            )?.apply {
                setOnDismissListener(PopupWindow.OnDismissListener {
                    holder.findViewById<TextView>(R.id.hotal_sort1).isSelected = false
                    holder.findViewById<ImageView>(R.id.hotal_sort1_img).isSelected = false
                    // Only re-filter when the city or area selection changed
                    if (cityChoice.element != cityAdapter.choose||areaChoice.element!=areaAdapter.element!!.choose){
                        cityChoice.element = cityAdapter.choose
                        areaChoice.element = areaAdapter.element!!.choose
                        areaFilter((areaAdapter.element!!.list[areaAdapter.element!!.choose].code))
                        // Area index 0 shows the city name in the header; any other index shows
                        // the area's own name.
                        holder.findViewById<TextView>(R.id.hotal_sort1).text = if(areaAdapter.element!!.choose!=0) areaAdapter.element!!.list[areaAdapter.element!!.choose].name else data[cityAdapter.choose].name
                        // After the header and filter are updated, the optional listener is
                        // notified with position 0.
                        onItemClickListener?.click(cityView,0)
                    }

                })
            }
        }
        else { ViewControl.popWindows!!.dismiss(); ViewControl.popWindows = null }
    }

}
