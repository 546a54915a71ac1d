package com.melnoto.module.actionmenu

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** One cell per item: an icon over a label inside a vertical LinearLayout, filled by [load]. */
class ActionMenuAdapter<T>(
    private val list: List<T>,
    private val context: Context,
    private val load: ActionLoadDataListener<T>,
    private val click: ActionClickListener
) : RecyclerView.Adapter<ActionMenuAdapter.Holder>() {

    class Holder(val cell: LinearLayout, val icon: ImageView, val label: TextView) : RecyclerView.ViewHolder(cell)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val dm = context.resources.displayMetrics
        /**
         * Converts dp to whole pixels by truncating with this device's density, e.g. 40dp at
         * density 2.75 gives 110px.
         */
        fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, dm).toInt()
        val cell = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(0, dp(8f), 0, dp(8f))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        cell.addView(icon, LinearLayout.LayoutParams(dp(40f), dp(40f)))
        val label = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER
            setSingleLine()
        }
        cell.addView(label, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(6f) })
        return Holder(cell, icon, label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Recycled holders are bound again, so the listener must set both views on every call or
        // they keep the previous item's content.
        load.loadData(list[position], holder.icon, holder.label)
        // The position is read when the tap happens rather than captured here, so it stays right
        // after items move without a rebind; NO_POSITION, a holder being removed, is ignored.
        holder.cell.setOnClickListener { v ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) click.onClick(v, pos)
        }
    }

    override fun getItemCount() = list.size
}
