/*
 * Shows a named star bar for each GeneratedPlItem and records the user's changes so a caller can
 * read them back as JSON. onBindViewHolder starts each bar from grades when the user has rated
 * that row, and otherwise from the item's own grade. The bar's listener writes user changes into
 * grades, and jsonArray later reads grades against list, so only rows the user touched appear in
 * the output.
 */
package com.melnoto.palmtourism.cz.ui.adapter.generated

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.GeneratedPlItem
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * 评分项: one star bar per item. jsonArray holds {objectId,name,grade} of the items the user rated.
 */
class GeneratedPfAdapter(var list: ArrayList<GeneratedPlItem>) : BaseAdapter() {
    /**
     * Maps row position to the star count the user chose. LinkedHashMap keeps the order in which
     * rows were first rated, and jsonArray emits entries in that order.
     */
    private val grades = LinkedHashMap<Int, Int>()

    /**
     * Built fresh on every read, with one object per rated row. Name and objectId are looked up in
     * list by the stored position.
     */
    val jsonArray: JsonArray
        get() = JsonArray().also { array ->
            grades.forEach { (pos, grade) ->
                array.add(JsonObject().apply {
                    addProperty("objectId", list[pos].objectId)
                    addProperty("name", list[pos].name)
                    addProperty("grade", grade)
                })
            }
        }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = list[position]
        holder.itemView.findViewById<TextView>(R.id.title).text = item.name + ":"
        val bar = holder.itemView.findViewById<ScaleRatingBar>(R.id.simpleRatingBar)
        bar.setIsIndicator(false)
        // The user's choice wins over the server grade, so a recycled row still shows what was
        // picked.
        bar.setRating((grades[position] ?: item.grade).toFloat())
        bar.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
                // toInt truncates, so 3.5 stars is stored as 3. The setRating call above reports
                // fromUser as false, so rebinding a row never adds an entry.
                if (fromUser) grades[position] = rating.toInt()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        return CustomVhoder(inflater!!.inflate(R.layout.servicestart_item_layout, parent, false))
    }
}
