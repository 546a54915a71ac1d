/*
 * Lets a user post a question with a title, body text, one or more topic labels and up to nine
 * pictures. initData sets up the character counters, loads labels into a multi-select FlowLayout
 * and builds the picture grid. Grid clicks open the image picker through spikPictures, and
 * onActivityResult adds the picked paths to the adapter's imgs list. onClick checks the input,
 * uploads any pictures, and only then passes the upload result to HttpManager.addQuestion. A
 * successful post sets RESULT_OK and finishes.
 */
package com.melnoto.palmtourism.cz.ui.activity.qa

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.qa.FlagMode
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.UpLoadAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.FlowLayout
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.wj.ktutils.AnkoInternals
import com.wj.ui.interfaces.RecyerViewItemListener
import java.io.File

class InputQuestionActivity : PtBaseActivity(),View.OnClickListener {
    /**
     * Cap on real pictures. The adapter list holds one extra entry, the trailing empty
     * placeholder, so the picker limit adds one back.
     */
    private val maxImg = 9
    /**
     * Created in initData. Its imgs list is the only store of chosen picture paths, and onClick
     * and spikPictures both read it.
     */
    private  var imgAdapter: UpLoadAdapter? = null


    override fun bindLayout(): Int {
        return R.layout.activity_input_question
    }

