/*
 * Single shared child-item click listener for IndexNewPlayModel rows whose callback ignores the
 * view, data and position.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import com.melnoto.module.easyrecyclerview.OnChildItemClickListener
import com.melnoto.palmtourism.cz.data.mode.index.IndexNewPlayModel

object NoOpNewPlayChildClickListener: OnChildItemClickListener<IndexNewPlayModel> {
    override fun childItemClick(v: View?, data: IndexNewPlayModel?, pos: Int) {

    }

}
