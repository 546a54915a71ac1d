/*
 * Shows a detail screen for one item whose id comes from the launching intent or from a deep
 * link's query parameter, drawn as a single RecyclerView of GeneratedDetailTypeMode rows, each
 * tagged with a GeneratedType. resh fetches the detail, and bindData turns it into typed rows and
 * attaches the adapter; pjResult and reshComment then add further sections when their responses
 * arrive. Rows go in through addSort, which keeps the list ordered by type ordinal, so each
 * section lands in enum order whatever order the responses come back in. reshList pages in TYPE
 * rows for the selected special service, and onResume reloads comments when the adapter raises
 * isResh.
 */
package com.melnoto.palmtourism.cz.ui.activity.generated

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbStrUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.GeneratedDetailMode
import com.melnoto.palmtourism.cz.data.mode.type.GeneratedDetailTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.generated.GeneratedDetailAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_generateddetail.*
import java.util.Comparator

class GeneratedDetailActivity : PtBaseActivity(){
    private var adapter = GeneratedDetailAdapter()
    /**
     * Stays true until bindData has run, so onResume does not reload comments before the first
     * detail is shown.
     */
    private var isFrist = true
    /**
     * Nothing in this class changes it, so every comment request asks for page 0.
     */
    private var commentPage = 0
    private var objectId : String = ""
    private var name : String = ""
    /**
     * Special service whose TYPE rows are loaded on scroll; bindData sets it to the first service
     * and an item click replaces it.
     */
    private var typeObjectId : String = ""
    override fun bindLayout(): Int {
        return R.layout.activity_generateddetail
    }

    /**
     * Next page passed to generatedpush; starts at 1 because bindData already adds the rows from
     * specialServiceList, and an item click resets it to 0.
     */
    private var page = 1
    /**
     * True while no list request is in flight; reshList clears it before requesting, and both the
     * success and finsh_ callbacks set it back.
     */
    private var isFinsh = true

