/*
 * Lets a logged-in user score the aspects of a service. It first fetches the rating template for
 * the "classname" extra, then fetches any existing scores for the "id" extra. It merges the two
 * and shows the list in a ServicerStartAdapter. Pressing play_img sends the adapter's scores back
 * through HttpManager.xzpf, but only once the adapter reports a change.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.view.View
import com.obbevio.okhttp.OhHttpClient
import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.Api
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.ServicerStartAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.data.mode.DetailTemplate
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.wj.ktutils.startActivity
import kotlinx.android.synthetic.main.activity_writeservice.*

class WriteServiceActivity : PtBaseActivity(), View.OnClickListener {
    private var serviceId="";
    override fun bindLayout(): Int {
        return R.layout.activity_writeservice;
    }

    override fun initData() {
        // Without user info, the login screen opens and this one closes, so no request is made.
        if (Statices.userInfoMode == null) {
            startActivity<LoginActivity>()
            finish()
            return
        }

        title_content.setText("服务评价")
        serviceId = intent.getStringExtra("id")
        // The result request is nested inside the template callback, so both results are in hand
        // before setData builds the list.
        HttpManager.pjmb(intent.getStringExtra("classname")) {detailTemplate->
            HttpManager.pjjg(intent.getStringExtra("id"), intent.getStringExtra("classname")) {
                if (it.comments.isEmpty()) {
                    setData(detailTemplate.detailTemplate)
                } else {
                    // Fill in the scores already given for each template
                    for (c in detailTemplate.detailTemplate) {
                        for (t in it.comments) {
                            // Each template takes the score of the first comment that carries its
                            // objectId; for example, templates 1 and 2 with a single comment for 2
                            // scored 4 leave template 1 unchanged and set template 2 to 4.
                            if (c.objectId == t.templateConfigObjectId) {
                                c.score = t.score
                                break
                            }

                        }
                    }
                    setData(detailTemplate.detailTemplate)
                }

            }

        }

        play_img.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.play_img -> {
                // The adapter stays null until both requests have returned, so earlier taps do
                // nothing.
                if (adapter == null) return
                val jsonArray = JsonArray();
                adapter!!.list.forEach {
                    val jsonObject = JsonObject();
                    jsonObject.addProperty("templateConfigObjectId", it.objectId);
                    jsonObject.addProperty("score", it.score);
                    jsonArray.add(jsonObject);
                }
                // Nothing is sent when the list is empty or the adapter's isChang flag is false;
                // in that case the user is asked to change a score first.
                if (jsonArray.size() > 0 && adapter!!.isChang) {
                    HttpManager.xzpf(intent.getStringExtra("id"), intent.getStringExtra("classname"), jsonArray) {
                        ToastUtil.showTip(this, "提交成功")
                        finish()
                    }
                } else ToastUtil.showTip(this, "请先修改评分")

            }
        }
    }

    private var adapter: ServicerStartAdapter<DetailTemplate>? = null

    internal fun setData(mode: ArrayList<DetailTemplate>) {
        adapter = ServicerStartAdapter<DetailTemplate>(mode)
        adapter!!.type = 1
        comment_pf_list.adapter = adapter
        // Scrolling is turned off on the list's layout manager.
        comment_pf_list.layoutManager = CustomLinearLayoutManager(activity).setScrollEnabled(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After the base teardown, calls destoryUrl for Api.UPLOADFILES on the shared
        // OhHttpClient.
        OhHttpClient.getInit().destoryUrl(Api.UPLOADFILES)
    }

}
