/*
 * Shows the user's avatar, nickname and phone from Statices.userInfoMode and lets them replace the
 * avatar. setData fills the rows on every onResume, so changes made on the nickname screen show on
 * return. The avatar row opens the shared ImagePicker for one cropped image. onActivityResult
 * uploads that image, passes the returned URL to HttpManager.xxtx, stores it and redraws, and
 * onDestroy resets the picker for other screens.
 */
package com.melnoto.palmtourism.cz.ui.activity.user

import android.content.Intent
import android.view.View
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.view.CropImageView
import com.wj.ktutils.startActivity
import kotlinx.android.synthetic.main.activity_userinfoset.*
import java.io.File

class UserInfoSetActivity : PtBaseActivity(), View.OnClickListener {


    override fun bindLayout() = R.layout.activity_userinfoset

    override fun initData() {
        title_content.text = getString(R.string.userinfo)
        user_name.setOnClickListener(this)
    }

    fun setData() {
        user_icon.imageView!!.visibility = View.VISIBLE
        user_icon.desc!!.setText(getString(R.string.usericon))
        // With no head icon the launcher icon is shown instead; both branches crop the image to a
        // circle.
        if (AbStrUtil.isEmpty(Statices.userInfoMode?.headIcon.toString())) {
            requestManager.load(R.mipmap.ic_launcher).apply(RequestOptions().circleCrop()).into(user_icon.imageView!!)
        } else {
            requestManager.load(Statices.userInfoMode?.headIcon).apply(RequestOptions().circleCrop()).into(user_icon.imageView!!)
        }
        user_name.desc!!.setText(getString(R.string.nikename))
        user_name.desc_more!!.text = Statices.userInfoMode?.userName
        user_phone.desc!!.setText(getString(R.string.bindphone))
        user_phone.desc_more!!.setText(getString(R.string.botbind))
        user_phone.desc_more!!.setText(Statices.userInfoMode?.mobile)
        user_phone.view1!!.visibility = View.GONE
        user_email.visibility = View.GONE
        user_email.desc!!.text = getString(R.string.email)
        user_email.desc_more!!.text = getString(R.string.botbind)
        user_icon.setOnClickListener(this)
    }

    /**
     * A when expression is used as the body, so onClick returns Unit; a null view throws at v!!.
     */
    override fun onClick(v: View?) = when (v!!.id) {
        R.id.user_name -> startActivity<ChangNickNameActivity>()
        R.id.user_icon -> {
            spikPictures()
        }
        else -> {
        }
    }


    //修改头像
    private fun spikPictures() {
        // ImagePicker is a singleton, so these settings stay in force until onDestroy resets them.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.isMultiMode = false
        //单张
        imagePicker.isCrop = true
        imagePicker.style = CropImageView.Style.RECTANGLE
        val intent1 = Intent(this, ImageGridActivity::class.java)
        // onActivityResult matches 1022 again to recognise this picker's result.
        startActivityForResult(intent1, 1022)
    }


    override fun onDestroy() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.isMultiMode = true
        imagePicker.isCrop = false
        imagePicker.style = CropImageView.Style.RECTANGLE
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only a picker reply carrying result code 1004 is handled; other results do nothing.
            if (requestCode == 1022 && resultCode == 1004) {
                //返回得到图片存储位置
                val images = data!!.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                // Only the first picked image is uploaded; an empty list skips both the upload and
                // the waiting dialog.
                if (images.size > 0) {
                    ViewControl.waitingingDialog(activity)
                    HttpManager.uploadfiles(activity, arrayListOf(File(images[0].path)), {
                        val url = it[0]
                        HttpManager.xxtx(url) {
                            // The image URL is stored only after the second request succeeds, and
                            // then setData redraws the avatar from it.
                            Statices.userInfoMode?.headIcon = url
                            Statices.userInfoMode = Statices.userInfoMode
                            setData()
                            ViewControl.loadingDialog?.cancel()
                            ToastUtil.showTip(this, "修改成功")
                            ViewControl.witeDialog?.cancel()
                        }
                    }, {
                        // On upload failure only the dialog is closed; userInfoMode keeps its old
                        // head icon.
                        ViewControl.witeDialog?.cancel()
                    })
                }
            }
        } catch (e: Exception) {
            // A missing data intent or a failed cast ends up here and is only logged.
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        setData()
    }

}
