/*
 * Shows a three-column grid of image items that arrive as a JSON string in the "list" extra.
 * Tapping an item opens the photo viewer on that same list at the tapped position, and an empty
 * list reveals the no-data view.
 */
package com.melnoto.palmtourism.cz.ui.activity.generated

import android.view.View
import com.obbevio.util.GsonUtil
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.ui.adapter.generated.GeneratedFoodAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CustomGrideManager
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_generatedfoodlist.*

/**
 * @des 特色菜 列表
 */
class GeneratedFoodListActivity : PtBaseActivity(){
    override fun bindLayout(): Int = R.layout.activity_generatedfoodlist
    override fun initData() {
        title_content.text="推荐菜"
        // The count check keeps a repeated initData call from stacking a second 10-unit spacing
        // decoration.
        if(recy_list.itemDecorationCount<1){
            recy_list.addItemDecoration(RecyclerSpace(10))
        }
        // The same list instance backs both the adapter and the photo viewer, so a clicked
        // position indexes it directly.
        val list = GsonUtil.Gson2ArryList(intent.getStringExtra("list"),Array<ImgAdMode>::class.java) as ArrayList<ImgAdMode>
        val adapter = GeneratedFoodAdapter(list)
        recy_list.adapter=adapter
        recy_list.layoutManager=CustomGrideManager(activity,3)
        adapter.setOnItemClickListener(object :RecyerViewItemListener{
            override fun click(view: View, position: Int) {
                ViewControl.photoViewr(activity,list,position)
            }})

        if(list.isEmpty()) noData.visibility=View.VISIBLE
    }
}
