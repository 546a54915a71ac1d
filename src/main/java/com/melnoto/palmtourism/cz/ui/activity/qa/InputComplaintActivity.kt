/*
 * Shows a form that files a complaint or sends a suggestion, or, when started with an "id" extra,
 * displays an existing complaint read-only. initData wires the widgets, then bindData either loads
 * the complaint for display or builds the two option pickers whose server lists supply the
 * complaint object and nationality choices. Picker selections and radio groups write shared fields
 * (complaintType, complaintObjectMode, gender, nationalityName) and toggle which rows are visible,
 * and onClick later reads those fields and visibilities to decide which inputs are required.
 * Picked images go into the adapter's list, are uploaded first, and the upload result is passed on
 * to the complaint request.
 */
package com.melnoto.palmtourism.cz.ui.activity.qa

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.GridLayoutManager
import com.obbevio.util.AbStrUtil
import com.obbevio.util.AndroidKeyboardHeight
import com.obbevio.util.ToastUtil
import com.obbevio.view.weight.RecyclerSpace
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.complaint.ComplaintObjectMode
import com.melnoto.palmtourism.cz.data.mode.complaint.Nationality
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.loginreg.LoginActivity
import com.melnoto.palmtourism.cz.ui.adapter.comm.UpLoadAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.CodeUtils
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.wj.ktutils.startActivity
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_input_complaint.*
import java.io.File

/**
 * 在线投诉页
 */
class InputComplaintActivity : PtBaseActivity(), View.OnClickListener {
    /**
     * Form mode set by setContainerContent: 0 shows the full complaint form and 1 shows the
     * suggestion form with only the content box. onClick branches on this value.
     */
    private var complaintType = 0
    /**
     * Created only when the submit button is still visible after bindData, so it stays null in
     * read-only mode.
     */
    private var imgAdapter: UpLoadAdapter? = null

    /**
     * Upper bound on images; spikPictures subtracts the current list size from it (see the worked
     * example there).
     */
    private val maxImg: Int = 9

    private var pvOptions: OptionsPickerView<Any>? = null
    private var pvNationalityOptions: OptionsPickerView<Any>? = null
    /**
     * Filled asynchronously from the server callback; the selection listener indexes into it by
     * picker position.
     */
    private val optionsItems = ArrayList<ComplaintObjectMode>()
    private val optionsNationalityItems = ArrayList<Nationality>()

    /**
     * Starts with empty strings; the object picker overwrites both fields, and an empty objectId
     * blocks submission in onClick.
     */
    var complaintObjectMode = ComplaintObjectMode("", "")

    /**
     * True while the male radio button is checked; sent to addComplaint as-is.
     */
    var gender = true
    /**
     * Stays empty until a nationality is chosen in the picker; onClick rejects an empty value.
     */
    var nationalityName = ""


    override fun bindLayout(): Int = R.layout.activity_input_complaint

