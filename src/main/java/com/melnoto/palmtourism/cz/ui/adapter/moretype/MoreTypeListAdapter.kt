/*
 * Shows a list of entries, each with an icon and a name, and opens a screen for an entry when it
 * is tapped. The adapter keeps its own list, which is filled once at construction and sizes the
 * RecyclerView. onCreateViewHolder inflates a row and onBindViewHolder fills it, using the
 * context, inflater and glide fields from BaseAdapter after the matching super call. A tap opens a
 * web page when the entry has a link; otherwise the entry's key picks the activity to start.
 */
package com.melnoto.palmtourism.cz.ui.adapter.moretype

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbStrUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.MoreTypeItemMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.im.messages.MessageListActivity
import com.melnoto.palmtourism.cz.ui.activity.ActivitysActivity
import com.melnoto.palmtourism.cz.ui.activity.RecommendOneActivity
import com.melnoto.palmtourism.cz.ui.activity.ScenicTourActivity
import com.melnoto.palmtourism.cz.ui.activity.TouristInformationActivity
import com.melnoto.palmtourism.cz.ui.activity.VoicesGuideActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsNewsActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsTrafficActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.culturalinnovation.CulturalInnovationListActivity
import com.melnoto.palmtourism.cz.ui.activity.culture.CultureOneActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedListActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.activity.qa.InputComplaintActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.TourismListActivity
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ktutils.startActivity
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder
import kotlinx.android.synthetic.main.moretypelist_item_layout.view.*

class MoreTypeListAdapter : BaseAdapter {
    // Backing store for the rows; it is never changed after construction here.
    private val list = ArrayList<MoreTypeItemMode>()

    // With no list, the adapter reports zero items.
    constructor(){
    }

    // The items are copied in with addAll, so later changes to the caller's list do not reach this
    // adapter.
    constructor(list: ArrayList<MoreTypeItemMode>){
        this.list.addAll(list)
    }


    // The count bounds the positions passed to onBindViewHolder, so list[position] stays in range.
    override fun getItemCount() = list.size

    // Each bind sets the icon, the name and the tap behaviour for the row at position.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        // Glide loads the icon from mode.icon_url into the row's image view.
        glide!!.load(mode.icon_url).into(holder.itemView.image)
        holder.itemView.title.text = mode.name
        // The phone complaint entry is handed to ViewControl.playPhone with Statices.phone and
        // gets no click listener from this adapter.
        if ("target.phoneComplaint.list" == mode.key){
            ViewControl.playPhone(context!!, holder.itemView, Statices.phone)
        }
        else  {
            // A non-empty link opens in the web page; otherwise the key picks the screen
            holder.itemView.setOnClickListener {
                // A link that is not empty takes priority over any key, so an entry with a known
                // key still opens WebActivity with that link and an empty title. Keys that match
                // no branch also go to WebActivity with mode.link.
                if (!AbStrUtil.isEmpty(mode.link.toString())) {
                    context!!.startActivity<WebActivity>("url" to mode.link, "title" to "")
                } else when (mode.key) {
                    "target.scenic.list" -> context!!.startActivity<AttractionsActivity>()
                    "target.agritourism.list" -> context!!.startActivity<GeneratedListActivity>()
                    "target.hotel.list" -> context!!.startActivity<HotelListActivity>()
                    "target.gourmet.list" -> context!!.startActivity<FoodListActivity>()
                    "target.route.list" -> context!!.startActivity<TourismListActivity>()
                    "target.tourist.travel.new.list" + mode.link -> context!!.startActivity<AttractionsNewsActivity>()
                    "target.cultural.list" -> context!!.startActivity<CultureOneActivity>("type" to mode.CategoryObjectId)
                    "target.tourist.recommend.list" -> context!!.startActivity<RecommendOneActivity>("type" to mode.CategoryObjectId)
                    "target.activity.list" -> context!!.startActivity<ActivitysActivity>("type" to mode.CategoryObjectId)
                    "target.culturalMap.list" -> context!!.startActivity<CulturalInnovationListActivity>()
                    "target.live.list" -> context!!.startActivity<LiveVideoActivity>()
                    "target.scenic.audio.list" -> context!!.startActivity<VoicesGuideActivity>()
                    "target.scenic.guide.list" -> context!!.startActivity<ScenicTourActivity>()
                    "target.info.list" -> context!!.startActivity<TouristInformationActivity>()
                    "target.onlineComplaint.list" -> context!!.startActivity<InputComplaintActivity>()
                    "target.voiceComplaint.list" -> {
                        // Voice complaints need a signed-in user, so a null Statices.userInfoMode
                        // sends the user to LoginActivity instead of MessageListActivity.
                        if (Statices.userInfoMode == null)
                            context!!.startActivity<LoginActivity>()
                        else
                            context!!.startActivity<MessageListActivity>()
                    }
                    "target.scenic.passengerFlow.list" -> context!!.startActivity<AttractionsTrafficActivity>()
                    else -> context!!.startActivity<WebActivity>("url" to mode.link, "title" to "")
                }


            }
        }
    }

    // Called before onBindViewHolder for each new row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // The row is inflated with parent but not attached to it (false), because RecyclerView
        // adds the view itself.
        return CustomVhoder(inflater!!.inflate(R.layout.moretypelist_item_layout, parent, false))
    }
}
