/*
 * Copies a complaint record (TslbMode) into the views of an InputComplaintActivity, and is written
 * as a function value so it can be handed over as a callback. The complaint object name decides
 * which guide, phone and address rows are visible and which address label is used. The fields
 * shared by all cases are then filled whatever the branch. Optional email, address and image
 * sections are hidden when empty, and images go into a four-column grid that opens a photo viewer
 * on tap. The shared loading dialog is cancelled last, so this call ends the loading state.
 */
package com.melnoto.palmtourism.cz.ui.activity.qa

import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obbevio.util.AbStrUtil
import com.obbevio.view.weight.RecyclerSpace
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.TslbMode
import com.melnoto.palmtourism.cz.ui.adapter.comm.ImgsAdapter
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.ui.interfaces.RecyerViewItemListener

class BindDataLambda(val activity: InputComplaintActivity) : (TslbMode) -> Unit {
    override fun invoke(mode: TslbMode) {
        // Only these four names change the layout; any other name skips every branch and leaves
        // the rows and address label as the layout defines them.
        when (mode.complaintObject.name) {
            "导游" -> {
                // The "导游" case is the only one that shows the guide row and fills the guide card
                // number, and it hides the phone and address rows.
                activity.findViewById<View>(R.id.hDivider).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.layoutGuide).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.phone_line).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.address_area_lin).visibility = View.GONE
                activity.findViewById<View>(R.id.hDivider2).visibility = View.GONE
                activity.findViewById<EditText>(R.id.guideNo).setText(mode.complainInfo.guideCardID)
            }
            "旅行社" -> {
                // Only the address label changes here; row visibility stays as the layout sets it.
                activity.findViewById<TextView>(R.id.address_area_txt).text =
                        activity.resources.getString(R.string.enterprise_address)
            }
            "宾馆酒店" -> {
                activity.findViewById<TextView>(R.id.address_area_txt).text =
                        activity.resources.getString(R.string.hotel_address)
                // This case explicitly re-shows the phone row.
                activity.findViewById<LinearLayout>(R.id.phone_line).visibility = View.VISIBLE
            }
            "景区景点" -> {
                activity.findViewById<TextView>(R.id.address_area_txt).text =
                        activity.resources.getString(R.string.att_address)
                activity.findViewById<LinearLayout>(R.id.phone_line).visibility = View.GONE
                // This case hides both the phone row and the divider above it.
                activity.findViewById<View>(R.id.hDivider1).visibility = View.GONE
            }
        }
        // Runs for every branch, so rows hidden above still receive their values.
        activity.findViewById<EditText>(R.id.phone).setText(mode.complainInfo.phone)
        activity.findViewById<EditText>(R.id.address_area).setText(mode.complainInfo.address)
        // The complaint_obj_name resource is a format string that takes the object name as its
        // single argument.
        activity.findViewById<TextView>(R.id.complaintObjName).text = String.format(
                activity.getString(R.string.complaint_obj_name),
                mode.complaintObject.name
        )
        activity.findViewById<TextView>(R.id.complaintObj).text = mode.complaintObject.name
        activity.findViewById<EditText>(R.id.etName).setText(mode.complainInfo.name)

        //填充name，居右对齐还是居左对齐
        activity.findViewById<EditText>(R.id.etName).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Runs on every global layout pass, so the alignment follows the current line
                    // count: one line right-aligns the name, and two or more lines left-align it.
                    override fun onGlobalLayout() {
                        activity.findViewById<EditText>(R.id.etName).gravity =
                                if (activity.findViewById<EditText>(R.id.etName).lineCount > 1) Gravity.LEFT
                                else Gravity.RIGHT
                    }
                }
        )

        activity.findViewById<EditText>(R.id.complaintTheme).setText(mode.title)
        activity.findViewById<EditText>(R.id.complaintContent).setText(mode.content)
        activity.findViewById<EditText>(R.id.contactName).setText(mode.name)
        // A true sex value shows the male label, and false shows the female label.
        activity.findViewById<TextView>(R.id.name).text =
                if (mode.sex) activity.getString(R.string.gender_male)
                else activity.getString(R.string.gender_female)
        activity.findViewById<EditText>(R.id.contactPhone).setText(mode.telephone)
        activity.findViewById<TextView>(R.id.contactNationality).text = mode.nationality

        // When the email is empty, the whole email row is removed instead of showing a blank
        // field.
        if (!AbStrUtil.isEmpty(mode.email.toString())) {
            activity.findViewById<EditText>(R.id.contactEmail).setText(mode.email)
        } else {
            activity.findViewById<LinearLayout>(R.id.email).visibility = View.GONE
        }
        if (!AbStrUtil.isEmpty(mode.address.toString())) {
            activity.findViewById<EditText>(R.id.contactAddress).setText(mode.address)
        } else {
            activity.findViewById<LinearLayout>(R.id.address).visibility = View.GONE
        }

        //图片
        if (mode.file != null) {
            // The cast requires file to be an ArrayList of ImgAdMode; any other list type throws
            // ClassCastException here.
            val data = mode.file as ArrayList<ImgAdMode>
            val imgsAdapter = ImgsAdapter(data)
            activity.findViewById<RecyclerView>(R.id.image).adapter = imgsAdapter
            activity.findViewById<RecyclerView>(R.id.image).layoutManager =
                    GridLayoutManager(activity, 4)
            activity.findViewById<RecyclerView>(R.id.image)
                    .addItemDecoration(RecyclerSpace(10))
            imgsAdapter.setOnItemClickListener(object : RecyerViewItemListener {
                override fun click(view: View, position: Int) {
                    // A tap passes the full file list and the tapped position, so the viewer opens
                    // at that image.
                    ViewControl.photoViewr(
                            activity.activity,
                            mode.file,
                            position
                    )
                }
            })
        } else {
            // With no file list, the upload-picture section is removed entirely.
            activity.findViewById<LinearLayout>(R.id.layoutUploadPic).visibility = View.GONE
        }

        // The safe call makes this a no-op when no loading dialog exists.
        ViewControl.loadingDialog?.cancel()

    }
}
