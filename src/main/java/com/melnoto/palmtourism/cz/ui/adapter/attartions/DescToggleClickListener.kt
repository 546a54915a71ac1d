/*
 * Toggles an attraction description between collapsed and expanded. The more icon's rotation is
 * the only record of which state the text is in.
 */
package com.melnoto.palmtourism.cz.ui.adapter.attartions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R

internal class DescToggleClickListener(private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only a rotation of exactly 0 counts as collapsed. Any other angle, not just 90, takes
        // the collapse branch.
        if (holder.itemView.findViewById<ImageView>(R.id.attraction_desc_more).rotation == 0f) {
            holder.itemView.findViewById<ImageView>(R.id.attraction_desc_more).rotation = 90f
            // Expanding raises the limit to 100 lines, so longer text is still cut off there.
            holder.itemView.findViewById<TextView>(R.id.attraction_desc_tv).maxLines = 100
            // Asks for a new layout pass so the changed line limit takes effect.
            holder.itemView.findViewById<TextView>(R.id.attraction_desc_tv).requestLayout()
        } else {
            holder.itemView.findViewById<ImageView>(R.id.attraction_desc_more).rotation = 0f
            // Collapsing returns the text to four lines and resets the icon's angle.
            holder.itemView.findViewById<TextView>(R.id.attraction_desc_tv).maxLines = 4
            holder.itemView.findViewById<TextView>(R.id.attraction_desc_tv).requestLayout()
        }
    }
}
