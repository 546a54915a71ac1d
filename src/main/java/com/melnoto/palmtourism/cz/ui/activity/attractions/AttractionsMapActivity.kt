/*
 * Shows a map that locates the user once, drops an animated marker at the first successful fix,
 * then loads attraction items through HttpManager and adds one labelled marker per item. The
 * activity is its own LocationSource and AMapLocationListener, so two clients feed
 * onLocationChanged: mLocationClient started in setUpMap and mlocationClient created when the map
 * calls activate. Fixes are acted on only while mListener is set, between activate and deactivate,
 * and only until locationMarker exists. Lifecycle calls are forwarded to mapView, and onPause
 * tears down the activate-side client.
 */
package com.melnoto.palmtourism.cz.ui.activity.attractions

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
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
import com.melnoto.palmtourism.cz.data.mode.type.Item
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.widget.map.MarkTip
import kotlinx.android.synthetic.main.activity_map_list.*

class AttractionsMapActivity:PtBaseActivity(),LocationSource,
        AMapLocationListener,AMap.OnMapTouchListener,View.OnClickListener{

    override fun before() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
    override fun bindLayout():Int {
        return R.layout.activity_map_list
    }
    // Set once in initData; later methods dereference it with !!, so they must run after initData.
    private var aMap: AMap?=null
    // Client owned by activate and deactivate: high accuracy, 2000 ms interval, destroyed and
    // nulled on deactivate so the next activate builds a new one.
    private var mlocationClient:AMapLocationClient?=null
    // Non-null only between activate and deactivate; onLocationChanged ignores every fix while it
    // is null.
    private var mListener:LocationSource.OnLocationChangedListener?=null
    private var mLocationOption:AMapLocationClientOption?=null
    // Client from setUpMap with default options; stopped after the first successful fix and
    // restarted on resume only while no location marker exists.
    var mLocationClient: AMapLocationClient? = null
    // Null until the first successful fix; once set, later fixes no longer rerun
    // getmarkerAnimation or the attraction request.
    var locationMarker: Marker?= null
    // Shared by every camera move; each startMoveLocationAndMap overwrites its target.
    var myCancelCallback:MyCancelCallback = MyCancelCallback()
    var useMoveToLocationWithMapMode=true
    var projection:Projection?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取地图控件引用
        mapView!!.onCreate(savedInstanceState)
    }
    override fun initData() {
        // The null check keeps setUpMap, which starts a client and registers listeners, from
        // running twice.
        if (aMap == null) {
            aMap = mapView!!.map
            setUpMap()
        }
    }
    fun addMark(latLng :LatLng,item:Item){
        // fromView renders this view into the icon, so the marker shows the name and image as they
        // are at this moment.
        val infoWindow= LayoutInflater.from(this).inflate(R.layout.mark_view_layout,null)
        var textView=infoWindow.findViewById<TextView>(R.id.addmark_text)
        textView.setText( item.name)
        val imageView=infoWindow.findViewById<ImageView>(R.id.addimg_text)
        imageView.setImageResource(R.drawable.map_mark)
        // Anchor (0.1, 0.1) puts the geographic point near the icon's top-left corner rather than
        // its bottom centre.
        val markerOption = MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromView(infoWindow))
                .anchor(0.1f, 0.1f)
        val marker =aMap!!.addMarker(markerOption)
        // Attaching the item lets it be read back from the marker with getObject.
        marker.setObject(item)
    }
    fun getmarkerAnimation(latLng :LatLng) {
        val options = MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location))
                .anchor(0.1f, 0.1f)
                .draggable(true)
                .infoWindowEnable(false)
        // Jumps without animation to the fix at zoom 13, the level setUpMap also uses.
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,13f))
        // Scales from 0 to 1 on both axes, so the marker grows in from nothing.
        val mScaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f)
        locationMarker =aMap!!.addMarker(options)
        locationMarker?.showInfoWindow()
        locationMarker?.setAnimation(mScaleAnimation)
        locationMarker?.startAnimation()

        aMap!!.setOnMarkerDragListener(object : AMap.OnMarkerDragListener{
            override fun onMarkerDrag(arg0: Marker) {
            }
            override fun onMarkerDragEnd(arg0: Marker) {
            }
            override fun onMarkerDragStart(arg0: Marker) {
            }
        })
        aMap!!.setInfoWindowAdapter(MarkTip())
        // Reached only from the first successful fix; on success each returned item becomes one
        // marker at its own latitude and longitude.
        HttpManager.attractiontypelist("distance_first", "", "", "", 0, "", {
            it.items.forEach {
                var latLng=LatLng(it.latitude,it.longitude)
                addMark(latLng,it)
            }
        }, {})

    }
    //设置一些amap的属性
    private fun setUpMap(){
        // Registers this activity as the map's location provider, which routes the location layer
        // to activate and deactivate.
        aMap!!.setLocationSource(this)// 设置定位监听
        aMap!!.uiSettings.isMyLocationButtonEnabled = false;// 设置默认定位按钮是否显示
        aMap!!.isMyLocationEnabled=true// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        var myLocationStyle= MyLocationStyle()
        myLocationStyle.interval(2000)
        aMap!!.setMyLocationStyle(myLocationStyle)
        aMap!!.setOnMapTouchListener(this)
        aMap!!.uiSettings.isZoomControlsEnabled=false
        aMap!!.moveCamera(CameraUpdateFactory.zoomTo(13f))
        // Separate from mlocationClient; its fixes also reach onLocationChanged but are ignored
        // while mListener is null.
        mLocationClient= AMapLocationClient(getApplicationContext())
        mLocationClient!!.setLocationListener(this);
        mLocationClient!!.startLocation()

        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs after the info window is shown.
        aMap!!.setOnMarkerClickListener { p0 ->
            p0.showInfoWindow()
            false
        }
    }
    override fun onResume() {
        super.onResume()
        mapView!!.onResume()
        // Only retries locating while no fix has produced the marker yet.
        if (locationMarker == null) {
            mLocationClient?.startLocation()
        }
        useMoveToLocationWithMapMode = true
    }
    override fun onPause() {
        super.onPause()
        mapView!!.onPause()
        mLocationClient?.stopLocation()
        // Destroys mlocationClient and clears mListener, so fixes arriving while paused are
        // ignored.
        deactivate()
        useMoveToLocationWithMapMode = false
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView!!.onSaveInstanceState(outState)
    }
    override fun onDestroy() {
        super.onDestroy()
        mapView!!.onDestroy()
        mLocationClient?.onDestroy()
        if (null != mlocationClient) {
            mlocationClient!!.onDestroy()
        }
    }
    override fun onLocationChanged(amapLocation:AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            // Error code 0 means success; any other code is only logged.
            if (amapLocation.getErrorCode() == 0) {
//绘制一个图标
                val latLng= LatLng(amapLocation.latitude,amapLocation.longitude)
                // Only the first successful fix draws the marker and loads attractions;
                // mLocationClient is then stopped, while mlocationClient keeps running until
                // deactivate.
                if (locationMarker == null) {
                    getmarkerAnimation(latLng)
                    // Must follow getmarkerAnimation, which creates the marker this call pins.
                    startMoveLocationAndMap(latLng)
                    mLocationClient!!.stopLocation()
                }

            } else {
                val errText = "定位失败," + amapLocation.getErrorCode() + ": " +
                        amapLocation.getErrorInfo()
                Log.e("AmapErr",errText)
            }
        }
    }
    private fun startMoveLocationAndMap(latLng: LatLng) {
        if (projection == null) {
            projection = aMap!!.getProjection()
        }
        // Pins the marker to its current screen pixel so it stays fixed on screen while the camera
        // animates; MyCancelCallback returns it to a geographic position afterwards.
        if (locationMarker != null && projection != null) {
            val markerLocation = locationMarker!!.getPosition()
            val screenPosition = aMap!!.getProjection().toScreenLocation(markerLocation)
            locationMarker!!.setPositionByPixels(screenPosition.x, screenPosition.y)
        }
        myCancelCallback.targetLatlng=(latLng)
        // Animates over 1000 ms; finish and cancel both restore the marker to latLng.
        aMap!!.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, myCancelCallback)
    }
    override fun onTouch(motionEvent: MotionEvent) {
        // Any map touch clears the flag; onResume sets it again.
        useMoveToLocationWithMapMode = false
    }
    // Finish and cancel do the same thing, so an interrupted animation still leaves the marker at
    // the target.
    inner class MyCancelCallback : AMap.CancelableCallback {
        var targetLatlng: LatLng?=null
        override fun onFinish() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker!!.setPosition(targetLatlng)
            }
        }
        override fun onCancel() {
            if (locationMarker != null && targetLatlng != null) {
                locationMarker!!.setPosition(targetLatlng)
            }
        }
    }
    /**
     * 激活定位
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener ) {
        mListener = listener
        // A non-null client means activate already ran without a matching deactivate, and the call
        // then only replaces the listener.
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            mlocationClient!!.setLocationListener(this)
            mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            mLocationOption!!.setInterval(2000)
            mlocationClient!!.setLocationOption(mLocationOption)
            mlocationClient!!.startLocation()//启动定位
        }
    }
    override fun deactivate() {
        mListener = null
        if (mlocationClient != null) {
            mlocationClient!!.stopLocation()
            mlocationClient!!.onDestroy()
        }
        // Nulling the client lets the next activate create and start a fresh one.
        mlocationClient = null
    }
    override fun onClick(v: View?) {
    }
}
