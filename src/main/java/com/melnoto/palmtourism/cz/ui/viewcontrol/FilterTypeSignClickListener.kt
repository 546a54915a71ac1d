/*
 * Opens a single-list type filter popup below a list header and applies the chosen type when it
 * closes. A tap either closes the popup held in the shared ViewControl.popWindows slot or shows a
 * new one. On dismiss, the header is deselected and the adapter's choice is compared with the
 * stored index. The filter callback runs only if the choice has changed.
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
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlin.jvm.internal.Ref

// Toggles the type popup; when it closes, applies the newly chosen type filter
class FilterTypeSignClickListener(private val holder: RecyclerView.ViewHolder, private val context: Context?, private val view: View, private val choose: Ref.IntRef, private val autoAdapter: FilterAdapter,private val typeFilter: (hotel: String) -> Unit,private val hotelType: ArrayList<FilterMode>, private val onItemClickListener: RecyerViewItemListener?) :
    View.OnClickListener {


    override fun onClick(v: View?) {

        // The popup slot is shared, so while it is showing this tap closes it instead of opening
        // another.
        if (ViewControl.popWindows != null && ViewControl.popWindows!!.isShowing) {
            ViewControl.popWindows!!.dismiss()
            ViewControl.popWindows = null
        } else {
            holder.itemView.findViewById<TextView>(R.id.hotal_sort2).isSelected = true
            holder.itemView.findViewById<ImageView>(R.id.hotal_sort2_img).isSelected = true
            // The popup content is view and its anchor is the holder's line1 view; a null or
            // non-Activity context makes the cast throw.
            ViewControl.popWindows = ViewControl.dropPopwindow(context as Activity,view,holder.itemView.findViewById(R.id.line1))
          // onDismiss leaves popWindows set, so the isShowing check above is what lets the next
          // tap open a fresh popup.
          ViewControl.popWindows!!.setOnDismissListener(object :
                PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    holder.itemView.findViewById<TextView>(R.id.hotal_sort2).isSelected = false
                    holder.itemView.findViewById<ImageView>(R.id.hotal_sort2_img).isSelected = false
                    // choose holds the last applied index; if it equals the adapter's, closing the
                    // popup keeps the current filter and label.
                    if (choose.element != autoAdapter.choose) {
                        choose.element = autoAdapter.choose
                        // autoAdapter.choose indexes hotelType, so both lists must line up entry
                        // by entry.
                        typeFilter(hotelType[autoAdapter.choose].code)
                        holder.itemView.findViewById<TextView>(
                            R.id.hotal_sort2
                        ).text =
                            hotelType[autoAdapter.choose].name
                        // Listener is notified with position 0 after the filter and label have
                        // been updated.
                        onItemClickListener?.click(view, 0)

                    }


                }
            })
        }
    }

}
