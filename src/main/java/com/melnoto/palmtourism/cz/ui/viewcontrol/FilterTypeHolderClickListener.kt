/*
 * Opens a drop-down filter popup under a list header and applies the chosen type when it closes. A
 * tap opens the popup into the shared ViewControl.popWindows slot, or closes it if the slot is
 * already filled. While the popup is open, the header label and arrow are shown as selected. On
 * dismiss, the choices from two adapters are compared with the stored ones. If they differ, the
 * type filter callback, header text and item listener are updated from them.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterAdapter
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterCitysAdapter
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlin.jvm.internal.Ref

// Toggles the hotel type popup; when it closes, applies the newly chosen type filter
class FilterTypeHolderClickListener(private val holder: RecyclerView.ViewHolder, private val context: Context?, private val hotelTypeView: View, private val choose: Ref.IntRef, private val hotelTypeAdapter: FilterCitysAdapter, private val choose1: Ref.IntRef, private val hotelTypeAdapter1: Ref.ObjectRef<*>,  private val typeFilter: (hotel: String) -> Unit,private val hotelTyps: ArrayList<FilterMode>, private val onItemClickListener: RecyerViewItemListener?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Only a null check decides the toggle; the slot is emptied here and in onDismiss, so a
        // popup closed any other way still lets the next tap open a new one.
        if (ViewControl.popWindows != null) {
            ViewControl.popWindows!!.dismiss()
            ViewControl.popWindows = null
        } else {
            holder.itemView.findViewById<TextView>(R.id.hotal_sort2).isSelected = true
            holder.itemView.findViewById<ImageView>(R.id.hotal_sort2_img).isSelected = true
            // The popup shows hotelTypeView and is anchored to the holder's line1 view; context
            // must be a non-null Activity or the casts throw.
            ViewControl.popWindows =
                ViewControl.dropPopwindow(context!! as Activity, hotelTypeView, holder.itemView.findViewById(R.id.line1))
            ViewControl.popWindows?.setOnDismissListener(object :
                PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    holder.itemView.findViewById<TextView>(R.id.hotal_sort2).isSelected = false
                    holder.itemView.findViewById<ImageView>(R.id.hotal_sort2_img).isSelected = false
                    ViewControl.popWindows = null
                    // The filter is applied only if the primary or secondary adapter choice
                    // differs from the stored value, so closing the popup without a new pick
                    // changes nothing.
                    if (choose.element != hotelTypeAdapter.choose || choose1.element != (hotelTypeAdapter1.element as FilterAdapter?)!!.choose) {
                        // Bounds guard for the list index below; for example, with a list of 3
                        // entries and choose 3, the whole update is skipped and the stored choices
                        // stay as they were.
                        if ((hotelTypeAdapter1.element as FilterAdapter?) != null && (hotelTypeAdapter1.element as FilterAdapter?)!!.choose < (hotelTypeAdapter1.element as FilterAdapter?)!!.list.size) {
                            choose.element = hotelTypeAdapter.choose
                            choose1.element = (hotelTypeAdapter1.element as FilterAdapter?)!!.choose
                            // The callback receives the code of the secondary adapter's chosen
                            // entry, not the primary one.
                            typeFilter((hotelTypeAdapter1.element as FilterAdapter?)!!.list[(hotelTypeAdapter1.element as FilterAdapter?)!!.choose].code)
                            // A non-zero secondary choice labels the header with that entry's
                            // name; otherwise the primary choice is used, e.g. choose 0 and
                            // primary 2 gives hotelTyps[2].name.
                            holder.itemView.findViewById<TextView>(
                                R.id.hotal_sort2
                            ).text =
                                if ((hotelTypeAdapter1.element as FilterAdapter?)!!.choose != 0) {
                                    (hotelTypeAdapter1.element as FilterAdapter?)!!.list[(hotelTypeAdapter1.element as FilterAdapter?)!!.choose].name
                                } else {
                                    hotelTyps[hotelTypeAdapter.choose].name
                                }
                            // The listener is told about the change with the popup's view and
                            // position 0.
                            onItemClickListener?.click(hotelTypeView, 0)

                        }


                    }
                }
            })
        }
    }

}
