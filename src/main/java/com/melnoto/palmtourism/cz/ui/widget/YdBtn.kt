/*
 * A button, hidden by default, that opens the online reservation page in WebActivity. setData
 * stores query parameters and adds the user's token when one exists. The click listener reads the
 * stored parameters at click time, so a later setData still changes the URL.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.obbevio.okhttp.OhHttpParams
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.melnoto.palmtourism.cz.http.Api
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.wj.ktutils.AnkoInternals

class YdBtn: FrameLayout{

    /**
     * Starts empty, so a click before setData opens the page with no extra parameters.
     */
    var ohHttpParams = OhHttpParams()

    constructor(context: Context): super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        init()
    }

    fun init(){
        val view = LayoutInflater.from(context).inflate(R.layout.yjyd_layout, null)
        addView(view)
        view.setOnClickListener{
            var url = Api.HEADER + "/chongzhou/mobile/onlineReservation.html"+ ohHttpParams.paramString
            AnkoInternals.internalStartActivity(context!!, WebActivity::class.java, arrayOf("url" to url, "title" to ""))
        }
        // The caller must make the button visible.
        visibility = View.GONE
    }

    fun setData(params: OhHttpParams){
        // This adds the token to the caller's own params object, not to a copy.
        if (Statices.userInfoMode?.token != null) params.put("token", Statices.userInfoMode!!.token)
        ohHttpParams = params
    }
}
