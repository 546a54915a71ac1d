/*
 * Connects a WebView map page to native screens. The page's JavaScript calls goToDetail to open
 * the detail screen for a map point's category, or goToAddress to choose a navigation app for a
 * coordinate. Both methods use only the Context given at construction and keep no other state, so
 * each call stands alone.
 */
package com.melnoto.palmtourism.cz.data.mode.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import android.widget.Toast

import com.obbevio.util.ToastUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeiSureDetailActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import com.wj.ktutils.AnkoInternals

class MapWebViewInterface(private val context: Context) {
    /**
     * An unknown non-empty type shows a short toast. An empty type does nothing, and so does an
     * empty id for a known type. Several types share one screen: Scenic, ForestPan and
     * TouristResort all open AttractionsDetailActivity.
     */
    @JavascriptInterface
    fun goToDetail(type: String, id: String) {//类型，数据id
        if (!type.isNullOrEmpty()) {
            when (type) {
                "Scenic" -> //景区
                    if (!id.isNullOrEmpty()) {
                        AnkoInternals.internalStartActivity(context, AttractionsDetailActivity::class.java, arrayOf("id" to id))
                    }
                "HotelService" -> //酒店
                    if (!id.isNullOrEmpty()) {
                        // Hotel and HotelService both pass an empty company extra along with the
                        // id.
                        AnkoInternals.internalStartActivity(context, HotelDetailActivity::class.java, arrayOf("id" to id, "company" to ""))
                    }
                "Food" ->//美食
                    if (!id.isNullOrEmpty()) {
                        AnkoInternals.internalStartActivity(context, FoodDetailActivity::class.java, arrayOf("id" to id))
                    }
                "Play" ->//休闲
                    if (!id.isNullOrEmpty()) {
                        AnkoInternals.internalStartActivity(context, LeiSureDetailActivity::class.java, arrayOf("id" to id))
                    }
                "Agritourism" ->//农事
                    if (!id.isNullOrEmpty()) {
                        AnkoInternals.internalStartActivity(context, GeneratedDetailActivity::class.java, arrayOf("id" to id))
                    }
                "ForestPan" ->
                    if (!id.isNullOrEmpty()) {
                        AnkoInternals.internalStartActivity(context, AttractionsDetailActivity::class.java, arrayOf("id" to id))
                    }
                "TouristResort" ->//度假区
                    if (!id.isNullOrEmpty()) {
                        AnkoInternals.internalStartActivity(context, AttractionsDetailActivity::class.java, arrayOf("id" to id))
                    }

                "Hotel" ->//酒店
                    if (!id.isNullOrEmpty()) {
                        AnkoInternals.internalStartActivity(context, HotelDetailActivity::class.java, arrayOf("id" to id, "company" to ""))
                    }

                else ->
                    Toast.makeText(context, "暂未开放", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Builds a bottom-anchored dialog from choose_navdialog_layout and sends every button through
     * one listener that branches on the view id.
     */
    @JavascriptInterface
    fun goToAddress(address: String, lon: Double, lat: Double) {//地址，经度，纬度
        val view = LayoutInflater.from(context).inflate(R.layout.choose_navdialog_layout, null)
        val myDialog = ViewControl.customAlertDialog(context, view, 0f, Gravity.BOTTOM)
        myDialog.setCanceledOnTouchOutside(true)
        val listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.tx//腾讯地图
                -> {
                }
                R.id.bd//百度地图
                -> if (PalmtourismUtils.isAvilible(context, "com.baidu.BaiduMap")) {
                    val intent = Intent()
                    // Baidu takes latitude first: lat 30.5 and lon 120.1 give location=30.5,120.1,
                    // with this app's package name as src.
                    intent.data = Uri.parse("baidumap://map/navi?location=" + lat + "," + lon + "&src=" + context.packageName)
                    // NEW_TASK lets startActivity work even when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else
                    ToastUtil.showTip(context, "请安装百度地图")
                R.id.gd//高德地图
                -> if (PalmtourismUtils.isAvilible(context, "com.autonavi.minimap")) {
                    val intent = Intent()
                    // Amap takes dlat and dlon as separate parameters. The address is URL-encoded
                    // so that spaces, Chinese text or an & in it cannot break the query.
                    intent.data = Uri.parse("androidamap://route?sourceApplication=softname&sname=我的位置&dlat=$lat&dlon=$lon&dname=${Uri.encode(address)}&dev=0&m=0&t=1")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else
                    ToastUtil.showTip(context, "请安装高德地图")
                // Only cancel closes the dialog; the navigation branches leave it open.
                R.id.qx//取消
                -> myDialog.cancel()
            }
        }
        // All four buttons share the same handler, attached after the dialog is built.
        view.findViewById<TextView>(R.id.tx).setOnClickListener(listener)
        view.findViewById<TextView>(R.id.bd).setOnClickListener(listener)
        view.findViewById<TextView>(R.id.gd).setOnClickListener(listener)
        view.findViewById<TextView>(R.id.qx).setOnClickListener(listener)
    }
}
