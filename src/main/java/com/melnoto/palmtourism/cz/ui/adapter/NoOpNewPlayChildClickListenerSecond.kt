/*
 * A second, separate do-nothing child-item click listener for IndexNewPlayModel rows; as an
 * object, one instance serves every caller.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import com.melnoto.module.easyrecyclerview.OnChildItemClickListener
import com.melnoto.palmtourism.cz.data.mode.index.IndexNewPlayModel

object NoOpNewPlayChildClickListenerSecond: OnChildItemClickListener<IndexNewPlayModel> {
    override fun childItemClick(v: View?, data: IndexNewPlayModel?, pos: Int) {

    }

}
