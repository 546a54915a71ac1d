/*
 * Expands a shortened list when tapped. It hides the tick_more row, shows tick_more_, and lets
 * tickedAdapter bind every entry of list.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import java.util.ArrayList

internal class TickMoreClickListener(private val holder: RecyclerView.ViewHolder, private val tickedAdapter: TickedAdapter, private val list: ArrayList<Any>) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.itemView.findViewById<LinearLayout>(R.id.tick_more).visibility = View.GONE
        holder.itemView.findViewById<LinearLayout>(R.id.tick_more_).visibility = View.VISIBLE
        // Setting count to the full size and notifying rebinds all rows. An empty list gives a
        // count of zero.
        tickedAdapter.count = list.size
        tickedAdapter.notifyDataSetChanged()
    }
}
