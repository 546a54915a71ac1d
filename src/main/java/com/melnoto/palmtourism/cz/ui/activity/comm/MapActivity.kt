/*
 * Shows an AMap map centred on a destination passed in the launch intent, tracks the device with a
 * custom marker, and hands route planning to an external map app. onCreate inflates the layout,
 * forwards lifecycle calls to the MapView and runs init. init sets up the map, reads the
 * destination, drops an animated marker on it and binds the navigation dialog. Because this class
 * is the map's LocationSource, the map drives activate and deactivate. Location fixes then reach
 * locationMarker through onLocationChanged, and the Tencent route option needs that marker as its
 * start point.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obbevio.util.ToastUtil
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.Projection
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.ScaleAnimation
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.util.PalmtourismUtils
import kotlinx.android.synthetic.main.activity_map.*

class MapActivity : FragmentActivity(), LocationSource, AMapLocationListener, AMap.OnMapTouchListener, View.OnClickListener {

    // Created lazily in activate, then stopped, destroyed and cleared in deactivate; it is null
    // whenever location updates are off.
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    // Set true in onResume and false in onPause or on any map touch.
    var useMoveToLocationWithMapMode: Boolean = true
    private var aMap: AMap? = null
    private var address: String? = null
    // Destination read from the "data" extra. The Baidu and AMap route options require it to be
    // set.
    private var latLng: LatLng? = null
    var myCancelCallback: MyCancelCallback = MyCancelCallback()
    var projection: Projection? = null
    // Device-position marker, created on the first successful fix. It is null until then, and the
    // Tencent option checks for that.
    var locationMarker: Marker? = null
    // Callback handed in by the map in activate and cleared in deactivate. onLocationChanged
    // ignores fixes while it is null.
    private var mListener: LocationSource.OnLocationChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_map)
        // The MapView must receive onCreate with the saved state before init fetches its map.
        mapView.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        if (aMap == null) {
            aMap = mapView.map
            setUpMap()
        }
        //接收导航所需要的数据
        if (intent.hasExtra("data")) {
            val latAndLngStr = intent.getStringExtra("data")
            // The extra has the form "lat,lng": "30.5,114.3" gives LatLng(30.5, 114.3). A value
            // without a comma, or with non-numeric parts, throws here.
            val split = latAndLngStr.split(",")
            latLng = LatLng(split[0].toDouble(), split[1].toDouble())
            // The "address" extra must come with "data", because it is dereferenced with !! for
            // the marker.
            address = intent.getStringExtra("address")
            getmarkerAnimation(latLng!!, address!!)
            // Zoom 13 on the destination is the only camera move made in init.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13f)
            aMap!!.moveCamera(cameraUpdate)
            address_text.text = intent.getStringExtra("name")
            address_area.text = address
        }
        back.setOnClickListener { finish() }
        navLine()
    }

    //添加一个标记并为标记设置动画
    fun getmarkerAnimation(latLng: LatLng, snippet: String) {
        // The anchor (0.1, 0.1) puts the map point near the icon's top-left corner.
        val markerOptions = MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.jqwz))
            .anchor(0.1f, 0.1f)

        // Scales from 0 to 1 on both axes, so the marker grows from nothing to full size.
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f)
        val marker = aMap!!.addMarker(markerOptions)
        marker.showInfoWindow()
        marker.setAnimation(scaleAnimation)
        marker.startAnimation()
    }

    private fun setUpMap() {
        // Registering this class as the LocationSource, and then enabling my-location, lets the
        // map call activate to start fixes.
        aMap!!.setLocationSource(this)// 设置定位监听
        aMap!!.uiSettings.isMyLocationButtonEnabled = false
        aMap!!.isMyLocationEnabled = true
        val myLocationStyle = MyLocationStyle()
        // A 2000 ms refresh, the same as the client interval set in activate.
        myLocationStyle.interval(2000) // 刷新间隔时间
        aMap!!.myLocationStyle = myLocationStyle
        aMap!!.setOnMapTouchListener(this)//触摸监听就是当手指触碰到地图时的监听
        aMap!!.uiSettings.isZoomControlsEnabled = false
    }

    /**
     * 选择导航
     * */
    private fun navLine() {
        // Each press inflates a fresh bottom dialog, and one shared listener routes its four
        // options by view id.
        start_navigation.setOnClickListener {
            val choose_view = LayoutInflater.from(this).inflate(R.layout.choose_navdialog_layout, null)
            val textView1 = choose_view.findViewById<TextView>(R.id.tx)
            val textView2 = choose_view.findViewById<TextView>(R.id.bd)
            val textView3 = choose_view.findViewById<TextView>(R.id.gd)
            val cancel = choose_view.findViewById<TextView>(R.id.qx)
            val dialog = ViewControl.customAlertDialog(this, choose_view, 0f, Gravity.BOTTOM)

            val listener = View.OnClickListener {
                when (it.id) {
                    R.id.tx -> {//腾讯地图
                        // This route needs the device fix as its start point, so it is refused
                        // until the first successful fix creates locationMarker.
                        if (locationMarker == null) {
                            ToastUtil.showTip(this, "正在定位，请稍后")
                            return@OnClickListener
                        }
                        val intent = Intent()
                        // Builds a route URI from the marker's current position to the
                        // destination, for example fromcoord=30.1,114.2&tocoord=30.5,114.3.
                        intent.data = Uri.parse("qqmap://map/routeplan?type=drive&from=当前位置&fromcoord="
                            + locationMarker!!.position.latitude + "," + locationMarker!!.position.longitude
                            + "&to=" + address + "&tocoord=" + latLng!!.latitude + "," + latLng!!.longitude
                            + "&referer=YOUR_QQMAP_KEY")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    R.id.bd -> {//百度地图
                        // Launches only when PalmtourismUtils.isAvilible returns true for the
                        // Baidu package; otherwise it shows a toast.
                        if (PalmtourismUtils.isAvilible(this, "com.baidu.BaiduMap")) {
                            val intent = Intent()
                            intent.data = Uri.parse("baidumap://map/navi?" +
                                "location=" + latLng!!.latitude + "," + latLng!!.longitude + "&src=" + packageName)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else {
                            ToastUtil.showTip(this, "请安装百度地图")
                        }
                    }
                    R.id.gd -> {//高德地图
                        if (PalmtourismUtils.isAvilible(this, "com.autonavi.minimap")) {
                            val intent = Intent()
                            // Only the destination name is URI-encoded; the coordinates are
                            // appended as plain doubles.
                            val uri = "androidamap://route?" + "sourceApplication=" + "softname" + "&sname=我的位置" +
                                "&dlat=" + latLng!!.latitude + "&dlon=" + latLng!!.longitude + "&dname=" + Uri.encode(address) +
                                "&dev=0" + "&m=0" + "&t=1"
                            intent.data = Uri.parse(uri)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        } else {
                            ToastUtil.showTip(this, "请安装高德地图")
                        }
                    }
                    R.id.qx -> {
                        // Only this option closes the dialog; the launch options leave it open
                        // behind the started app.
                        dialog.cancel()
                    }
                }
            }
            textView1.setOnClickListener(listener)
            textView2.setOnClickListener(listener)
            textView3.setOnClickListener(listener)
            cancel.setOnClickListener(listener)
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        useMoveToLocationWithMapMode = true
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
        // Stops and destroys the location client and clears mListener, so no fixes are handled
        // while paused.
        deactivate()
        useMoveToLocationWithMapMode = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        // If deactivate already ran in onPause, mlocationClient is null and this call does
        // nothing.
        mlocationClient?.onDestroy()
    }


    override fun onLocationChanged(amapLocation: AMapLocation?) {
        // Fixes are handled only between activate and deactivate, while mListener is set.
        if (mListener != null && amapLocation != null) {
            // Error code 0 is success. The marker is created on the first good fix, and later
            // fixes move it; the camera stays on the destination.
            if (amapLocation.errorCode == 0) {
                val location = LatLng(amapLocation.latitude, amapLocation.longitude)
                if (locationMarker == null) {
                    locationMarker = aMap!!.addMarker(MarkerOptions()
                        .position(location)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.wz)).anchor(0.1f, 0.1f))
                } else {
                    startChangeLocation(location)
                }
            } else {
                val errText = "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                // A failed fix is only logged, and the marker keeps its last position.
                Log.e("AmapErr", errText)
            }
        }
    }

    /**
     * 让自定义定位小蓝点在指定位置
     * @param location 位置
     */
    private fun startChangeLocation(location: LatLng) {
        // The marker moves only when the new fix differs, so a repeated identical fix leaves it
        // untouched.
        if (locationMarker != null) {
            val lastLatlng = locationMarker!!.position
            if (lastLatlng == null || lastLatlng != location) {
                locationMarker!!.position = location
            }
        }
    }

    /**
     * 开启一个自定义动画，将地图移动至定位小蓝点位置并保持小蓝点在屏幕中心点
     * @param location 位置
     */
    private fun startMoveLocationAndMap(location: LatLng) {
        //将小蓝点提取到屏幕上
        if (projection == null) {
            projection = aMap!!.projection
        }
        if (locationMarker != null && projection != null) {
            val markerLocation = locationMarker!!.position
            val screenPosition = aMap!!.projection.toScreenLocation(markerLocation)
            locationMarker!!.setPositionByPixels(screenPosition.x, screenPosition.y)
        }
        //移动地图
        myCancelCallback.targetLatlng = location
        // The camera pans over 1000 ms, and myCancelCallback places the marker at the target when
        // the pan ends.
        aMap!!.animateCamera(CameraUpdateFactory.changeLatLng(location), 1000, myCancelCallback)
    }

    override fun onTouch(motionEvent: MotionEvent) {
        // Any touch on the map clears the flag until the next onResume.
        useMoveToLocationWithMapMode = false
    }

    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        mListener = listener
        // A non-null client means updates are already running, so a repeated activate only
        // replaces the listener.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            //设置定位监听
            mlocationClient!!.setLocationListener(this)
            //设置为高精度定位模式
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            // A 2000 ms interval between fixes in high-accuracy mode. The options are set before
            // startLocation, so the first fix already uses them.
            mLocationOption!!.interval = 2000
            //设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption)
            mlocationClient!!.startLocation()

        }
    }

    override fun deactivate() {
        mListener = null
        // Stops the client and then destroys it. Clearing the field lets the next activate build a
        // new client.
        mlocationClient?.let {
            it.stopLocation()
            it.onDestroy()
        }
        mlocationClient = null
    }


    // Both outcomes snap the marker to targetLatlng, so it ends at the target whether the camera
    // animation finishes or is interrupted.
    inner class MyCancelCallback : AMap.CancelableCallback {
        /**
         * Set just before animateCamera, so the callback knows where the marker belongs. If it is
         * null, both callbacks leave the marker alone.
         */
        var targetLatlng: LatLng? = null
        override fun onFinish() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker!!.position = targetLatlng
            }
        }

        override fun onCancel() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker!!.position = targetLatlng
            }
        }
    }
}
