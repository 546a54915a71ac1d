/*
 * Shows a map and a list of items fetched around a query point, filtered by a type code and search
 * text, and keeps the map markers and the list in step. initData wires the map through setUpMap,
 * the type tabs and the buttons. reshList clears the item markers, calls HttpManager.wclist with
 * the current longitude, latitude, searchText and type, then adds one marker per result and
 * rebuilds the list adapter. Panning the map at an unchanged zoom re-queries from the map centre
 * unless isClick marks the move as code-driven. clickMark swaps a tapped marker for an enlarged
 * copy with its info window open and restores the previous one held in oladMarker.
 */
package com.melnoto.palmtourism.cz.ui.activity.culturalinnovation

import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.ToastUtil
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.LocationSource.OnLocationChangedListener
import com.amap.api.maps.Projection
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.ScaleAnimation
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.CulturalInnovationItem
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.culturalinnovationlist.CulturalInnovationlistAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.melnoto.palmtourism.cz.ui.widget.map.MarkTextTip
import com.wj.ui.interfaces.RecyerViewItemListener
import kotlinx.android.synthetic.main.activity_culturalinnovationlist.*
import kotlinx.android.synthetic.main.mark_img_layout.view.*

class CulturalInnovationListActivity : PtBaseActivity(), LocationSource,
    AMapLocationListener, AMap.OnMapTouchListener, View.OnClickListener {
    private var aMap: AMap? = null
    // Set when the camera is moved by code (a list tap or a search hit) so the next
    // onCameraChangeFinish skips the centre re-query once and then clears the flag.
    var isClick = false
    private var latitude = 0.0
    private var longitude = 0.0
    var locationMarker: Marker? = null
    var mLocationClient: AMapLocationClient? = null
    private var mListener: OnLocationChangedListener? = null
    private var mLocationOption: AMapLocationClientOption? = null
    private var mlocationClient: AMapLocationClient? = null
    // Set by the ok button so that the next non-empty result moves the camera to the first item;
    // cleared after that result or on an empty one.
    var isSearch = false
    // Type code sent with the query: empty for all types, otherwise the code a type tab sets,
    // which addMark also matches to choose an icon.
    private var type = ""
    private var searchText = ""
    // Last zoom seen when a camera move finished; a move whose zoom equals it counts as a pan,
    // while a move with a new zoom only updates this value.
    private var zoom = 14.0f
    // The enlarged marker whose info window is open; the next clickMark replaces it with a
    // normal-size marker.
    var oladMarker: Marker? = null
    var projection: Projection? = null
    // Markers for result items only, so removeMarksFromMap can clear them without touching the
    // location marker.
    private val itemMarkers = mutableListOf<Marker>()


    override fun before() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView.onCreate(savedInstanceState)// 此方法必须重写
    }

    override fun bindLayout(): Int {
        return R.layout.activity_culturalinnovationlist
    }

    override fun initData() {
        title.visibility = View.GONE
        if (aMap == null) {
            aMap = mapView.map
            setUpMap()
        }
        // The query point starts at the coordinates held by ViewControl; reshList uses them until
        // getMapCenterPoint replaces them with the map centre.
        longitude = ViewControl.longitude
        latitude = ViewControl.latitude
        type_all.isSelected = true
        back.setOnClickListener(this)
        showhide.setOnClickListener(this)
        ok.setOnClickListener(this)
        // Shared handler for all seven type tabs: it clears every selection, selects the tapped
        // tab, maps it to its type code and re-queries. For example, tapping type_book sets type
        // to "30", the same code addMark matches for the shudian icon.
        val on: (View?) -> Unit = {
            type_all.isSelected = false
            type_bar.isSelected = false
            type_game.isSelected = false
            type_moive.isSelected = false
            type_bookmark.isSelected = false
            type_book.isSelected = false
            type_bwg.isSelected = false
            it?.isSelected = true
            when (it) {
                type_all -> {
                    type = ""
                }
                type_bar -> {
                    type = "60"
                }
                type_game -> {
                    type = "50"

                }
                type_moive -> {
                    type = "70"

                }
                type_bookmark -> {
                    type = "40"

                }
                type_book -> {
                    type = "30"

                }
                type_bwg -> {
                    type = "10"

                }
            }
            reshList()
        }

        type_all.setOnClickListener(on)
        type_bar.setOnClickListener(on)
        type_game.setOnClickListener(on)
        type_moive.setOnClickListener(on)
        type_bookmark.setOnClickListener(on)
        type_book.setOnClickListener(on)
        type_bwg.setOnClickListener(on)

        val mUiSettings = aMap!!.uiSettings
        mUiSettings.isGestureScaleByMapCenter = true
        // Toggles showhide once so that listState sets the label, the arrow rotation and the
        // list's collapse type; if no adapter exists yet, only the header changes.
        showhide.performClick()
    }

    // Builds a marker icon from mark_img_layout, with the image chosen by item.type; codes not
    // listed keep the layout's own image. isBig makes the image 50dp square for the selected
    // state. The item is stored as the marker's object so clickMark can rebuild the marker, and
    // the marker is tracked in itemMarkers.
    fun addMark(
        latLng: LatLng,
        item: CulturalInnovationItem,
        isBig: Boolean? = false
    ): Marker {
        val view = LayoutInflater.from(activity).inflate(R.layout.mark_img_layout, null)
        when (item.type) {
            10 -> {
                view.image.setImageResource(R.drawable.bowuguan)

            }
            30 -> {
                view.image.setImageResource(R.drawable.shudian)
            }
            40 -> {
                view.image.setImageResource(R.drawable.tushug)

            }
            50 -> {
                view.image.setImageResource(R.drawable.dianwan)

            }
            60 -> {
                view.image.setImageResource(R.drawable.wangba)

            }
            70 -> {
                view.image.setImageResource(R.drawable.dinyingy)
            }
        }
        if (isBig == true) {
            val dp2px = AbViewUtil.dp2px(activity, 50f)
            var params = LinearLayout.LayoutParams(dp2px, dp2px)
            view.image.layoutParams = params
        }
        val markerOption = MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromView(view))
            .title(item.name)
            .anchor(0.1f, 0.1f)
        val marker = aMap!!.addMarker(markerOption)
        marker.`object` = item
        itemMarkers.add(marker)
        return marker
    }

    // Places the own-location marker at latLng with a scale-in from 0 to 1, moves the camera there
    // at the current zoom, and sets MarkTextTip as the info window adapter for the whole map.
    // onLocationChanged calls it only while locationMarker is null.
    fun getmarkerAnimation(latLng: LatLng) {
        val markerOption = MarkerOptions()
            .position(latLng)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.location))
            .anchor(0.1f, 0.1f)
            .draggable(false)
            .infoWindowEnable(false)
            .setFlat(true)
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        val animation = ScaleAnimation(0F, 1F, 0F, 1F)
        locationMarker = aMap!!.addMarker(markerOption)

        locationMarker?.apply {
            setToTop()
            isClickable = false
            setAnimation(animation) //添加动画
        }
        aMap!!.setInfoWindowAdapter(MarkTextTip())

    }


    // Converts the pixel centre of mapView to a LatLng, stores it as the new query point and
    // re-queries around it.
    private fun getMapCenterPoint(): LatLng {
        val left = mapView.left
        val top = mapView.top
        val right = mapView.right
        val bottom = mapView.bottom
        // Centre in screen pixels is the view offset plus half the width and height; a 1080 by
        // 1600 view at 0,0 gives point 540,800.
        val x = mapView.x + (right - left) / 2
        val y = mapView.y + (bottom - top) / 2
        val latLng = aMap!!.projection.fromScreenLocation(Point(x.toInt(), y.toInt()))
        longitude = latLng.longitude
        latitude = latLng.latitude
        reshList()
        return latLng
    }

    // Result markers are cleared before the asynchronous request so old and new results never mix.
    // An empty result shows nodata, sets an empty adapter and hides showhide.
    private fun reshList() {
        removeMarksFromMap()
        HttpManager.wclist(longitude, latitude, searchText, type, { mode ->
            when {
                mode.items.isNullOrEmpty() -> {
                    isSearch = false
                    nodata.visibility = View.VISIBLE
                    recy_list.adapter = CulturalInnovationlistAdapter()
                    showhide.visibility = View.GONE
                }
                else -> {
                    showhide.visibility = View.VISIBLE
                    nodata.visibility = View.GONE
                    for (i in mode.items) {
                        val lng = LatLng(i.latitude, i.longitude)
                        addMark(lng, i, false)
                    }

                    val adapter = CulturalInnovationlistAdapter(mode.items)
                    // The adapter's type follows the current collapse state, 0 when showhide is
                    // selected and 1 otherwise, matching what listState sets.
                    adapter.type = if (showhide.isSelected) 0 else 1
                    recy_list.adapter = adapter
                    adapter.setOnItemClickListener(object : RecyerViewItemListener {
                        override fun click(view: View, position: Int) {
                            val lng = LatLng(
                                mode.items[position].latitude, mode
                                    .items[position].longitude
                            )
                            // Finds the on-screen marker whose position equals the tapped item's
                            // position exactly and enlarges it through clickMark; if that marker
                            // is off screen, none is enlarged.
                            for (i in aMap!!.mapScreenMarkers) {
                                if (i.position == lng) {
                                    i.setToTop()
                                    clickMark(i)
                                    break
                                }
                            }
                            // Marks the coming camera move as code-driven so onCameraChangeFinish
                            // does not re-query and wipe the marker just selected.
                            isClick = true
                            aMap!!.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    lng,
                                    aMap!!.cameraPosition.zoom
                                )
                            )
                        }
                    })

                    recy_list.layoutManager = LinearLayoutManager(activity)
                    // After a search, centre on the first result at the current zoom; isClick
                    // keeps that move from re-querying around the new centre.
                    if (isSearch) {
                        isSearch = false
                        isClick = true
                        val lng = LatLng(mode.items[0].latitude, mode.items[0].longitude)
                        aMap!!.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                lng, aMap!!
                                    .cameraPosition.zoom
                            )
                        )

                    }
                }
            }
        })
    }

    // Registers this activity as the location source, hides the default buttons, enables the
    // location dot with a 2000 ms interval, and hooks the touch, camera and marker-click
    // listeners.
    private fun setUpMap() {
        aMap!!.setLocationSource(this)// 设置定位监听
        val uiSettings = aMap!!.uiSettings
        uiSettings.isMyLocationButtonEnabled = false // 设置默认定位按钮是否显示

        aMap!!.isMyLocationEnabled = true
        val istyle = MyLocationStyle()
        istyle.interval(2000)
        aMap!!.myLocationStyle = istyle
        aMap!!.setOnMapTouchListener(this)
        aMap!!.uiSettings.isZoomControlsEnabled = false
        aMap!!.moveCamera(CameraUpdateFactory.zoomTo(zoom))
        aMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            // At the end of each move the search text is cleared. If the zoom is unchanged and the
            // move was not code-driven, the map centre becomes the query point and the enlarged
            // marker is forgotten. A zoom change only records the new zoom, so zooming never
            // re-queries.
            override fun onCameraChangeFinish(p0: CameraPosition?) {
                searchText = ""
                search.text.clear()
                if (p0?.zoom == zoom) {
                    if (!isClick) {
                        getMapCenterPoint()
                        oladMarker = null
                    } else {
                        isClick = false
                    }

                }
                zoom = p0!!.zoom
            }

            override fun onCameraChange(p0: CameraPosition?) {
                // During a user pan at constant zoom, the location marker follows the camera
                // target and acts as a centre pin.
                if (p0?.zoom == zoom) {
                    if (!isClick) {
                        locationMarker?.position = p0.target
                    }
                }
            }
        })

        // 定位
        mLocationClient = AMapLocationClient(this.applicationContext)
        // One-shot client: onLocationChanged stops it once the location marker has been placed.
        mLocationClient!!.setLocationListener(this)
        mLocationClient!!.startLocation()
        aMap!!.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(p0: Marker?): Boolean {
                clickMark(p0)
                // Returning true consumes the click, so the map's default marker handling does not
                // run.
                return true
            }
        })
    }

    // Toggles selection. A marker whose window is closed is replaced by a big copy that opens its
    // window; a marker whose window is open just closes it. Any previous selection in oladMarker
    // is then swapped back to normal size, and the new big marker becomes oladMarker only if its
    // window is shown.
    fun clickMark(marker: Marker?) {
        var marker2 = marker
        if (marker2 != null && !marker2.isInfoWindowShown && !marker2.isRemoved) {
            marker2.remove()
            val latLng = marker2.position
            val item = marker2.`object` as CulturalInnovationItem
            marker2 = addMark(latLng, item, true)
            marker2.showInfoWindow()
        } else {
            if (marker2 != null) {
                marker2.hideInfoWindow()
            }
        }
        // Restoring the previous selection adds a fresh normal-size marker before removing the
        // enlarged one, so the item stays on the map.
        if (oladMarker != null) {
            if (!oladMarker!!.isRemoved) {
                val latLng1 = oladMarker!!.position
                val item1 = oladMarker!!.`object` as CulturalInnovationItem
                addMark(latLng1, item1).hideInfoWindow()
                oladMarker!!.remove()
            }
        }
        if (oladMarker != marker2) {
            if (marker2!!.isInfoWindowShown) {
                oladMarker = marker2
            }

        }
    }

    // Removes only markers that carry a CulturalInnovationItem, so the location marker survives,
    // then forgets every tracked marker.
    @Synchronized
    private fun removeMarksFromMap() {
        for (marker in itemMarkers) {

            if (marker.`object` != null && marker.`object` is CulturalInnovationItem) {
                marker.remove()
            }
        }
        itemMarkers.clear()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
        useMoveToLocationWithMapMode = true
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        mapView.onPause()
        // Stops and destroys the location-source client while paused; activate creates a new one.
        deactivate()//不显示小蓝点
        useMoveToLocationWithMapMode = false

    }

    /**
     * 方法必须重写
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * 方法必须重写
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
        // Releases both location clients; either may already be null.
        mlocationClient?.onDestroy()
        mLocationClient?.onDestroy()
    }

    // Receives fixes from both clients, and only while mListener is set by activate. A non-zero
    // error code is logged. The first good fix, while locationMarker is still null, places the
    // marker, animates the camera and stops the one-shot client; later fixes do nothing here.
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                val location = LatLng(amapLocation.latitude, amapLocation.longitude)
                //重新定位
                if (locationMarker == null) {
                    getmarkerAnimation(location)
                    startMoveLocationAndMap(location)
                    mLocationClient!!.stopLocation()
                }
            } else {
                val errText = "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                Log.e("AmapErr", errText)
            }
        }
    }

    // Set true on resume and false on pause or on any map touch.
    var useMoveToLocationWithMapMode = true
    var myCancelCallback = MyCancelCallback()

    // Pins locationMarker to its current screen pixel, then animates the camera to latLng over
    // 1000 ms. MyCancelCallback puts the marker at latLng whether the animation finishes or is
    // cancelled.
    private fun startMoveLocationAndMap(latLng: LatLng) {
        if (projection == null) {
            projection = aMap!!.projection
        }
        //屏幕坐标和经纬度坐标的转换
        if (locationMarker != null && projection != null) {
            val markerLocation = locationMarker!!.position
            val screenPosition = aMap!!.projection
                .toScreenLocation(markerLocation)
            locationMarker!!.setPositionByPixels(
                    screenPosition.x,
                    screenPosition.y
            )
        }
        myCancelCallback.targetLatlng = latLng
        aMap!!.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, myCancelCallback)

    }

    // Holds the animation target so that both finishing and cancelling end with the location
    // marker on that target.
    inner class MyCancelCallback : AMap.CancelableCallback {
        var targetLatlng: LatLng? = null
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

    override fun onTouch(motionEvent: MotionEvent) {
        useMoveToLocationWithMapMode = false
    }

    /**********************************
     * 方法必须重写
     */
    override fun activate(listener: OnLocationChangedListener) {
        // Creates the location-source client only once, in high-accuracy mode with a 2000 ms
        // interval; activating again while the client exists only replaces the listener.
        mListener = listener
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            //设置定位监听
            mlocationClient!!.setLocationListener(this)
            //设置为高精度定位模式
            mLocationOption!!.locationMode =
                AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mLocationOption!!.interval = 2000
            //设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption)
            mlocationClient!!.startLocation()
        }
    }

    override fun deactivate() {
        // Clearing the listener makes onLocationChanged ignore later fixes until activate runs
        // again.
        mListener = null
        if (mlocationClient != null) {
            mlocationClient!!.stopLocation()
            mlocationClient!!.onDestroy()
        }
        mlocationClient = null

    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.back -> {
                finish()
            }
            R.id.ok -> {
                // An empty search text shows a tip, but the query still runs with isSearch set.
                searchText = search.text.toString()
                if (AbStrUtil.isEmpty(searchText)) {
                    ToastUtil.showTip(this, "搜索内容不能为空")
                }
                isSearch = true
                reshList()
            }
            R.id.showhide -> {
                showhide.isSelected = !showhide.isSelected
                listState()
            }
        }
    }

    // Selected means collapsed: adapter type 0 and the arrow at 0 degrees. Unselected means type 1
    // and the arrow at 180 degrees. An existing adapter is redrawn with the new type.
    private fun listState() {
        if (showhide.isSelected) {
            text.text = "展开全部"
            image.rotation = 0f
            if (recy_list.adapter != null) {
                (recy_list.adapter as CulturalInnovationlistAdapter).type = 0
                recy_list.adapter!!.notifyDataSetChanged()
            }
        } else {
            text.text = "收起全部"
            image.rotation = 180f
            if (recy_list.adapter != null) {
                (recy_list.adapter as CulturalInnovationlistAdapter).type = 1
                recy_list.adapter!!.notifyDataSetChanged()
            }
        }

    }


}