    override fun initData() {
        title.visibility = View.GONE
        objectId = intent.getStringExtra("id") ?: ""
        bar_title?.visibility = View.VISIBLE
        bar_title.setTextColor(resources.getColor(R.color.text_color))
         val intent: Intent = getIntent()
        val data: Uri? = intent.data
        // a deep link may carry the id as a query parameter
        if (data?.getQueryParameter("id")!=null){
           // A deep-link id overrides the intent extra.
           objectId = data.getQueryParameter("id")

        }
        share.objectId = objectId
        // The success callback of resh cancels this dialog.
        ViewControl.loadingDialog(this)
        adapter.isShowMore = true
        resh()
        back.setOnClickListener {
            finish()
        }
        view_top.setBackgroundResource(android.R.color.white)
        back?.setImageResource(R.drawable.back)
        view_top.findViewById<View>(2131297252)?.isSelected = true
        share.findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.share_)
        // Lets adapter rows ask the list to jump to a given position.
        adapter.scrollTo = object : RecyerViewItemListener {
            override fun click(view: View, postion: Int) {
          recy_list.scrollToPosition(postion)
            }
        }
    }

    override fun resh() {
        // Each successful response rebuilds the whole row list through bindData.
        HttpManager.generateddetail(objectId,success_ = {
            name = it.name
                bindData(it)
             bar_title.text = it.name
            ViewControl.loadingDialog?.cancel()

        })
    }

    private fun reshList(specialServiceObjectId: String) {
        // Skips the request after destroy, while another request is running, or once the adapter
        // reports the last page.
        if (!isDestroyed&&isFinsh&&!adapter.isFinsh){
            isFinsh = false
            HttpManager.generatedpush(objectId,specialServiceObjectId,page,success_ = {
                if (page == 0){
                    // Page 0 means a service was just clicked, so its rows replace those of the
                    // previous service.
                    removeMode(GeneratedDetailAdapter.GeneratedType.TYPE)
                }
                it.items.forEach {
                    val mode = GeneratedDetailTypeMode()
                    mode.type =  GeneratedDetailAdapter.GeneratedType.TYPE
                    mode.mode = it
                  adapter.list?.addSort(mode)
                }
                var i = 0
                for (i1 in 0 until (adapter.list!!.size)) {
                    if (adapter.list!![i1].type==GeneratedDetailAdapter.GeneratedType.TYPE){
                        i++
                    }
                }
                adapter.isNotData = i<1
                adapter.notifyDataSetChanged()
                adapter.isFinsh = it.page + 1 >= it.pageCount || it.pageCount == 0
                page++
                isFinsh = true
            }, finsh_ = {
                isFinsh = true
            })
        }
    }
    fun bindData(generatedDetailMode: GeneratedDetailMode){
        val list: ArrayList<GeneratedDetailTypeMode> = ArrayList()
        var mode = GeneratedDetailTypeMode()
        mode.type = GeneratedDetailAdapter.GeneratedType.TOP
        mode.mode = generatedDetailMode
        list.add(mode)
        // Food rows need a non-empty list, while video rows only need a non-null one.
        if (generatedDetailMode.recommendFood!=null&&!generatedDetailMode.recommendFood.isEmpty()) {
            mode = GeneratedDetailTypeMode()
            mode.type = GeneratedDetailAdapter.GeneratedType.FOOD
            mode.mode = generatedDetailMode.recommendFood
            list?.addSort(mode)
        }

         if (generatedDetailMode.videos!=null) {
             mode = GeneratedDetailTypeMode()
             mode.type = GeneratedDetailAdapter.GeneratedType.VIDEO
             mode.mode = generatedDetailMode.videos
             list?.addSort(mode)
         }

          // Adds a header row without data, then a TYPE_TOP row carrying the service list.
          if (generatedDetailMode.specialService!=null){
              mode = GeneratedDetailTypeMode()
              mode.type = GeneratedDetailAdapter.GeneratedType.TYPE_HEADER
              list?.addSort(mode)
              mode = GeneratedDetailTypeMode()
              mode.type = GeneratedDetailAdapter.GeneratedType.TYPE_TOP
              mode.mode = generatedDetailMode.specialService
              list?.addSort(mode)
              if (generatedDetailMode.specialService!!.size > 0) typeObjectId  = generatedDetailMode.specialService!![0].objectId
          }



            // The result arrives after this method returns; by then the local list has been
            // assigned to adapter.list, so inserting into it and notifying refreshes the screen.
            HttpManager.pjResult(generatedDetailMode.objectId!!,generatedDetailMode.className!!,{
                mode = GeneratedDetailTypeMode()
                mode.type = GeneratedDetailAdapter.GeneratedType.SERVICER
                mode.mode = it
                list?.addSort(mode)
                adapter?.notifyDataSetChanged()
            })



         if (generatedDetailMode.specialServiceList!=null){
             // The more option shows only when the first page has items.
             adapter.isShowMore = !(generatedDetailMode.specialServiceList!!.items==null||generatedDetailMode.specialServiceList!!.items.isEmpty())
             generatedDetailMode.specialServiceList!!.items?.forEach {
                 mode = GeneratedDetailTypeMode()
                 mode.type = GeneratedDetailAdapter.GeneratedType.TYPE
                 mode.mode = it
                 list?.addSort(mode)
             }
             // A pageCount of 0 or 1 means there is nothing more to page in.
             adapter.isFinsh = generatedDetailMode.specialServiceList!!.pageCount <= 1
         }
        isFrist = false
        reshComment(objectId)

        adapter.list = list
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(this)
            // reshList reads typeObjectId when the callback fires, so it follows any later click.
            ViewControl.loadMore(activity, recy_list as RecyclerView,adapter) {
                reshList(typeObjectId)
            }

        adapter.setOnItemClickListener(object :RecyerViewItemListener{
            override fun click(view: View, postion: Int) {
                if (null != generatedDetailMode?.specialService) {
                    // Positions beyond the service list are ignored.
                    if (postion < generatedDetailMode.specialService!!.size) {
                        typeObjectId  = generatedDetailMode.specialService!![postion].objectId
                        page = 0
                        // Clearing isFinsh lets reshList run again even after the previous service
                        // reached its last page.
                        adapter?.isFinsh = false
                        reshList(generatedDetailMode.specialService!![postion].objectId)
                    }
                }
            }

        })

        // These !! calls throw if the detail has no className or objectId.
        adapter.className = generatedDetailMode.className!!
        adapter.id = generatedDetailMode.objectId!!


    }

    private fun reshComment(objectId: String) {
        HttpManager.commentlist(objectId, commentPage, {

            // Removing first keeps a single COMMENT row across reloads.
            removeMode(GeneratedDetailAdapter.GeneratedType.COMMENT)
                    val mode = GeneratedDetailTypeMode()
                    mode.type = GeneratedDetailAdapter.GeneratedType.COMMENT
                    mode.mode = it
                    adapter.list?.addSort(mode)
                    // Refreshes every row except position 0.
                    adapter.notifyItemRangeChanged(1,adapter.itemCount-1)

        }, {
        })
    }

    /**
     * Matches are collected first and removed afterward, so the list is not changed while it is
     * being iterated.
     */
    private fun removeMode(type: GeneratedDetailAdapter.GeneratedType) {
        if (adapter.list==null){
            return
        }
        val list: ArrayList<GeneratedDetailTypeMode> = ArrayList()
        adapter?.list?.forEach {
            if (it.type==type){
                list?.add(it)
            }
        }
        adapter?.list?.removeAll(list!!)
    }

    fun ArrayList<GeneratedDetailTypeMode>.addSort(mode: GeneratedDetailTypeMode){
        // Throws if any row has a null type.
        val comparator =
            Comparator<GeneratedDetailTypeMode> { lhs, rhs -> lhs.type!!.ordinal.compareTo(rhs.type!!.ordinal) }
        this.add(mode)
        // Each call appends and then sorts the whole list; because the sort is stable, rows of the
        // same type keep their insertion order.
        this.sortWith(comparator)
    }

    override fun onResume() {
        super.onResume()
        if (!isFrist){
          if (!AbStrUtil.isEmpty(objectId.toString())){
              // isResh is read here and then cleared, so one flag raised by the adapter causes
              // only one comment reload.
              if (adapter.isResh){
                  reshComment(objectId)
                  adapter.isResh = false
              }
          }
        }
    }



}