    override fun initData() {
        title_content.text = getString(R.string.complaint_online)

        submit.setOnClickListener(this)

        // Only the presence of the extra matters, not its value: any "type" extra switches to
        // suggestion mode and its title.
        if (intent.hasExtra("type")) {
            setContainerContent(1)
            title_content.text = getString(R.string.complaint)
        }

        // Checked after the type extra, so a supplied title overrides both default titles.
        if (intent.hasExtra("title")) {
            title_content.text = intent.getStringExtra("title")
        }

        // 输入内容的对齐
        etName.addTextChangedListener(object : TextWatcher {
            // Keeps a single-line name right-aligned and left-aligns it once it wraps; an empty
            // field is also right-aligned.
            override fun afterTextChanged(s: Editable?) {
                if (etName.text.isNotEmpty()) {
                    if (etName.lineCount > 1) {
                        etName.gravity = Gravity.LEFT
                    } else {
                        etName.gravity = Gravity.RIGHT
                    }
                } else {
                    etName.gravity = Gravity.RIGHT
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // 输入内容的对齐
        complaintTheme.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Unlike the name watcher, this one left-aligns any non-empty title regardless of
                // line count.
                if (complaintTheme.text.isNotEmpty()) {
                    complaintTheme.gravity = Gravity.LEFT
                } else {
                    complaintTheme.gravity = Gravity.RIGHT
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })


        AndroidKeyboardHeight.assistActivity(this)
        // Runs before the submit-visibility check below: in read-only mode bindData hides submit,
        // so the image grid and its adapter are never set up.
        bindData()

        // The checked button's position in the group becomes the mode. For example, the first
        // button gives 0 (complaint) and the second gives 1 (suggestion).
        rgComplaintType.setOnCheckedChangeListener { group, checkedId ->
            val rb = findViewById<RadioButton>(checkedId)
            val type = group.indexOfChild(rb)
            setContainerContent(type)
        }

        rgGender.setOnCheckedChangeListener { _, checkedId ->
            gender = checkedId == R.id.rb_male
        }

        // 剩余可输入字数
        count.text = String.format(getString(R.string.text_count_600), "600")
        complaintContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows 600 minus the current length, so 15 typed characters display 585. This
                // watcher only updates the label.
                count.text = String.format(getString(R.string.text_count_600), (600 - complaintContent.text.length).toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        if (submit.visibility == View.VISIBLE) {
            // The list starts with one empty entry, which is treated as the add button; picked
            // images are inserted before it.
            imgAdapter = UpLoadAdapter(arrayListOf(""))
            imgAdapter!!.max = maxImg
            image.addItemDecoration(RecyclerSpace(10))
            image.adapter = imgAdapter
            image.setHasFixedSize(true)
            image.isNestedScrollingEnabled = false
            // Four thumbnails per row.
            image.layoutManager = GridLayoutManager(this, 4)

            // A tap at any position opens the image picker.
            imgAdapter!!.setOnItemClickListener(object : RecyerViewItemListener {
                override fun click(view: View, position: Int) {
                    spikPictures()
                }
            })
        }


        // Pickers are built only in initOptionPicker. In read-only mode bindData disables this row
        // and the nationality row, so their clicks never reach show on a picker that was not
        // built.
        layoutPickObj.setOnClickListener { _ ->
            pvOptions!!.show()
        }

        layoutPickNationality.setOnClickListener { _ ->
            pvNationalityOptions!!.show()
        }

        // 验证码，点击刷新
        verifyCode.setImageBitmap(CodeUtils.getInstance().createBitmap())
        // Each tap draws a new code; onClick compares the input against whatever code CodeUtils
        // holds at submit time.
        verifyCode.setOnClickListener { _ ->
            verifyCode.setImageBitmap(CodeUtils.getInstance().createBitmap())
        }

        // 邮箱字符长度限制
        contactEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Only warns on each edit past 100 characters; the text is kept, and this length
                // does not block submission.
                if (p0!!.length > 100) {
                    ToastUtil.showTip(this@InputComplaintActivity, "超过字符长度")
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // 联系地址字符长度限制
        contactAddress.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Same warning-only check as the email field, with a 500-character threshold.
                if (p0!!.length > 500) {
                    ToastUtil.showTip(this@InputComplaintActivity, "超过字符长度")
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // 输入内容的对齐
        complaintTheme.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Right-aligned while the title fits on one line, left-aligned once it wraps.
                if (complaintTheme.lineCount > 1) {
                    complaintTheme.gravity = Gravity.LEFT
                } else {
                    complaintTheme.gravity = Gravity.RIGHT
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // 输入内容的对齐
        etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Same wrap-based alignment for the name field.
                if (etName.lineCount > 1) {
                    etName.gravity = Gravity.LEFT
                } else {
                    etName.gravity = Gravity.RIGHT
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

        // 输入内容的对齐
        phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Right-aligned while the number fits on one line, left-aligned once it wraps.
                if (phone.lineCount > 1) {
                    phone.gravity = Gravity.LEFT
                } else {
                    phone.gravity = Gravity.RIGHT
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        // 输入内容的对齐
        address_area.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Same wrap-based alignment for the address field shown for the chosen category.
                if (address_area.lineCount > 1) {
                    address_area.gravity = Gravity.LEFT
                } else {
                    address_area.gravity = Gravity.RIGHT
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })

    }

    /**
     * Stores the mode and shows or hides the complaint-only sections. For any position other than
     * 0 or 1, only complaintType changes and the visible sections stay as they were.
     */
    private fun setContainerContent(position: Int) {
        complaintType = position
        when (position) {
            0 -> {
                layoutComplaint.visibility = View.VISIBLE
                layoutUploadPic.visibility = View.VISIBLE
                layoutContact.visibility = View.VISIBLE
                complaintContent.hint = getString(R.string.complaint_content_hint)
            }
            1 -> {
                layoutComplaint.visibility = View.GONE
                layoutUploadPic.visibility = View.GONE
                layoutContact.visibility = View.GONE
                complaintContent.hint = getString(R.string.advice_content_hint)
            }

            else -> {
            }
        }

    }

    /**
     * Dismisses any open loading dialog and repeats bindData, so either the detail request or the
     * picker setup runs again.
     */
    override fun resh() {
        ViewControl.loadingDialog?.cancel()
        bindData()
    }

    /**
     * With an "id" extra the screen becomes a read-only view of that complaint: every input and
     * picker row is disabled, the picker arrows are removed, and gender, verification code,
     * counter and submit are hidden before the detail request. Without the extra, the pickers are
     * prepared for a new entry.
     */
    private fun bindData() {
        if (intent.hasExtra("id")) {
            ViewControl.loadingDialog(this)
            complaintObj.isEnabled = false
            etName.isEnabled = false
            complaintTheme.isEnabled = false
            complaintContent.isEnabled = false

            contactName.isEnabled = false
            contactPhone.isEnabled = false
            contactNationality.isEnabled = false
            contactEmail.isEnabled = false
            contactAddress.isEnabled = false
            contactNationality.setCompoundDrawables(null, null, null, null)
            complaintObj.setCompoundDrawables(null, null, null, null)

            rgGender.visibility = View.GONE
            yzm.visibility = View.GONE
            count.visibility = View.GONE
            submit.visibility = View.GONE

            // The name row is shown only in read-only mode.
            name.visibility = View.VISIBLE

            phone.isEnabled = false//电话号码
            address_area.isEnabled = false//地区
            layoutPickObj.isEnabled = false//投诉类目
            layoutPickNationality.isEnabled = false
            // The loading dialog opened above is closed only in this callback.
            HttpManager.zxtsxq(intent.getStringExtra("id")) {
                ViewControl.loadingDialog?.cancel()
                // BindDataLambda fills the read-only form from the complaint.
                BindDataLambda(this)(it)
            }
        } else {
            initOptionPicker()
        }
    }

    /**
     * Builds both pickers immediately and fills their item lists from the two server callbacks.
     * The selection listeners read those lists by position when the user confirms.
     */
    private fun initOptionPicker() {
        ViewControl.loadingDialog(this)
        HttpManager.getComplaintObjectList {
            // The loading dialog is dismissed only when a non-empty list arrives; an empty result
            // leaves it open.
            if (it.isNotEmpty() && it.size >= 1) {
                optionsItems.addAll(it)
                ViewControl.loadingDialog?.cancel()
            }
        }

        pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            // options1 为选中位置
            complaintObjectMode.objectId = optionsItems[options1].objectId
            complaintObjectMode.name = optionsItems[options1].name

            complaintObj.text = complaintObjectMode.name
            // Resets the optional rows to a default (guide row hidden, phone and address rows
            // shown) before the category switch, so choosing another category never keeps the
            // previous category's layout.
            hDivider.visibility = View.GONE
            //导游证号
            layoutGuide.visibility = View.GONE
            //联系方式
            phone_line.visibility = View.VISIBLE
            hDivider1.visibility = View.VISIBLE
            //地址
            address_area_lin.visibility = View.VISIBLE
            hDivider2.visibility = View.VISIBLE
            // Matching is on the exact server-provided name. One named category hides the phone
            // row, another keeps it, and a third shows the guide row while hiding phone and
            // address. Every other name only relabels the address. These visibilities later decide
            // which fields onClick requires.
            when (optionsItems[options1].name) {
                "景区景点" -> {
                    //投诉的地址
                    address_area_txt.text = resources.getString(R.string.att_address)
                    //联系方式
                    phone_line.visibility = View.GONE
                    hDivider1.visibility = View.GONE
                }


                "宾馆酒店" -> {
                    //地址
                    address_area_txt.text = resources.getString(R.string.hotel_address)
                    //联系方式
                    phone_line.visibility = View.VISIBLE
                }

                "导游" -> {
                    // Shown together with the guide row; the address divider is hidden below.
                    hDivider.visibility = View.VISIBLE
                    //导游证号
                    layoutGuide.visibility = View.VISIBLE
                    //联系方式
                    phone_line.visibility = View.GONE
                    //地址
                    address_area_lin.visibility = View.GONE
                    hDivider2.visibility = View.GONE
                }

                else -> {
                    // Default address label for every category not matched above.
                    address_area_txt.text = resources.getString(R.string.enterprise_address)
                }
            }


            // Relabels the name field with the chosen category; the same name fills the empty-name
            // error message in onClick.
            complaintObjName.text = String.format(getString(R.string.complaint_obj_name), optionsItems[options1].name)


        }).build()
        pvOptions!!.setPicker(optionsItems)


        // The nationality list loads the same way, but its callback does not touch the loading
        // dialog.
        HttpManager.getNationalityList {
            if (it.isNotEmpty() && it.size >= 1) {
                optionsNationalityItems.addAll(it)
            }
        }
        pvNationalityOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            // options1 为选中位置
            nationalityName = optionsNationalityItems[options1].name
            contactNationality.text = nationalityName

        }).build()
        pvNationalityOptions!!.setPicker(optionsNationalityItems)
    }

    /**
     * Validates and submits. An empty content box is rejected in both modes, then a missing login
     * opens the login screen without submitting. Complaint mode checks each field in order and
     * stops at the first failure with a toast.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.submit -> {
                if (AbStrUtil.isEmpty(complaintContent.text.toString())){
                    ToastUtil.showTip(this, getString(R.string.content_isnull))
                    return
                }
                if (Statices.userInfoMode == null) {
                    startActivity<LoginActivity>()
                } else {
                    when (complaintType) {
                        0 -> {
                            if (AbStrUtil.isEmpty(complaintObjectMode.objectId)) {
                                ToastUtil.showTip(this, getString(R.string.complaint_obj_choose))
                                return
                            }
                            if (AbStrUtil.isEmpty(etName.text.toString())) {
                                ToastUtil.showTip(this, String.format(getString(R.string.name_isnull), complaintObjectMode.name))
                                return
                            }
                            // The guide number is required only while the guide row is visible,
                            // which the object picker sets for the guide category.
                            if (layoutGuide.visibility == View.VISIBLE && AbStrUtil.isEmpty(guideNo.text.toString())) {
                                ToastUtil.showTip(this, getString(R.string.guide_no_is_null))
                                return
                            }
                            if (AbStrUtil.isEmpty(complaintTheme.text.toString())) {
                                ToastUtil.showTip(this, getString(R.string.theme_is_null))
                                return
                            }
                            if (AbStrUtil.isEmpty(contactName.text.toString())) {
                                ToastUtil.showTip(this, getString(R.string.name_is_null))
                                return
                            }
                            if (AbStrUtil.isEmpty(contactPhone.text.toString())) {
                                ToastUtil.showTip(this, getString(R.string.phone_is_null))
                                return
                            }
                            // Requires exactly 11 characters, so a 10-digit entry passes the empty
                            // check but is rejected here.
                            if (contactPhone.text.toString().length != 11) {
                                ToastUtil.showTip(this, getString(R.string.phone_is_not))
                                return
                            }
                            // Checks the picker-chosen value, not the label text.
                            if (AbStrUtil.isEmpty(nationalityName)) {
                                ToastUtil.showTip(this, getString(R.string.contact_nationality_choose))
                                return
                            }

                            // 联系邮箱需包含@
                            if (!AbStrUtil.isEmpty(contactEmail.text.toString()) && !contactEmail.text.toString().contains("@")) {
                                ToastUtil.showTip(this, getString(R.string.email_is_not))
                                return
                            }

                            // 验证码校验，不区分大小写
                            if (AbStrUtil.isEmpty(contactVerifyCode.text.toString())) {
                                ToastUtil.showTip(this, getString(R.string.verify_code_is_null))
                                return
                            } else if (contactVerifyCode.text.toString().toLowerCase() != CodeUtils.getInstance().code!!.toLowerCase()) {
                                ToastUtil.showTip(this, getString(R.string.verify_code_error))
                                return
                            }

                            // Phone and address are required only when the object picker left
                            // their rows visible for the chosen category.
                            if (phone_line.visibility == View.VISIBLE && AbStrUtil.isEmpty(phone.text.toString()))
                            {
                                ToastUtil.showTip(this, "联系号码不能为空")
                                return
                            }
                            if (address_area_lin.visibility == View.VISIBLE && AbStrUtil.isEmpty(address_area.text.toString()))
                            {
                                ToastUtil.showTip(this, "投诉的地址不能为空")
                                return
                            }

                            // 最后一项为添加按钮，不上传
                            if (imgAdapter!!.imgs.size > 1) {
                                // Copies every entry except the trailing placeholder; for example,
                                // imgs of size 4 yields files for indexes 0 to 2.
                                val files = ArrayList<File>()
                                for (i in 0 until imgAdapter!!.imgs.size - 1) {
                                    files.add(File(imgAdapter!!.imgs[i]))
                                }
                                // The upload runs first, and its result is passed as the last
                                // argument of addComplaint. The final empty lambda adds no
                                // handling of its own.
                                HttpManager.uploadfiles(activity, files, {
                                    HttpManager.addComplaint(complaintObjectMode,
                                            etName.text.toString(),
                                            guideNo.text.toString(),
                                            complaintTheme.text.toString(),
                                            complaintContent.text.toString(),
                                            contactName.text.toString(),
                                            gender,
                                            contactPhone.text.toString(),
                                            nationalityName,
                                            contactEmail.text.toString(),
                                            contactAddress.text.toString(),
                                            phone.text.toString(),
                                            address_area.text.toString(),
                                            it) {

                                        // The screen closes when addComplaint invokes this
                                        // callback.
                                        finish()
                                    }
                                }, {})
                            } else {
                                // Without picked images, null is passed in place of the upload
                                // result.
                                HttpManager.addComplaint(complaintObjectMode,
                                        etName.text.toString(),
                                        guideNo.text.toString(),
                                        complaintTheme.text.toString(),
                                        complaintContent.text.toString(),
                                        contactName.text.toString(),
                                        gender,
                                        contactPhone.text.toString(),
                                        nationalityName,
                                        contactEmail.text.toString(),
                                        contactAddress.text.toString(),
                                        phone.text.toString(),
                                        address_area.text.toString(),
                                        null) {

                                    finish()
                                }
                            }

                        }
                        1 -> {
                            // Suggestion mode sends only the content text, after the same content
                            // and login checks as complaint mode.
                            HttpManager.addSuggestion(complaintContent.text.toString()) {
                                ToastUtil.showTip(this, getString(R.string.submit_success))
                                finish()
                            }
                        }
                    }
                }
            }
        }

    }

    //选择照片
    private fun spikPictures() {
        // Limits the next pick to the remaining slots. imgs includes the placeholder, so with 3
        // images (size 4) the limit is 9 + 1 - 4 = 6.
        ImagePicker.getInstance().setSelectLimit(maxImg + 1 - imgAdapter!!.imgs.size)
        // onActivityResult matches on request code 1022.
        startActivityForResult(Intent(this, ImageGridActivity::class.java), 1022)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            // Only the result for request 1022 with result code 1004 is handled. Any exception,
            // such as a null data intent or a failed cast, is caught and printed, and the grid
            // stays unchanged.
            if (requestCode == 1022 && resultCode == 1004) {
                //添加图片返回
                val images = data!!.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                var imageList = ArrayList<String>()
                for (i in images) {
                    imageList.add(i.path)
                }

                // Inserting at index 0 keeps the placeholder entry last, which both the upload
                // loop and the selection limit rely on.
                imgAdapter!!.imgs.addAll(0, imageList)
                imgAdapter!!.notifyDataSetChanged()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
