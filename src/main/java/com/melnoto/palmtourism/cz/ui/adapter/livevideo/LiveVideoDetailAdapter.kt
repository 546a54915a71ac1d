/*
 * Drives a live-video detail screen as one flat list of typed rows: a header for the current
 * video, rows of related videos, and a comment section. Each row's HomeTypes ordinal becomes its
 * view type, and onCreateViewHolder maps it back through HomeTypes.values() to pick a layout. The
 * comment row hosts a nested CommentListAdapter that is built once and only refreshed after that.
 * Callers set the page and pageCount fields, which decide whether that adapter is marked finished.
 * The header also listens on the event bus and bumps its displayed comment count.
 */
package com.melnoto.palmtourism.cz.ui.adapter.livevideo

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.GsonUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CommentMode
import com.melnoto.palmtourism.cz.data.mode.Video
import com.melnoto.palmtourism.cz.data.mode.type.VideoDetailTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoDetailActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.CommentListAdapter
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.wj.eventbus.EventLister
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.base.viewhoder.CustomVhoder

import java.util.ArrayList

class LiveVideoDetailAdapter:BaseAdapter(){

    /**
     * A value of 0 makes video rows show accessCount; any other value makes them show readCount.
     * It also decides which header views are visible.
     */
    var type = 0

    override fun getItemCount() =list.size;

