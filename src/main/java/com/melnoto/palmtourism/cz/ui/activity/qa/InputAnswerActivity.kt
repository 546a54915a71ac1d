/*
 * Screen where a user writes an answer to the question whose id and title arrive as intent extras,
 * optionally attaches up to nine images, and submits it. initData sets up the header button, a
 * countdown of remaining characters and a four-column image grid. Tapping any grid item opens the
 * image picker through spikPictures, and onActivityResult puts the chosen paths into the adapter's
 * imgs list. The code treats the last entry of that list as the add-picture slot. onClick checks
 * the text and the login, then either uploads the images first and passes the upload result to
 * addAnswer, or calls addAnswer with null.
 */
package com.melnoto.palmtourism.cz.ui.activity.qa

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.UpLoadAdapter
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.wj.ktutils.AnkoInternals
import com.wj.ui.interfaces.RecyerViewItemListener

import kotlinx.android.synthetic.main.activity_input_answer.*

import java.io.File

class InputAnswerActivity : com.melnoto.palmtourism.cz.ui.base.PtBaseActivity(), View.OnClickListener {
    override fun bindLayout(): Int = R.layout.activity_input_answer
    private var imgAdapter: UpLoadAdapter? = null
    /**
     * Upper bound on attached images; it is given to the adapter and used to size each picker
     * request.
     */
    private val maxImg = 9
    /**
     * Filled from the "id" extra in initData and sent with every answer.
     */
    private var objectId = ""
    override fun initData() {
        title_content.text = getString(R.string.to_answer)
        other.text = getString(R.string.push)
        other.setTextColor(resources.getColor(android.R.color.white))
        other.setBackgroundResource(R.drawable.shape_crice_green)
        val layoutParams = other.layoutParams
        layoutParams.width = AbViewUtil.dp2px(this, 50f)
        layoutParams.height = AbViewUtil.dp2px(this, 30f)
        other.layoutParams = layoutParams
        other_down.setOnClickListener(this)
        objectId = intent.getStringExtra("id")
        tvQTitle.text = intent.getStringExtra("title")
        // The counter starts at 200, and afterTextChanged shows 200 minus the current length, so
        // 15 typed characters show 185.
        count.text = String.format(getString(R.string.push_textcount), "200")
        answer_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

                count.text = String.format(getString(R.string.push_textcount), (200 - answer_content.text.length).toString())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        // The single empty string is the add-picture slot that onClick skips when building the
        // file list.
        imgAdapter = UpLoadAdapter(arrayListOf(""))
        imgAdapter!!.max = maxImg
        image.addItemDecoration(RecyclerSpace(10))
        image.adapter = imgAdapter
        image.layoutManager = GridLayoutManager(this, 4)
        imgAdapter!!.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(v: View, p: Int) {
                // Every item opens the picker, whatever position was tapped.
                spikPictures()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.other_down -> {
                if (AbStrUtil.isEmpty(answer_content.text.toString())) {
                    ToastUtil.showTip(this, getString(R.string.content_isnull))
                    return
                }
                val user = Statices.userInfoMode
                if (user == null) {
                    AnkoInternals.internalStartActivity(this, LoginActivity::class.java, arrayOf())
                    return
                }
                // Disabled so repeated taps can't submit twice; every failure callback turns it
                // back on.
                other_down.isEnabled = false
                // A size above 1 means at least one real image sits before the add-picture slot.
                if (imgAdapter!!.imgs.size > 1) {

                    var files = ArrayList<File>()
                    // the last item is the "add picture" placeholder
                    for (i in 0 until imgAdapter!!.imgs.size - 1) {
                        val path = imgAdapter!!.imgs.get(i)
                        files.add(File(path))
                    }
                    // The value the upload passes to its success callback goes straight to
                    // addAnswer as the image argument.
                    HttpManager.uploadfiles(activity, files, {
                        HttpManager.addAnswer(objectId, answer_content.text.toString(), it, {
                            setResult(Activity.RESULT_OK)
                            finish()
                            other_down.postDelayed(Runnable {
                                other_down.setEnabled(true)
                            }, 500)
                        }, { other_down.isEnabled = true })
                    }, { other_down.isEnabled = true })
                } else {
                    // With no images, the answer is sent with null in place of an upload result.
                    HttpManager.addAnswer(objectId, answer_content.text.toString(), null, {
                        setResult(Activity.RESULT_OK)
                        finish()
                        other_down.postDelayed(Runnable {
                            other_down.setEnabled(true)
                        }, 500)
                    }, { other_down.isEnabled = true })
                }

            }
        }
    }

    private fun spikPictures() {
        var imagePicker: ImagePicker = ImagePicker.getInstance()
        // The limit is the number of free slots; with only the add-picture slot (size 1) it is 9,
        // and with three images (size 4) it is 6.
        imagePicker.selectLimit = maxImg + 1 - imgAdapter!!.imgs.size
        var intet = Intent(this, ImageGridActivity::class.java)
        // Request code 1022 is the one onActivityResult checks before reading the picked items.
        startActivityForResult(intet, 1022)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception here, such as null data or a failed cast, is printed and the picked images
        // are dropped.
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only the picker's own items result code is accepted, so a cancelled pick changes
            // nothing.
            if (requestCode == 1022 && resultCode == com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS) {
                var imaePath = ArrayList<String>()
                var iS = data!!.getSerializableExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                for (s in iS)
                    imaePath.add(s.path)
                // Inserting at index 0 keeps the add-picture slot last, and each new batch goes in
                // front of earlier picks.
                imgAdapter!!.imgs.addAll(0, imaePath)
                imgAdapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
