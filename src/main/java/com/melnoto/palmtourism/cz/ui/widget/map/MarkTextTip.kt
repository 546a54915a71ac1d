/*
 * Supplies AMap info windows that show only a marker's name, taken from the CulturalInnovationItem
 * attached to that marker. Each call to either adapter method inflates a fresh mark_text_layout
 * view, and setName fills in the name.
 */
package com.melnoto.palmtourism.cz.ui.widget.map

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.CulturalInnovationItem

class MarkTextTip : AMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker?): View {
        val view = LayoutInflater.from(MyApplication.context!!.get()).inflate(
            R.layout.mark_text_layout,
            null
        )
        setName(marker, view)
        return view
    }

    override fun getInfoContents(marker: Marker?): View {
        val view = LayoutInflater.from(MyApplication.context!!.get()).inflate(
            R.layout.mark_text_layout,
            null
        )
        setName(marker, view)
        return view
    }

    private fun setName(marker: Marker?, view: View) {
        // The marker's attached object must be a CulturalInnovationItem; with any other type, or a
        // null marker, this cast throws.
        val info = marker?.`object` as CulturalInnovationItem
        val name = view.findViewById<TextView>(R.id.mark_text)
        name.setText(info.name)
    }
}