    var list = ArrayList<VideoDetailTypeMode>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        super.onCreateViewHolder(parent, viewType)
        // viewType comes from getItemViewType, so it is always an ordinal of a row's HomeTypes.
        return if (HomeTypes.values()[viewType]==HomeTypes.BANNER){//轮播图
            CustomVhoder(inflater!!.inflate(R.layout.livedetailtop_item_layout, parent, false))
        }else if (HomeTypes.values()[viewType]==HomeTypes.LIST){
            CustomVhoder(inflater!!.inflate(R.layout.livedetailvideo_item_layout, parent, false))
        }else
            if (HomeTypes.values()[viewType]==HomeTypes.COMMENT){
                CustomVhoder(inflater!!.inflate(R.layout.videocomment_item_layout, parent, false))
            }else{
                CustomVhoder(inflater!!.inflate(R.layout.hometop_item_layout, parent, false))
            }

    }

    /**
     * 评论适配器
     */
    var commentAdapter: CommentListAdapter? = null
    var commentCount = 0
    var page = 0
    /**
     * Read with page at the end of the comment branch. For example, page 2 and pageCount 3 give 2
     * >= 2, so isFinsh is true; page 1 gives false.
     */
    var pageCount = 0//已经请求的页码 下一页的页码

    /**
     * 评论列表所在的位置
     */
    var wz = 0

    /**
     * 观看量
     */
    var accessCount = 0
        set(value) {
            field = value
        }

    /**
     * 实现自定义点击
     */
    var commentListener: CommentListAdapter.CommentListener? = null//评论列表的点击事件

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val mode = list[position]
        when(mode.type){
            HomeTypes.BANNER->{//视频播放头
                val video = mode.mode as Video
                holder.itemView.findViewById<TextView>(R.id.name).text = video.name
                // A nonzero accessCount wins; with accessCount 0 and playCount 15, the text is
                // formatted with 15.
                holder.itemView.findViewById<TextView>(R.id.read).text = String.format(context!!.getString(R.string.bfcount),if (video.accessCount!=0)video.accessCount else video.playCount)
                holder.itemView.findViewById<TextView>(R.id.comment_count1).text = String.format(context!!.getString(R.string.plcount),video.commentCount)
                // The selected flag of the name view guards the subscription, so only the first
                // bind of this view registers a listener. A later bind of the same view skips it,
                // and the listener keeps the video and holder from that first bind.
                if (!holder.itemView.findViewById<TextView>(R.id.name).isSelected()){
                    holder.itemView.findViewById<TextView>(R.id.name).setSelected(true)
                    WjEventBus.getInit().subscribe(EventCodes.JQPLCG,Int::class.java,object :EventLister<Int>{
                        override fun postResult(o: Int?) {
                            // Each post of JQPLCG adds exactly one, whatever Int payload it
                            // carries, and rewrites the count text.
                            video.commentCount++
                            holder.itemView.findViewById<TextView>(R.id.comment_count1).text = String.format(context!!.getString(R.string.plcount),video.commentCount)
                        }
                    })
                }
                when{
                    // Any nonzero type hides both views. Type 0 matches the next branch, which
                    // shows view4 and leaves view1 as it was.
                    type!=0->{
                        holder.itemView.findViewById<TextView>(R.id.view4).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.view1).visibility = View.GONE
                    }
                    type!=1->{
                        holder.itemView.findViewById<TextView>(R.id.view4).visibility = View.VISIBLE
                    }
                    else->{
                        holder.itemView.findViewById<TextView>(R.id.view4).visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.view1).visibility = View.VISIBLE
                    }
                }

            }
            HomeTypes.LIST->{//视频列表
                val video = mode.mode as Video
                glide!!.load(video.thumbnail).into(holder.itemView.findViewById<ImageView>(R.id.image))
                holder.itemView.findViewById<TextView>(R.id.title).text = video.name
                holder.itemView.findViewById<TextView>(R.id.yd).text = "${if (type==0)video.accessCount else video.readCount} 次播放"
                holder.itemView.findViewById<TextView>(R.id.pl).text = String.format(context!!.getString(R.string.plcount),video.commentCount)
                //activity跳转
                holder.itemView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Passes the clicked video as JSON with datatype 1, then finishes the
                        // hosting screen. The cast needs the context to be an Activity.
                        AnkoInternals.internalStartActivity(context!!, LiveVideoDetailActivity::class.java, arrayOf(
                            "id" to video.fromObjectId,
                            "data" to GsonUtil.gson2String(video),
                            "datatype" to 1,"objectId" to video.videosObjectId,"name" to video.name))
                        (context!! as Activity).finish()
                    }
                })
            }
            HomeTypes.COMMENT->{//评论列表
                // A comment row without a payload is left unbound.
                if (mode.mode==null) return
                // Records the adapter position of the comment row so it can be found later.
                wz = position
                val mode = mode.mode as CommentMode
                holder.itemView.findViewById<TextView>(R.id.comment_count).text = "("+mode.commentCount+")"
                if (mode.commentList.items.size>0){
                    holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.GONE
                }else holder.itemView.findViewById<TextView>(R.id.nodata).visibility = View.VISIBLE
                // The nested adapter keeps the items list from the first CommentMode it binds.
                // Later binds only call notifyDataSetChanged, so new comments must be added to
                // that same list object to appear.
                if (commentAdapter==null){
                    commentAdapter = CommentListAdapter()
                    commentAdapter!!.list = mode.commentList.items
                    holder.itemView.findViewById<RecyclerView>(R.id.comment_list).adapter = commentAdapter
                    holder.itemView.findViewById<RecyclerView>(R.id.comment_list).layoutManager = CustomLinearLayoutManager(context).setScrollEnabled(false)
                    // The listener reaches the nested adapter only if it is set before the comment
                    // row is first bound.
                    if (commentListener!=null)
                        commentAdapter!!.commentListener = commentListener
                }else commentAdapter!!.notifyDataSetChanged()

                commentAdapter!!.isFinsh = page >= pageCount - 1 //当前页在已加载的数据中，说明已经结束
            }
            else -> {}
        }
    }



    override fun getItemViewType(position: Int): Int {
        // Every row needs a non-null type, or the !! throws here.
        return list[position].type!!.ordinal
    }

    /**
     * Declaration order matters, because each constant's ordinal is used as the view type.
     */
    enum class HomeTypes{
        BANNER,
        LIST,
        COMMENT
    }
}
