/*
 * Screen for submitting a consultation. It loads categories from the server into a selectable list
 * and records the tapped position as the selection. On commit it sends the chosen category id with
 * the question text, then closes itself after success.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import com.blankj.utilcode.util.ToastUtils
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import kotlinx.android.synthetic.main.activity_online_add_consult.*

class OnlineAddConsultActivity :PtBaseActivity(){
    private val categoryAdapter=CategoryAdapter()

    override fun initData() {
        title_content.text ="我要咨询"
            category_recyclerView.adapter=categoryAdapter
            HttpManager.onlineInfoCategory {
                // Categories without an objectId are dropped, since that id is what gets
                // submitted.
                list->
                categoryAdapter.setNewData(list.filter {
                    !(it.objectId.isNullOrEmpty())
                })
            }


        categoryAdapter.setOnItemClickListener { _, _, position ->
                categoryAdapter.selectedIndex=position
            }

        commit_textView.setOnClickListener {
                // An empty question stops here and shows the field's hint as the toast message.
                if(question_editText.text.isNullOrEmpty()){
                    ToastUtils.showShort(question_editText.hint)
                    return@setOnClickListener
                 }else{
                    HttpManager.addOnlineConsult(
                        categoryAdapter.getItem(categoryAdapter.selectedIndex)?.objectId?:
                        "",
                        question_editText.text.toString()
                    ) {
                        ToastUtils.showShort("发布成功！")
                        finish()
                    }
                }
            }

    }

    override fun bindLayout(): Int {
        return R.layout.activity_online_add_consult
    }
}
