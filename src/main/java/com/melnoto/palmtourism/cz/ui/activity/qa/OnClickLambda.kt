/*
 * Submits the complaint form. When invoked with the image list, it reads the current text of the
 * form fields along with the activity's complaint object, gender and nationality. It passes all of
 * these to HttpManager.addComplaint and closes the activity in the completion callback.
 */
package com.melnoto.palmtourism.cz.ui.activity.qa

import android.widget.EditText
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import java.util.ArrayList

class OnClickLambda(val activity: InputComplaintActivity) : (ArrayList<String>) -> Unit {
    override fun invoke(images: ArrayList<String>) {
        // Arguments are positional, so their order must match addComplaint's parameters. The
        // trailing lambda finishes the activity, and when it runs is up to addComplaint.
        HttpManager.addComplaint(
                activity.complaintObjectMode,
                activity.findViewById<EditText>(R.id.etName).text.toString(),
                activity.findViewById<EditText>(R.id.guideNo).text.toString(),
                activity.findViewById<EditText>(R.id.complaintTheme).text.toString(),
                activity.findViewById<EditText>(R.id.complaintContent).text.toString(),
                activity.findViewById<EditText>(R.id.contactName).text.toString(),
                activity.gender,
                activity.findViewById<EditText>(R.id.contactPhone).text.toString(),
                activity.nationalityName,
                activity.findViewById<EditText>(R.id.contactEmail).text.toString(),
                activity.findViewById<EditText>(R.id.contactAddress).text.toString(),
                activity.findViewById<EditText>(R.id.phone).text.toString(),
                activity.findViewById<EditText>(R.id.address_area).text.toString(),
                images,
                { activity.finish() }
        )
    }
}
