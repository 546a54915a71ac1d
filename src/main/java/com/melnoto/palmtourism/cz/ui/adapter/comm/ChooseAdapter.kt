/*
 * Binds the items of a looping carousel, each one an image with a caption underneath it. Every
 * item is sized from the screen width, its caption comes from the bound entry's name and its
 * picture is loaded from that entry's url. A tap on an item reports its bound position to
 * bannerListener when one is set.
 */
package com.melnoto.palmtourism.cz.ui.adapter.comm

import android.view.LayoutInflater
import android.view.ViewGroup
import com.obbevio.util.Tools
import com.bumptech.glide.Glide
import com.melnoto.module.banner.listener.OnBannerListener
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.ui.widget.ImgText
import com.melnoto.palmtourism.cz.ui.widget.looprecyclerview.RLoopRecyclerView
import com.wj.ui.base.viewhoder.CustomVhoder

/**
 * @Title: ChooseAdapter.class
 * @Package com.melnoto.palmtourism.cz.ui.adapter.comm
 * @Description: 精选广告adapter
 * **/
class ChooseAdapter :
    RLoopRecyclerView.LoopAdapter<CustomVhoder>() {
    /**
     * Created on the first onCreateViewHolder call from the parent's context, then reused for
     * every later item.
     */
    private var inflater: LayoutInflater? = null

    override fun onBindLoopViewHolder(holder: CustomVhoder?, position: Int) {
        // Width is half the screen width and height is three fifths of it, divided before
        // multiplying. For example, 1080 gives 1080/2 = 540 by 1080/5*3 = 648.
        val params = ViewGroup.LayoutParams(
            Tools.getScreenWH(MyApplication.context!!.get())[0] / 2, Tools.getScreenWH(
                MyApplication
                    .context!!.get()
            )[0] / 5 * 3
        )
        holder!!.itemView.layoutParams = params
        val imgvText: ImgText? = holder.itemView.findViewById(R.id.imgtext)
        imgvText!!.type = ImgText.TYPE.BOTTOM
        imgvText.text!!.text = datas[position].name
        Glide.with(holder!!.itemView.context ).load(datas[position].url)
            .into(imgvText.img!!)
        // bannerListener is read at click time, so a listener set after binding still receives
        // clicks. The position is the one captured at bind time.
        holder.itemView.setOnClickListener {
            if (bannerListener != null) {
                bannerListener!!.OnBannerClick(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomVhoder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return CustomVhoder(inflater!!.inflate(R.layout.transformerviewpager_itrm_layout, parent, false))
    }

    var bannerListener: OnBannerListener? = null

}
