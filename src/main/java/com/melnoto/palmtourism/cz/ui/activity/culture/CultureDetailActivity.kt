/*
 * Shows the details of one culture item fetched by id. initData picks the id, resh requests the
 * detail, and bindData fills the title, hours, address, distance, HTML description, map link,
 * thumbnail and phone row. bindData keeps objectId and name so the store button can send them to
 * HttpManager.addsc. The lifecycle callbacks post EventCodes.STOP on the event bus: 1 on pause and
 * stop, and 0 on destroy, which then removes that code.
 */
package com.melnoto.palmtourism.cz.ui.activity.culture

import android.view.View
import com.obbevio.util.AbStrUtil
import com.obbevio.util.ToastUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttractionsDetailMode
import com.melnoto.palmtourism.cz.data.mode.type.AttractionsDetailTypeMode
import com.melnoto.palmtourism.cz.data.statices.EventCodes
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.activity.comm.MapActivity
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.wj.eventbus.WjEventBus
import com.wj.ktutils.AnkoInternals
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_culturedetail.*

class CultureDetailActivity : PtBaseActivity(), View.OnClickListener {
    // Stays empty when the intent has neither an "id" extra nor an "id" query parameter.
    private var id: String = ""
    // objectId and name stay empty until bindData runs, so a store click before the response
    // arrives sends empty strings.
    private var objectId: String = ""
    private var name: String = ""
    private var isFrist = true
    override fun bindLayout(): Int = R.layout.activity_culturedetail
    override fun initData() {
        id = intent.getStringExtra("id") ?: ""
        // A URI query parameter overrides the extra: with extra "5" and a URI containing ?id=9,
        // the request uses 9.
        intent.data?.apply {
            if (getQueryParameter("id") != null) {
                id = getQueryParameter("id")
            }
        }
        resh()
        store.setOnClickListener(this)
    }

    override fun resh() {
        // Cancels any dialog already held by ViewControl before opening a new one, and the
        // response callback cancels it once the data is bound.
        ViewControl.loadingDialog?.cancel()
        ViewControl.loadingDialog(this)
        HttpManager.culturedetail(id) {
            bindData(it)
            ViewControl.loadingDialog?.cancel()
        }
    }

    fun bindData(data: AttractionsDetailMode) {
        attractions_name.text = data?.title
        objectId = data.objectId
        name = data.title
        // When the opening-hours text is empty, the whole view2 row is hidden instead of showing a
        // blank value.
        if (AbStrUtil.isEmpty(data.openingHourText.toString())) {
            view2.visibility = View.GONE
        } else {
            yysj.text = data.openingHourText
        }

        generated_address.text = data.address
        generated_jl.text = data.distanceText
        RichText.fromHtml(data.content).into(desc)

        //地图
        mapView.setOnClickListener {
            data.let {
                AnkoInternals.internalStartActivity(
                    this@CultureDetailActivity,
                    MapActivity::class.java,
                    arrayOf<Pair<String, Any?>>(
                        "data" to "${it.latitude},${it.longitude}",
                        "name" to it.name,
                        "address" to it.address
                    )
                )
            }
        }

        requestManager.load(data.thumbnail)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(10)))
            .into(imageView)

        //电话
        if (data.phone != null && !AbStrUtil.isEmpty(data.phone.toString())) {
            ViewControl.playPhone(activity!!, phonenum, data.phone)
        } else {
            line.visibility = View.GONE
            phonenum.visibility = View.GONE
        }
        isFrist = false
    }

    fun ArrayList<AttractionsDetailTypeMode>.addSort(mode: AttractionsDetailTypeMode) {
        this.add(mode)
        this.sortWith(Comparator { p0, p1 -> p0.type!!.ordinal.compareTo(p1.type!!.ordinal) })
    }

    override fun onPause() {
        WjEventBus.getInit().post(EventCodes.STOP,1)
        super.onPause()
    }

    override fun onStop() {
        WjEventBus.getInit().post(EventCodes.STOP,1)
        super.onStop()
    }

    override fun onDestroy() {
        WjEventBus.getInit().post(EventCodes.STOP,0)
        WjEventBus.getInit().remove(EventCodes.STOP)
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        // Only the store button is handled; other ids fall through and do nothing.
        when (view!!.id) {

            R.id.store -> {
                HttpManager.addsc(objectId, name) {
                    ToastUtil.showTip(this, getString(R.string.storesuccess))
                    // The store button is marked selected only inside the success callback of
                    // addsc.
                    store.isSelected = true
                }
            }

        }
    }


}
