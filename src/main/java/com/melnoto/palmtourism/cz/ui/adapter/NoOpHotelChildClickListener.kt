/*
 * Shared child-item click listener for HotelDataItem rows whose callback does nothing, so child
 * clicks are ignored.
 */
package com.melnoto.palmtourism.cz.ui.adapter

import android.view.View
import com.melnoto.module.easyrecyclerview.OnChildItemClickListener
import com.melnoto.palmtourism.cz.data.mode.HotelDataItem

object NoOpHotelChildClickListener: OnChildItemClickListener<HotelDataItem> {
    override fun childItemClick(v: View?, data: HotelDataItem?, pos: Int) {

    }

}
