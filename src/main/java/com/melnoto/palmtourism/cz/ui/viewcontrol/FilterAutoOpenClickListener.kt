/*
 * Opens and closes the sort drop-down for a RecyclerView header row. While ViewControl.popWindows
 * is null, a click highlights the hotal_sort views and shows anchorView in a popup under line1,
 * storing it as the shared popup; otherwise a click dismisses and clears that popup. Each dismiss
 * applies the sort chosen in autoAdapter. It records the index in choose, shows the entry's name
 * in the header and passes the entry's key to autoFilter, or its value when the key is empty.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterAdapter
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlin.jvm.internal.Ref

class FilterAutoOpenClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val context: Context,
    private val anchorView: View,
    private val choose: Ref.IntRef,
    private val autoAdapter: FilterAdapter,
    private val hotelSort: ArrayList<FilterMode>,
    private val autoFilter: (key: String) -> Unit,
    private val onItemClickListener: RecyerViewItemListener?
) : View.OnClickListener {

        override fun onClick(p0: View?) {
            // Toggles the drop-down: opens it when closed, closes it when open
            if (ViewControl.popWindows == null) {
                holder.itemView.findViewById<TextView>(R.id.hotal_sort).isSelected = true
                holder.itemView.findViewById<ImageView>(R.id.hotal_sort_img).isSelected = true
                // dropPopwindow must return a popup here, since a null result throws
                // NullPointerException through !!.
                ViewControl.popWindows = ViewControl.dropPopwindow(
                    context as Activity,
                    anchorView,
                    holder.itemView.findViewById(R.id.line1)
                )!!.apply {
                  setOnDismissListener {
                        holder.itemView.findViewById<TextView>(R.id.hotal_sort).isSelected = false
                        holder.itemView.findViewById<ImageView>(R.id.hotal_sort_img).isSelected = false
                        // There is no change check, so every close records the index and runs the
                        // filter again, even when the index is the same as before.
                        choose.element = autoAdapter.choose
                        // autoAdapter.choose must be a valid index into hotelSort, because the
                        // same index selects the name, key and value.
                        holder.itemView.findViewById<TextView>(R.id.hotal_sort).text =
                            hotelSort[autoAdapter.choose].name
                        // Filter by key when present, otherwise by value
                        if(hotelSort[autoAdapter.choose].key.length>0){
                            autoFilter(hotelSort[autoAdapter.choose].key)
                        }else{
                            autoFilter(hotelSort[autoAdapter.choose].value)
                        }
                       // The optional listener is notified with anchorView and position 0 once the
                       // header and filter have been updated.
                       onItemClickListener?.click(anchorView,0)
                    }
                }
            } else { ViewControl.popWindows!!.dismiss(); ViewControl.popWindows = null }
        }
    }
