/*
 * A bare ViewHolder for adapters that only need itemView.
 */
package com.wj.ui.base.viewhoder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomVhoder(itemView: View) : RecyclerView.ViewHolder(itemView)
