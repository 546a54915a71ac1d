/*
 * A screen where a logged-in user writes a comment, attaches up to nine pictures and, when the
 * "pf" extra is present, rates a list of items before posting. initData sends users who are not
 * logged in to the login screen; for others it reads the intent extras, sets up the picker, the
 * picture grid and the optional rating list. The picture adapter's list always ends with one empty
 * placeholder entry, and picked paths are inserted in front of it. On submit, onClick validates
 * the input and builds the ratings array. With pictures it uploads them first and passes the
 * result to addcomment; without pictures it calls addcomment directly. Success posts two events
 * and closes the screen; any failure re-enables the submit button.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.obbevio.okhttp.OhHttpClient
import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.Api
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.UpLoadAdapter
import com.melnoto.palmtourism.cz.ui.adapter.generated.GeneratedPfAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.ui.widget.SelectGlideImageLoader
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.startActivity
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_inputcomment.*

import java.io.File

class InputCommentActivity : PtBaseActivity(),View.OnClickListener {
    /**
     * Holds the picked picture paths followed by the trailing empty placeholder, so imgs.size is
     * always the picture count plus one.
     */
    private var imgAdapter:UpLoadAdapter?=null
    private var id = ""
    private val maxImg = 9
    private var className = ""
    /**
     * Stays "" unless the "objectId" extra is present, and is passed to addcomment as it is.
     */
    private var objectId: String? = ""
    override fun initData() {
        // The return stops the rest of the setup from running on a screen that is already
        // finishing.
        if(Statices.userInfoMode == null){
            startActivity<LoginActivity>()
            finish()
            return
        }
        title_content.text = intent.getStringExtra("name")
        id = intent.getStringExtra("id")
        className = intent.getStringExtra("className")
        if(intent.hasExtra("objectId")){
            objectId = intent.getStringExtra("objectId")
        }
        val imagePicker = ImagePicker.getInstance()
        imagePicker.isMultiMode = true
        imagePicker.isCrop = false
        other.text = getString(R.string.push)
        other.setTextColor(resources.getColor(android.R.color.white))
        other.setBackgroundResource(R.drawable.shape_crice_green)
        val params = other.layoutParams
        params.width = AbViewUtil.dp2px(this, 50f)
        params.height = AbViewUtil.dp2px(this, 30f)
        other.layoutParams = params
        other_down.setOnClickListener(this)
        count.text = String.format(getString(R.string.push_textcount),"200")
        comment_content.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Shows the characters left out of 200; for example, 35 typed characters display
                // "165".
                count.text = String.format(getString(R.string.push_textcount),"${200-comment_content.text.length}")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Seeded with the single placeholder entry "", which the later size checks of "< 2" and ">
        // 1" depend on.
        imgAdapter = UpLoadAdapter(arrayListOf(""))
        imgAdapter!!.max = maxImg
        image.addItemDecoration(RecyclerSpace(10))
        image.adapter = imgAdapter
        image.layoutManager = GridLayoutManager(this,4)
        imgAdapter!!.setOnItemClickListener(object : RecyerViewItemListener{
            // Any cell opens the picker, whether it is a picture or the placeholder.
            override fun click(view: View, position: Int) {
                spikPictures()
            }
        })

        // Only the presence of "pf" matters, not its value. If the response has isMark set, tips
        // becomes visible, and onClick then ignores every submit. The empty error callback leaves
        // the rating panel as it is.
        if(intent.hasExtra("pf")){
            HttpManager.generatedpflist(id,{
                if(it.isMark){
                    tips.visibility = View.VISIBLE
                }
                comment_pf.visibility = View.VISIBLE
                val adapter = GeneratedPfAdapter(it.item)
                comment_pf_list.adapter = adapter
                comment_pf_list.layoutManager = CustomLinearLayoutManager(activity)
                other.setTextColor(resources.getColor(R.color.green))
                other.setBackgroundColor(resources.getColor(android.R.color.white))
            },{

            })
        }else{
            comment_pf.visibility = View.GONE
        }
    }
    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.other_down->{
                // While the tips notice is shown, submitting does nothing, and the button stays
                // enabled.
                if(tips.visibility == View.VISIBLE){
                    return
                }
                // A comment needs text or at least one real picture; a size below 2 means only the
                // placeholder is present.
                if(AbStrUtil.isEmpty(comment_content.text.toString()) && (imgAdapter!!.imgs.size < 2 )){
                    ToastUtil.showTip(this,getString(R.string.commentisnull))
                    return
                }
                if (Statices.userInfoMode==null){
                    startActivity<LoginActivity>()
                    return
                }
                // Disabled to block double submits. Every later early return and every failure
                // callback turns it back on.
                other_down.isEnabled = false
                var jsonArray:JsonArray? = null
                if(intent.hasExtra("pf")){
                    // The adapter is null if the rating list request has not returned yet. In that
                    // case nothing is sent.
                    val adapter = comment_pf_list.adapter as? GeneratedPfAdapter
                    if(adapter == null){
                        other_down.isEnabled = true
                        return
                    }
                    jsonArray = adapter.jsonArray
                    // If the user rated nothing, each item gets a default grade of 3. These
                    // entries are appended to the adapter's own jsonArray object.
                    if(jsonArray.size()<1){
                        adapter.list.forEach {
                            val json = JsonObject()
                            json.addProperty("objectId",it.objectId)
                            json.addProperty("name",it.name)
                            json.addProperty("grade",3)
                            jsonArray.add(json)
                        }
                    }
                }

                if(imgAdapter!!.imgs.size > 1){
                    // the last item of the adapter is the "add picture" placeholder
                    val list = arrayListOf<File>()
                    // The placeholder is left out. For example, imgs = [a, b, ""] uploads a and b.
                    for(i in 0 until imgAdapter!!.imgs.size-1){
                        list.add(File(imgAdapter!!.imgs[i]))
                    }
                    HttpManager.uploadfiles(activity, list, {
                        // The upload may finish after the screen is destroyed; in that case no
                        // comment is posted.
                        if(isDestroyed)return@uploadfiles
                        // it is the upload result, sent with the comment as its attachments.
                        HttpManager.addcomment(id,objectId,comment_content.text.toString(),className,it,jsonArray,{
                            ToastUtil.showTip(this@InputCommentActivity,getString(R.string.commentsuccess))
                            // Both event codes are posted with 0 so that listening screens can
                            // react before this one closes.
                            WjEventBus.getInit().post(EventCodes.JQPLCG, 0)
                            WjEventBus.getInit().post(EventCodes.ZXPLJ, 0)
                            finish()
                        },{
                            other_down.isEnabled = true
                        })
                    },{
                        other_down.isEnabled = true
                    })
                }else{
                    // Without pictures, the attachments argument is null.
                    HttpManager.addcomment(id,objectId,comment_content.text.toString(),className,null,jsonArray,{
                        ToastUtil.showTip(this@InputCommentActivity,getString(R.string.commentsuccess))
                        WjEventBus.getInit().post(EventCodes.JQPLCG, 0)
                        WjEventBus.getInit().post(EventCodes.ZXPLJ, 0)
                        finish()
                    },{
                        other_down.isEnabled = true
                    })
                }
            }
        }
    }



    //选择图片
    private fun spikPictures(){
        // Limits the selection so that the total never exceeds maxImg. With two pictures (size 3),
        // the limit is 9 + 1 - 3 = 6.
        ImagePicker.getInstance().selectLimit = (maxImg + 1 - imgAdapter!!.imgs.size)
        val imagePicker =   ImagePicker.getInstance()
        imagePicker.imageLoader = SelectGlideImageLoader()
        startActivityForResult(Intent(this, ImageGridActivity::class.java), 1022)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == 1022) {
                when (resultCode) {
                    // Only result code 1004 with non-null data adds pictures. Null data throws,
                    // the catch below prints the error, and the grid stays unchanged.
                    1004 -> if (data != null) {
                        if(data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) != null){
                            val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                            val list = arrayListOf<String>()
                            images.forEach {
                                list.add(it.path)
                            }
                            // Inserting at index 0 keeps the placeholder as the last entry.
                            imgAdapter!!.imgs.addAll(0, list)
                            imgAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        throw NullPointerException()
                    }
                }
            }
        }catch (ex :Exception){
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the upload endpoint to the shared client's destoryUrl when the screen goes away,
        // alongside the isDestroyed check in the upload callback.
        OhHttpClient.getInit().destoryUrl(Api.UPLOADFILES)
    }
    override fun bindLayout(): Int {
        return R.layout.activity_inputcomment
    }
}