    /**
     * Chosen label objects, replaced on each submit and passed to addQuestion.
     */
    var flags = arrayListOf<FlagMode>()
    override fun initData() {

        title_content.text = getString(R.string.ask_question)
        other.text = getString(R.string.push)
        other.setTextColor(resources.getColor(android.R.color.white))
        other.setBackgroundResource(R.drawable.shape_crice_green)
        // Resizes the header action to 50 by 30 dp, converted to pixels for the screen density.
        val params = other.layoutParams
        params.width = AbViewUtil.dp2px(this, 50F)
        params.height = AbViewUtil.dp2px(this, 30F)
        other.layoutParams = params

        other_down.setOnClickListener(this)
        findViewById<TextView>(com.melnoto.palmtourism.cz.R.id.count).text = String.format(getString(com.melnoto.palmtourism.cz.R.string.push_textcount), "200")

        // Shows how much of a 200-character budget is left, computed as 200 minus the current
        // length; typing 37 characters shows 163.
        findViewById<EditText>(com.melnoto.palmtourism.cz.R.id.question_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(com.melnoto.palmtourism.cz.R.id.count).text = String.format(getString(com.melnoto.palmtourism.cz.R.string.push_textcount), (200 - findViewById<EditText>(com.melnoto.palmtourism.cz.R.id.question_content).text.length).toString())

            }
            override fun beforeTextChanged(s: CharSequence?,start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?,start: Int, before: Int, count: Int) {}
        })

        findViewById<TextView>(com.melnoto.palmtourism.cz.R.id.title_count).text = String.format(getString(com.melnoto.palmtourism.cz.R.string.push_textcount), "100")
        // Same counter for the title with a budget of 100; a 12-character title shows 88.
        findViewById<EditText>(com.melnoto.palmtourism.cz.R.id.question_title).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(com.melnoto.palmtourism.cz.R.id.title_count).text = String.format(getString(com.melnoto.palmtourism.cz.R.string.push_titlecount), (100 - findViewById<EditText>(com.melnoto.palmtourism.cz.R.id.question_title).text.length).toString())

            }
            override fun beforeTextChanged(s: CharSequence?,start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?,start: Int, before: Int, count: Int) {}
        })

        // Fetches labels with the argument "10". The first returned entry is removed from the
        // received list, and the rest are shown as multi-select chips with none selected.
        HttpManager.getFlagList("10"){
            if (it.isNotEmpty() && it.size >= 1) {
                it.removeAt(0)
                val showLabels = arrayListOf<FlagMode>()
                showLabels.addAll(it)
                findViewById<FlowLayout>(R.id.flowLayout).selectType = FlowLayout.SelectType.MULTI

                findViewById<FlowLayout>(R.id.flowLayout)
                        .setLabels(showLabels, object : FlowLayout.LabelTextProvider<FlagMode> {
                            override fun getLabelText(label: TextView, position: Int, data: FlagMode): CharSequence = data.name
                        })
                findViewById<FlowLayout>(R.id.flowLayout).setSelects(arrayListOf())
            }
        }

        // The single empty string is the add-picture slot. Picked paths are inserted before it, so
        // it stays last.
        imgAdapter = UpLoadAdapter(arrayListOf(""))
        imgAdapter!!.max=maxImg
        findViewById<RecyclerView>(R.id.image).addItemDecoration(RecyclerSpace(10))
        findViewById<RecyclerView>(R.id.image).adapter = imgAdapter
        findViewById<RecyclerView>(R.id.image).layoutManager = GridLayoutManager(this, 4)


        // Every grid item, picture or placeholder, opens the picker.
        imgAdapter!!.setOnItemClickListener(object : RecyerViewItemListener {
            override fun click(view: View, position: Int) {
                spikPictures()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.other_down -> {

                // Checks run in the order title, labels, login. The first one that fails shows a
                // tip or opens LoginActivity and returns before any request.
                if (AbStrUtil.isEmpty(findViewById<EditText>(R.id.question_title).text.toString())) {
                    ToastUtil.showTip(this,getString(R.string.title_isnull))
                    return
                }
                val selectLabels = findViewById<FlowLayout>(R.id.flowLayout).selectLabels

                if(selectLabels.isEmpty()){
                    ToastUtil.showTip(this,getString(R.string.choosetype_isnull))
                    return
                }

                if (Statices.userInfoMode == null) {
                    AnkoInternals.internalStartActivity(this, LoginActivity::class.java, arrayOf())
                    return
                }

                // Disabled before any request so repeated taps do not submit twice. The success
                // callbacks re-enable it 500 ms after finish(); the failure callbacks re-enable it.
                other_down.isEnabled = false

                // Label objects are read only after validation, so at least one is selected.
                flags = findViewById<FlowLayout>(R.id.flowLayout).selectLabelDatas as ArrayList<FlagMode>

                // More than one entry means at least one real picture besides the placeholder. The
                // loop stops at size minus one to leave the placeholder out; with 3 pictures imgs
                // has 4 entries, and indices 0 to 2 become files.
                if (imgAdapter!!.imgs.size > 1) {
                    val files = arrayListOf<File>()
                    for (i in 0 until imgAdapter!!.imgs.size - 1) {
                        val path = imgAdapter!!.imgs[i]
                        files.add(File(path))
                    }

                    // addQuestion runs inside the upload success callback with the upload result,
                    // so pictures go first and the question second. A failure at either step
                    // re-enables the button.
                    HttpManager.uploadfiles(activity, files, {
                        HttpManager.addQuestion(findViewById<EditText>(R.id.question_title).text.toString(),findViewById<EditText>(R.id.question_content).text.toString(), it, flags, {

                            setResult(Activity.RESULT_OK)
                            finish()
                            other_down.postDelayed({
                                other_down.isEnabled = true
                            }, 500)
                        }, {
                            other_down.isEnabled = true
                        })
                    }, {
                        other_down.isEnabled = true
                    })
                } else {
                    // With no pictures the question is posted directly, with null for the picture
                    // data.
                    HttpManager.addQuestion(findViewById<EditText>(R.id.question_title).text.toString(),findViewById<EditText>(R.id.question_content).text.toString(), null, flags, {
                        setResult(Activity.RESULT_OK)
                        finish()
                        other_down.postDelayed({
                            other_down.isEnabled = true
                        }, 500)
                    }, {
                        other_down.isEnabled = true
                    })
                }
            }
            else -> {
            }
        }
    }

    private fun spikPictures() {
        val imagePicker = ImagePicker.getInstance()
        // Keeps the total at maxImg. With 3 pictures imgs holds 4 entries, and the picker allows
        // 10 minus 4, that is 6 more.
        imagePicker.selectLimit = maxImg+1 - imgAdapter!!.imgs.size

        val intent = Intent(this, ImageGridActivity::class.java)
        // Request code 1022 is matched in onActivityResult.
        startActivityForResult(intent, 1022)

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only this picker request returning picked items is handled. Any exception in this
            // block, such as a missing extra, is caught and printed.
            if (requestCode == 1022 && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //添加图片返回
                val images: ArrayList<ImageItem> = data!!.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                val list=ArrayList<String>()
                images.forEach {
                    list.add(it.path)
                }

                // Inserting at index 0 keeps the placeholder last, which both the upload loop and
                // the picker limit rely on.
                imgAdapter!!.imgs.addAll(0,list)
                imgAdapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
