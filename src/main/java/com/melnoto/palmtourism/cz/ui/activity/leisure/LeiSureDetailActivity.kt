/*
 * Shows one leisure venue's details as a RecyclerView of typed sections. The venue id comes from
 * the launch intent, and the screen keeps it in share.objectId so resh can reload. resh fetches
 * the detail, then bindData builds the section list. bindData adds a banner, an optional nearby
 * list, and rating results that arrive later in a callback. Every insertion goes through addSort,
 * which keeps the sections ordered by enum ordinal. A scroll helper switches the title bar and
 * share icon between two looks.
 */
package com.melnoto.palmtourism.cz.ui.activity.leisure

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obbevio.util.AbViewUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.melnoto.palmtourism.cz.data.mode.type.LersuerDetaillTypeMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.MainActivity
import com.melnoto.palmtourism.cz.ui.activity.PermissionCheckActivity
import com.melnoto.palmtourism.cz.ui.adapter.leisure.LersureDetailAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.ShareDialog
import com.wj.ktutils.startActivity
import kotlinx.android.synthetic.main.activity_leisuredetail.*

class LeiSureDetailActivity : PtBaseActivity() {

    // Rebuilt on every bindData; later sections are added to its list in place, followed by
    // notifyDataSetChanged.
    private var adapter : LersureDetailAdapter? = null
    override fun initData() {
        title.visibility = View.GONE
        var id = intent.getStringExtra("id")
        val data = intent.data
        // An "id" query parameter on the launching Uri overrides the extra; if neither is present,
        // the id!! below throws.
        if(data?.getQueryParameter("id") != null) {
            id = data.getQueryParameter("id")
        }
        share.objectId = id!!
        resh()
        back.setOnClickListener {
            finish()
        }
        // 50dp is converted to pixels and passed to the helper; when the callback flag is true the
        // bar title shows and the share_ icon is used, otherwise the title hides and the share
        // icon returns.
        ViewControl.recyerViewScroll(recy_list,view_top,back,AbViewUtil.dp2px(activity,50f)){
            if(it){
                findViewById<TextView>(R.id.bar_title).visibility = View.VISIBLE
                findViewById<ShareDialog>(R.id.share).findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.share_)
            }else{
                findViewById<TextView>(R.id.bar_title).visibility = View.GONE
                findViewById<ShareDialog>(R.id.share).findViewById<ImageView>(R.id.share_img).setImageResource(R.drawable.share)
            }
        }
    }

    override fun resh() {
        // Any existing loading dialog is cancelled before a new one is shown, and it is cancelled
        // again once the detail arrives.
        ViewControl.getLoadingDialog()?.cancel()
        ViewControl.loadingDialog(this)
        HttpManager.leisuredetail(share.objectId){
            bindData(it)
            findViewById<TextView>(R.id.bar_title).text = it.name
            ViewControl.getLoadingDialog()?.cancel()
        }
    }

    fun bindData(foodsMode: FoodsMode){
        val list = ArrayList<LersuerDetaillTypeMode>()
        var mode = LersuerDetaillTypeMode()
        mode.type = LersureDetailAdapter.LersuerDetaillType.BANNER
        mode.mode = foodsMode
        addSort(list,mode)
        adapter =
            LersureDetailAdapter(
                list
            )
        recy_list.adapter = adapter
        recy_list.layoutManager = LinearLayoutManager(this)
        if(foodsMode.nearRelaxationList != null){
            mode = LersuerDetaillTypeMode()
            mode.type = LersureDetailAdapter.LersuerDetaillType.NEARFOOD
            mode.mode = foodsMode.nearRelaxationList
            addSort(list,mode)
            adapter?.notifyDataSetChanged()
        }
        // The ratings arrive after the adapter is attached, but addSort re-sorts the list, so
        // SERVICER takes its ordinal position whenever it arrives.
        HttpManager.pjResult(foodsMode.objectId,foodsMode.className){
            mode = LersuerDetaillTypeMode()
            mode.type =LersureDetailAdapter.LersuerDetaillType.SERVICER
            mode.mode = it
            addSort(list,mode)
            adapter?.notifyDataSetChanged()
        }

        // On the first scroll, jump back to the top once and stop listening
        recy_list.addOnScrollListener(object: RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The jump to the top is posted, not run inside the scroll callback itself.
                recy_list.post { recy_list.smoothScrollToPosition(0) }
                recy_list.removeOnScrollListener(this)
            }
        })
        // The adapter was assigned above in this same call, so the !! cannot fail here.
        adapter!!.className = foodsMode.className
        adapter!!.id = foodsMode.objectId
    }

    override fun onDestroy() {
        super.onDestroy()
        // If MainActivity is not alive when this screen is destroyed, PermissionCheckActivity is
        // started in its place.
        if(!MainActivity.isLive())
        {

            startActivity<PermissionCheckActivity>()
        }

    }
    override fun bindLayout(): Int {
        return R.layout.activity_leisuredetail
    }

    // For an entry of the same type: if that entry's mode is null, the new item is dropped; if
    // both modes are lists, the old entry is replaced. Otherwise the new item is added alongside
    // it. For example, adding a second NEARFOOD list leaves only one NEARFOOD entry.
    fun addSort(lists:ArrayList<LersuerDetaillTypeMode>,lersuerDetaillTypeMode: LersuerDetaillTypeMode)
    {

        for(i in 0 until lists.size)
        {

            if(lists[i].type == lersuerDetaillTypeMode.type)
            {
                if(lists[i].mode == null)
                {
                    return
                }
                if(lists[i].mode is List<*> && lersuerDetaillTypeMode.mode is List<*>)
                {
                    // The break is needed because removeAt shifts the later indices, so the loop
                    // must not continue.
                    lists.removeAt(i)
                    break
                }
            }
        }


        // Any entry with a null type throws here; because sortWith is stable, entries of the same
        // type keep their insertion order.
        val comparator = Comparator { o1: LersuerDetaillTypeMode, o2: LersuerDetaillTypeMode ->
            o1.type!!.ordinal.compareTo(o2.type!!.ordinal)
        }

        lists.apply {
            add(lersuerDetaillTypeMode)
        }.sortWith(comparator)
    }

}
