/*
 * Complaint entry screen. It shows a fixed explanatory text and fetches a value through
 * HttpManager.tsdh, which it hands to ViewControl.playPhone along with the call_phone view. Two
 * clicks are routed through one onClick handler: one asks for confirmation before dialing a fixed
 * number, and the other opens InputComplaintActivity.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.qa.InputComplaintActivity
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import com.wj.ktutils.startActivity
import kotlinx.android.synthetic.main.activity_online_complain.*

class OnlineComplainActivity : PtBaseActivity(),View.OnClickListener{
    // Static guidance text, shown unchanged in complain_intro_textView by initData. It lists what
    // may be complained about, what is not accepted, and what a complaint must contain.
    var complainText="投诉说明内容\n" +
            "\t\t一、投诉人可以就下列事项向旅游投诉处理机构投诉： \n" +
            "            （一）认为旅游经营者违反合同约定的； \n" +
            "            （二）因旅游经营者的责任致使投诉人人身、财产受到损害；\n" +
            "            （三）因不可抗力、意外事故致使旅游合同不能履行或者不能完全履行，投诉人与被投诉人发生争议的；\n" +
            "            （四）其他损害旅游者合法权益的。\n" +
            "           \n" +
            "        二、下列情形不予受理： \n" +
            "            （一）人民法院、仲裁机构、其他行政管理部门或者社会调解机构已经受理或者处理的；\n" +
            "            （二）旅游投诉处理机构已经作出,且没有新情况、新理由的； \n" +
            "            （三）不属于旅游投诉机构职责范围或者管辖范围的；\n" +
            "            （四）超过旅游合同结束之日90天的；\n" +
            "            （五）不符合规定的旅游投诉条件的；\n" +
            "            （六）规定情形之外的其他经济纠纷；\n" +
            "           \n" +
            "        三、旅游投诉应当符合下列条件：\n" +
            "            （一）投诉人与投诉事项有直接厉害关系； \n" +
            "            （二）有明确的被投诉人、具体的投诉请求、事实和理由。 \n" +
            "           \n" +
            "        四、旅游投诉应载明下列事项：\n" +
            "            （一）投诉人的姓名、性别、国籍、通讯地址、邮政编码、联系电话及投诉日期；\n" +
            "            （二）被投诉人的名称、所在地；\n" +
            "            （三）投诉的要求、理由及相关的事实根据。"
    // Dispatches by view id; any id other than the two handled ones does nothing.
    override fun onClick(v: View) {
        when(v.id){
            R.id.btn_call_110->{
                AlertDialog.Builder(this)
                    .setTitle("报警电话")
                    .setMessage("是否拨打报警电话：028-82279110？")
                    .setPositiveButton("取消") { dialog, _ -> dialog.dismiss() }
                    .setNegativeButton("确定") { dialog, _ ->
                        PalmtourismUtils.callPhone(this@OnlineComplainActivity,"028-82279110")
                        dialog.dismiss()
                    }.show()
            }
            R.id.lyts->{
                startActivity<InputComplaintActivity>()
            }

        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_online_complain
    }


    override fun initData() {
        title_content.text ="投诉"
        // The result arrives in a callback, so call_phone is filled only after the request
        // completes.
        HttpManager.tsdh {
           ViewControl.playPhone(activity!!,call_phone,it)
       }
        // Both listeners are this activity, whose onClick tells the two views apart by id.
        lyts.setOnClickListener(this)
        complain_intro_textView.text = complainText
        btn_call_110.setOnClickListener(this)
    }
}
