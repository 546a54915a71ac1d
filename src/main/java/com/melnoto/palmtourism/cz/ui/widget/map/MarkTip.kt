/*
 * Supplies AMap info windows for markers that carry an Item: each call inflates mark_tip_layout,
 * and setName fills in the name, thumbnail and HTML digest and wires two buttons. One button hides
 * the window on its own marker. The other opens AttractionsDetailActivity for the item's objectId,
 * using the context held by MyApplication.
 */
package com.melnoto.palmtourism.cz.ui.widget.map

import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obbevio.view.weight.RoundImageView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.bumptech.glide.Glide
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.type.Item
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity

class MarkTip : AMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker?): View {
        val view = LayoutInflater.from(MyApplication.context!!.get()).inflate(
            R.layout.mark_tip_layout,
            null
        )
        setName(marker, view)
        return view
    }

    override fun getInfoContents(marker: Marker?): View {
        val view = LayoutInflater.from(MyApplication.context!!.get()).inflate(
            R.layout.mark_tip_layout,
            null
        )
        setName(marker, view)
        return view
    }

    private fun setName(marker: Marker?, view: View) {
        // The cast requires every marker shown through this adapter to carry an Item as its
        // object.
        val info = marker?.`object` as Item
        val name = view.findViewById<TextView>(R.id.mark_text)
        name.setText(info.name)
        Glide.with(view).load(info.thumbnail)
            .into(view.findViewById<RoundImageView>(R.id.mark_img))
        val content =  view.findViewById<TextView>(R.id.mark_content)
        // The digest is parsed as HTML markup rather than shown as raw text.
        content.setText(Html.fromHtml(info.digest))
        view.findViewById<ImageView>(R.id.mark_hide).setOnClickListener {
            marker!!.hideInfoWindow()
        }
        view.findViewById<TextView>(R.id.mark_go).setOnClickListener {
            val intent = Intent(MyApplication.context!!.get()!!, AttractionsDetailActivity::class.java)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added before startActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("id",info.objectId)
            MyApplication.context!!.get()?.startActivity(intent)
        }
    }
}
