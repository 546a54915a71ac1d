/*
 * Base RecyclerView adapter that by default shows no items and binds nothing, and gives subclasses
 * shared inflater, Glide, context and click-listener fields. The first onCreateViewHolder call
 * fills each field that is still null from the parent view's context, so the getters return null
 * before any holder is created unless a subclass sets the fields itself.
 */
package com.wj.ui.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.wj.ui.base.viewhoder.CustomVhoder
import com.wj.ui.interfaces.RecyerViewItemListener

open class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var inflater: LayoutInflater? = null
    @JvmField var glide: RequestManager? = null
    @JvmField var onItemClickListener: RecyerViewItemListener? = null
    @JvmField var context: Context? = null
    // Subclasses read these both as properties and through the getters.
    fun getInflater() = inflater
    fun getGlide() = glide
    fun getContext() = context
    fun getOnItemClickListener() = onItemClickListener
    fun setOnItemClickListener(listener: RecyerViewItemListener?) { onItemClickListener = listener }

    init {
        // Stable ids are on, but getItemId returns the position, so an id follows the slot and not
        // the item in it.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (context == null)
            context = parent.context
        if (inflater == null)
            inflater = LayoutInflater.from(context)
        if (glide == null)
            glide = Glide.with(context!!)
        return CustomVhoder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

}
