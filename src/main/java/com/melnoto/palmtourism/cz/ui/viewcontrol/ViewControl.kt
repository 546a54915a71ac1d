/*
 * Shared UI helpers for the app's screens. They build dialogs (a general custom dialog plus photo
 * viewer, waiting, loading and fail dialogs built on it), drop-down filter popups tied to list
 * header views (all routed through dropPopwindow), AMap location lookups, an MP3 stream player,
 * and scroll listeners for back-to-top and load-more. A carousel banner and a type-string router
 * to activities round them out. State shared between calls lives in this object: popWindows holds
 * at most one open popup, the dialog fields are cancelled and replaced on each rebuild,
 * latitude/longitude are overwritten by successful fixes and returned as the fallback on failure,
 * and isClick debounces jumpTo. Several helpers cast their Context to Activity, so callers are
 * expected to pass an Activity.
 */
package com.melnoto.palmtourism.cz.ui.viewcontrol

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.obbevio.util.AbStrUtil
import com.obbevio.util.AbViewUtil
import com.obbevio.util.Tools
import com.obbevio.view.weight.MyDialog
import com.obbevio.view.weight.RecyclerSpace
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnoto.module.banner.Banner
import com.melnoto.module.banner.listener.OnBannerListener
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.mode.FilterMode
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.data.mode.ServiceMode
import com.melnoto.palmtourism.cz.ui.activity.ActivityDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.TouristInfoDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.TouristInformationActivity
import com.melnoto.palmtourism.cz.ui.activity.VoicesGuideActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsNewDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsNewsActivity
import com.melnoto.palmtourism.cz.ui.activity.attractions.AttractionsTrafficActivity
import com.melnoto.palmtourism.cz.ui.activity.comm.WebActivity
import com.melnoto.palmtourism.cz.ui.activity.culture.CultureOneActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.food.FoodListActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.generated.GeneratedListActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.hotel.HotelListActivity
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeiSureDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.leisure.LeisureActivity
import com.melnoto.palmtourism.cz.ui.activity.qa.QADetailActivity
import com.melnoto.palmtourism.cz.ui.activity.qa.QAListActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.RouteDetailActivity
import com.melnoto.palmtourism.cz.ui.activity.tourism.TourismListActivity
import com.melnoto.palmtourism.cz.ui.activity.video.LiveVideoActivity
import com.melnoto.palmtourism.cz.ui.adapter.ServicerStartAdapter
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterAdapter
import com.melnoto.palmtourism.cz.ui.adapter.comm.FilterCitysAdapter
import com.melnoto.palmtourism.cz.ui.adapter.voices.VoicesAdapter
import com.melnoto.palmtourism.cz.ui.widget.CustomLinearLayoutManager
import com.melnoto.palmtourism.cz.util.GlideImageLoader
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.snackbar.Snackbar
import com.piterwilson.audio.MP3RadioStreamDelegate
import com.piterwilson.audio.MP3RadioStreamError
import com.piterwilson.audio.MP3RadioStreamPlayer
import com.wj.ktutils.AnkoInternals
import com.wj.ui.base.BaseAdapter
import com.wj.ui.interfaces.RecyerViewItemListener
import pl.droidsonroids.gif.GifImageView

/**
 * Being a Kotlin object, every field below is process-wide, so dialogs, popups and coordinates
 * persist across screens until replaced.
 */
object ViewControl {

	/**
	 * The single open photo viewer; photoViewr cancels any previous one before building, and
	 * tapping a photo cancels and clears it.
	 */
	private var dialogPhoto: MyDialog? = null
	/**
	 * The popup most recently created by dropPopwindow; the filter methods clear or dismiss it to
	 * close the open drop-down, and dropPopwindow dismisses it before showing a new one.
	 */
	var popWindows: PopupWindow? = null

	/**
	 * Fallback longitude paired with latitude below; getLocation and starLocation return these
	 * pair values whenever a fix fails, and overwrite them on success, so later callers receive
	 * the last good fix.
	 */
	var longitude: Double = 104.072474
	//纬度
	var latitude: Double = 30.663288

	//防止重复点击
	var isClick: Boolean = false

	@JvmField var witeDialog: MyDialog? = null
	fun getWiteDialog() = witeDialog

	/**
	 * One slot shared by loadingDialog() and failDialog(); failDialog cancels the loading dialog
	 * and stores the fail dialog here in its place.
	 */
	@JvmField var loadingDialog: MyDialog? = null
	fun getLoadingDialog() = loadingDialog

	/**
	 * Cached fix read by getLoactionAddr; while it is non-null, that method returns it at once and
	 * starts no location client.
	 */
	var mAddress: AMapLocation? = null

	/**
	 * 自定义dialog
	 */
	fun customAlertDialog(
		activity: Context,
		view: View,
		width: Float?,
		gravity: Int?
	): MyDialog {
		// The dialog is created before the activity check, so a finishing or destroyed activity
		// still gets a dialog object back, just never shown and with no view set.
		val alertDialog =
			MyDialog(activity, R.style.transparent_dialog_input)

		// The cast makes a non-Activity Context throw ClassCastException here.
		if ((activity as Activity).isFinishing || activity.isDestroyed) {
			return alertDialog
		}
		// 加载自定义的布局文件
		alertDialog.setView(view)
		// Taps outside do not close the dialog; only its own views or code can dismiss it.
		alertDialog.setCanceledOnTouchOutside(false)
		// If show() throws, the dialog is returned without the width and gravity settings below
		// being applied.
		try {
			if (!activity.isFinishing || !activity.isDestroyed) {
				alertDialog.show()
			}
		} catch (e: Exception) {
			return alertDialog
		}

		// Window attributes are set after show(), so the values below overwrite the sizes the
		// window got at show time.
		val window = alertDialog.window
		if (window != null) {
			val params = window.attributes
			// Width rule: a non-null, non-zero value is treated as dp; 0f takes
			// getScreenWH(...)[0] whole; null takes that value minus 80dp. Example: with
			// getScreenWH(...)[0] = 1080 and dip2px(80f) = 240, null gives 840px.
			if (width != null && width != 0f) {
				params.width = AbViewUtil.dp2px(activity, width)
			} else if (width == 0f) {
				params.width = Tools.getScreenWH(activity)[0]
			} else {
				params.width = (Tools.getScreenWH(activity)[0] - AbViewUtil.dip2px(activity, 80f)).toInt()
			}
			// A null gravity centres the dialog.
			if (gravity != null) {
				params.gravity = gravity
			} else {
				params.gravity = Gravity.CENTER
			}
			window.attributes = params
		}

		return alertDialog
	}


	/**
	 * @param height   滚动到头部到show
	 * @param isReturn 手动回到位置
	 */
	fun recyerViewScroll(
		recy_list: View,
		view_top: View,
		back: ImageView?,
		height: Int?,
		isReturn: Boolean = false,
		isShow: (isShow: Boolean) -> Unit
	) {
		// The parameter is shadowed by a local var so a null threshold can be replaced; the
		// default is a third of getScreenWH(...)[0] read through the application context, e.g.
		// 1080 gives 360.
		var height = height
		if (height == null) {
			height = Tools.getScreenWH(MyApplication.context!!.get()!!)[0] / 3
		}
		// Only RecyclerView and NestedScrollView are handled; any other view type gets no listener
		// and the callbacks never fire.
		if (recy_list is RecyclerView) {
			recy_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
				// RecyclerView reports only deltas, so the listener keeps its own running offset
				// starting at 0, which assumes the list is at the top when the listener is
				// attached.
				private var scrollY = 0

				// Runs once when the listener is created; the back button scrolls to the top only
				// when isReturn is true, and only in this RecyclerView branch.
				init {
					if (isReturn) {
						back?.setOnClickListener { recy_list.smoothScrollToPosition(0) }
					}
				}

				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)
					scrollY += dy
					// Example with threshold 360: dy of 200 then 200 makes scrollY 400, so the top
					// bar and back button show; scrolling up by 50 gives 350 and hides them.
					// isShow is invoked on every scroll event, not only on changes.
					val show = scrollY >= height!!
					view_top.visibility = if (show) View.VISIBLE else View.GONE
					back?.visibility = if (show) View.VISIBLE else View.GONE
					isShow(show)
				}
			})
		} else if (recy_list is NestedScrollView) {
			// NestedScrollView supplies the absolute scroll position, so no accumulation is
			// needed; the back button gets no click handler in this branch.
			recy_list.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
				val show = scrollY >= height!!
				view_top.visibility = if (show) View.VISIBLE else View.GONE
				back?.visibility = if (show) View.VISIBLE else View.GONE
				isShow(show)
			})
		}

	}

	/**
	 * 图片预览dialog
	 * @param context
	 * @param list 图片集合
	 * @param choose 选择第几张
	 */
	@SuppressLint("SetTextI18n")
	fun photoViewr(context: Context, list: ArrayList<ImgAdMode>, choose: Int = 0): MyDialog {
		// Only one viewer exists at a time; an open one is cancelled before the new one is built.
		if (dialogPhoto != null) {
			dialogPhoto!!.cancel()
			dialogPhoto = null
		}
		val view =
			LayoutInflater.from(context).inflate(R.layout.dialog_photo_layout, null)
		// The counter view's id comes from the com.wjabase R class, not this app's R.
		val text = view.findViewById<TextView>(com.wjabase.R.id.text)
		val pager = view.findViewById<ViewPager>(R.id.pager)
		val list1 = ArrayList<View>()
		// One 200dp-tall PhotoView per image, added in list order, so pager position equals list
		// index.
		for (index in list) {
			val photoView = PhotoView(context)
			photoView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbViewUtil.dp2px(context, 200f))
			photoView.requestLayout()
			// The thumbnail is loaded when present and non-empty, otherwise the full url.
			Glide.with(context)
				.asBitmap()
				.load(if (index.thumbnail == null || AbStrUtil.isEmpty(index.thumbnail.toString())) index.url else index.thumbnail)
				.listener(object : RequestListener<Bitmap> {
					// The initial zoom is the bitmap's width/height ratio clamped to the view's
					// scale range: a 1200x600 image gives 2.0, and a 400x800 image gives 0.5
					// raised to minimumScale. Returning false lets Glide still place the bitmap
					// into the view.
					override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
						if (resource != null) {
							val scale = (resource.width.toFloat() / resource.height.toFloat()).coerceIn(photoView.minimumScale, photoView.maximumScale)
							photoView.setScale(scale, true)
							photoView.scale = scale
						}
						return false
					}

					// Returning false leaves failure handling to Glide.
					override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
						return false
					}

				}).into(photoView)
			// Tapping any photo closes the viewer; this relies on dialogPhoto having been assigned
			// below before the user can tap.
			photoView.setOnClickListener { dialogPhoto!!.cancel();dialogPhoto = null }
			list1.add(photoView)
		}
		// The counter is 1-based: choose = 2 with five images shows "3/5", and page changes update
		// it the same way.
		text.text = "${choose + 1}/${list.size}"
		pager.adapter = VoicesAdapter(list1)
		pager.currentItem = choose
		pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrollStateChanged(state: Int) {
			}

			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) {
			}

			@SuppressLint("SetTextI18n")
			override fun onPageSelected(position: Int) {

				text.text = "${position + 1}/${list.size}"
			}

		})
		// Width 0f makes the dialog take getScreenWH(...)[0]; its height is then set to
		// getScreenWH(...)[1] plus 100dp.
		dialogPhoto = customAlertDialog(context, view, 0f, null)
		val window = dialogPhoto!!.window
		val lp = window!!.attributes
		lp.height = (Tools.getScreenWH(context)[1] + AbViewUtil.dp2px(context, 100f))
		window.attributes = lp
		// Black decor background behind the images.
		dialogPhoto!!.window!!.decorView.setBackgroundResource(android.R.color.black)
		return dialogPhoto!!
	}

	/**
	 * 获取当前位置信息
	 */
	@Throws(Exception::class)
	fun getLoactionAddr(context: Context, result: (AMapLocation) -> Unit) {
		// With a cached fix the callback runs synchronously and no client is created.
		if (mAddress != null) {
			result(mAddress!!)
			return
		}
		val mLocationOption = AMapLocationClientOption()
		val mLocationClient = AMapLocationClient(context)
		// Looper.prepare throws if the thread already has a Looper, hence the check; the calling
		// thread gets one prepared when it lacks one.
		if (Looper.myLooper() == null) {
			Looper.prepare()
		}
		// The first callback stops the client, so each call delivers one location; its error code
		// is not inspected here, so callers receive failed fixes too.
		val locationListener =
			AMapLocationListener { amapLocation ->
				mLocationClient.stopLocation()
				result(amapLocation)
			}
		mLocationClient.setLocationListener(locationListener)
		mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
		// Interval is in milliseconds: 60,000 ms, i.e. one minute.
		mLocationOption.interval = 1000 * 60L
		mLocationOption.isWifiScan = true
		mLocationOption.isGpsFirst = true
		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption)
		//启动定位
		mLocationClient.startLocation()
	}


	/**
	 * 获取定位权限并且获取当前位置信息
	 */
	fun getLocation(context: Context, result: (Double, Double) -> Unit, withOutLocation: Boolean = false) {
		// Without the fine-location permission and with withOutLocation set, the stored
		// coordinates (defaults or last fix) are returned at once and no permission request is
		// made. Otherwise an indefinite, transparent snackbar carrying the permission explanation
		// layout is shown while the request runs.
		if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
			if (withOutLocation) {
				result(latitude, longitude)
				return
			}
			// A non-Activity context falls back to the top activity for the snackbar's decor view.
			val activity = if (context is Activity) context else ActivityUtils.getTopActivity()
			SnackbarUtils.with(activity.window.decorView)
				.setBgColor(0)
				.setDuration(Snackbar.LENGTH_INDEFINITE)
				.show(true)
			val request = LayoutInflater.from(context).inflate(R.layout.layout_location_permission_request, null)
			request.rotation = 180f
			SnackbarUtils.addView(request, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
		}
		// The request runs whether or not the permission is already held, so onGranted is the one
		// place where the location client is started.
		PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION).callback(object : PermissionUtils.SimpleCallback {
			override fun onGranted() {
				SnackbarUtils.dismiss()
				val mLocationOption = AMapLocationClientOption()
				val mLocationClient = AMapLocationClient(context)
				val locationListener =
					AMapLocationListener { amapLocation ->
						if (amapLocation != null) {
							// errorCode 0 is success and the shared coordinates are overwritten.
							// On any failure or null location the callback still runs once, with
							// the previous shared values.
							if (amapLocation.errorCode == 0) {
								if (!AbStrUtil.isEmpty(amapLocation.latitude.toString()) && !AbStrUtil.isEmpty(amapLocation.longitude.toString())) {
									latitude = amapLocation.latitude
									longitude = amapLocation.longitude
								} else {
									ToastUtils.showShort("获取位置失败！")
								}
								result(latitude, longitude)
							} else {
								result(latitude, longitude)
							}
						} else {
							result(latitude, longitude)
						}

						// The client is stopped and destroyed after its first callback, so every
						// call creates and disposes its own client.
						mLocationClient.stopLocation()
						mLocationClient.onDestroy()
					}
				mLocationClient.setLocationListener(locationListener)
				mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
				// 1000 * 60 * 60 ms is one hour.
				mLocationOption.interval = 1000 * 60 * 60L
				mLocationOption.isWifiScan = true
				mLocationOption.isGpsFirst = true
				//给定位客户端对象设置定位参数
				mLocationClient.setLocationOption(mLocationOption)

				//启动定位
				mLocationClient.startLocation()
			}

			// Denial only removes the snackbar; result is not invoked, so callers get no
			// coordinates on this path.
			override fun onDenied() {
				SnackbarUtils.dismiss()

			}

		}).request()

	}

	/**
	 * 获取当前位置信息
	 */
	fun starLocation(context: Context, result: (Double, Double) -> Unit) {
		// Unlike getLocation, no permission check is made here; a one-shot high-accuracy fix is
		// requested with caching and address lookup turned off.
		val mLocationOption = AMapLocationClientOption()
		val mLocationClient = AMapLocationClient(context)

		val locationListener =
			AMapLocationListener { amapLocation ->
				if (amapLocation != null) {
					if (amapLocation.errorCode == 0) {
						if (!AbStrUtil.isEmpty(amapLocation?.latitude.toString()) && !AbStrUtil.isEmpty(amapLocation?.longitude.toString())) {
							latitude = amapLocation.latitude
							longitude = amapLocation.longitude
						} else {
							ToastUtils.showShort("获取位置失败！")
						}
						result(latitude, longitude)
					} else {
						result(latitude, longitude)
					}
				} else {
					result(latitude, longitude)
				}
				// The client is destroyed after the single callback, whichever branch delivered
				// the result.
				mLocationClient.onDestroy()
			}
		mLocationClient.setLocationListener(locationListener)
		//设置为高精度定位模式
		mLocationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
		// SignIn purpose combined with isOnceLocation requests a single fix rather than periodic
		// updates.
		mLocationOption.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
		mLocationOption.isOnceLocation = true
		mLocationOption.isWifiScan = true
		mLocationOption.isOnceLocationLatest = false
		mLocationOption.isLocationCacheEnable = false
		mLocationOption.isNeedAddress = false
		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption)
		//启动定位
		mLocationClient.startLocation()
	}

	/**
	 * 播放音频
	 */
	fun voicePlay(
		img: View,
		url: String,
		count: (count: Int) -> Unit,
		postion: ((position: Int) -> Unit)?,
		function: ((buffeing: Boolean) -> Unit)?
	): MP3RadioStreamPlayer {
		//初始化播放器
		val player = MP3RadioStreamPlayer()
		// The stream url is the given url with "?action=stream" appended; the player is bound to
		// the application context, not the caller's.
		player.setUrlString(MyApplication.context!!.get(), false, "$url?action=stream")
		player.setLoop(false);//取消循环播放
		// Only three callbacks act: errors stop the player and toast the description; finishing
		// toasts and reports -1 through count; start reports the current playback time, truncated
		// to whole units, through count.
		player.setDelegate(object : MP3RadioStreamDelegate {
			override fun onMP3RadioStreamCurrentPlaybackTimeUpdate(currentPlaybackTime: Float) {
			}

			override fun onMP3RadioStreamError(
				error: MP3RadioStreamError?,
				description: String?
			) {
				player.stop()
				ToastUtils.showShort("$description")
			}

			override fun onMP3RadioStreamCurrentItemFinishedPlaying(
				lastPlaybackTime: Float,
				duration: Float
			) {
				ToastUtils.showShort("音频播放完毕")
				count(-1)
			}

			override fun onMP3RadioStreamMetadataAvailable(
				metadata: HashMap<String?, String>?
			) {
			}

			override fun onMP3RadioStreamDurationAvailable(duration: Float) {
			}

			override fun onMP3RadioStreamNumberOfBuffersUpdate(numberOfBuffers: Int) {
			}

			override fun onMP3RadioStreamPlayingStarted(url: String?) {
				count(player.currentPlaybackTime.toInt())
			}

			override fun onMP3RadioStreamPlayingPause(url: String?) {
			}


		})
		var isPlalyed = false
		// The tap toggles on currentPlaybackTime > 0 rather than a flag. When playing, the
		// position is reported before stopping, e.g. 12.7 reports 12. Otherwise function(true)
		// signals buffering before the stream starts.
		img.setOnClickListener {
			if (player.currentPlaybackTime > 0) {
				img.setBackgroundResource(R.drawable.selector_playstop)
				postion?.invoke(player.currentPlaybackTime.toInt())
				player.stop()
				isPlalyed = false
			} else {
				img.setBackgroundResource(R.drawable.plays)
				function?.invoke(true)
				player.playMP3Stream()
				isPlalyed = true
			}
		}

		// The caller keeps this handle to stop the player when leaving the screen.
		return player
	}

	/**
	 * 加载数据
	 */

	fun loadMore(
		context: Context,
		recy_list: RecyclerView,
		adapter: BaseAdapter,
		refresh: () -> Unit
	) {

		// With no layout manager a LinearLayoutManager is created and installed; an existing one
		// must be a LinearLayoutManager or a subclass such as GridLayoutManager, or the cast
		// throws.
		val layoutManger =
			if (recy_list.layoutManager == null)
				LinearLayoutManager(context).apply { recy_list.layoutManager = this }
			else recy_list.layoutManager as LinearLayoutManager
		recy_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				// refresh fires when scrolling settles with the last item visible: with 20 items
				// and last visible index 19, 19 + 1 == 20. It fires again every time the list
				// settles at the bottom, so the caller must guard against duplicate loads.
				super.onScrollStateChanged(recyclerView, newState)
				// 滑动到最后一项时加载更多
				if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManger.findLastVisibleItemPosition() + 1 == adapter.itemCount) {
					refresh()
				}
			}
		})

	}

	/**
	 * Same as loadMore, but the count comes from the layout manager, which reads the adapter
	 * currently attached to the RecyclerView rather than the adapter argument.
	 */
	fun loadMoreX(
		context: Context,
		recy_list: RecyclerView,
		adapter: BaseAdapter,
		refresh: () -> Unit
	) {

		val layoutManger =
			if (recy_list.layoutManager == null)
				LinearLayoutManager(context).apply { recy_list.layoutManager = this }
			else recy_list.layoutManager as LinearLayoutManager
		recy_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				// 滑动到最后一项时加载更多
				if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManger.findLastVisibleItemPosition() + 1 == layoutManger.itemCount) {
					refresh()
				}
			}
		})

	}

	/**
	 * Any popup already open is dismissed first, keeping popWindows to one popup at a time.
	 */
	fun dropPopwindow(context: Activity, view: View, parent: View): PopupWindow {
		if (popWindows != null) {
			popWindows!!.dismiss()
			popWindows = null
		}
		val popWindow =
			PopupWindow(view, Tools.getScreenWH(context)[0], ViewGroup.LayoutParams.WRAP_CONTENT, true)
		popWindows = popWindow
		// A (transparent) background drawable together with isOutsideTouchable lets touches
		// outside the popup dismiss it.
		popWindow.setBackgroundDrawable(ColorDrawable(0))
		popWindow.isOutsideTouchable = true
		popWindow.isTouchable = true
		popWindow.isFocusable = false
		// Anchored directly below parent with no offset.
		popWindow.showAsDropDown(parent, 0, 0)
		// A pop_back view in the content, if the layout has one, closes the popup.
		view.findViewById<View>(R.id.pop_back)?.setOnClickListener {
			popWindows?.dismiss()
		}
		return popWindow
	}

	@SuppressLint("SetTextI18n")
	fun sendPhoneCode(context: Context, phoneNum: EditText, send: TextView) {
		// Checks run in order: empty number, then isMobileNO returning 0; only a number passing
		// both is sent.
		send.setOnClickListener {
			if (AbStrUtil.isEmpty(phoneNum.text.toString())) {
				ToastUtils.showShort("请填写手机号")
			} else {
				if (AbStrUtil.isMobileNO(phoneNum.text.toString()) == 0) {
					ToastUtils.showShort("请填写正确的手机号")
				} else {
					// The button stays disabled while the request is in flight.
					// DataControl.sendCode's first callback re-enables it; the second starts the
					// countdown.
					send.isEnabled = false
					DataControl.sendCode(phoneNum.text.toString(), {
						send.isEnabled = true
					}, {
						// 60-second countdown ticking each second; the label shows whole seconds
						// left by integer division, e.g. 45,300 ms shows "45 s". On finish the
						// label and enabled state are restored.
						object : CountDownTimer(60000, 1000) {
							override fun onTick(p0: Long) {
								send.text = "${p0 / 1000} s"
								send.isEnabled = false
							}

							override fun onFinish() {
								send.text = "获取验证码"
								send.isEnabled = true
							}

						}.start()
					})


				}
			}

		}
	}


	/**
	 * 验证验证码
	 */
	fun verifyCode(
		context: Context,
		code: EditText,
		phoneNum: EditText,
		login: View,
		ckAgree: CheckBox?,
		success: () -> Unit
	) {
		// With a checkbox supplied and unchecked, a prompt is shown and the click stops there;
		// choosing agree ticks the box but does not continue, so the user must tap login again.
		login.setOnClickListener {
			if (ckAgree != null)
				if (!ckAgree.isChecked) {
					//显示提示对话框
					val builder = androidx.appcompat.app.AlertDialog.Builder(context)
					builder.setMessage("为保障您的合法权益，请阅读并同意 隐私协议")
					builder.setPositiveButton(
						"取消"
					) { dialog, id ->
						dialog.cancel()
					}
					builder.setNegativeButton(
						"同意"
					) { dialog, id ->
						dialog.cancel()
						ckAgree.isChecked = true
					}
					builder.show()
					return@setOnClickListener
				}

			// Validation order: number present, number valid, code present; only then is
			// DataControl.verifyCode called, with success passed as its callback.
			if (AbStrUtil.isEmpty(phoneNum.text.toString())) {
				ToastUtils.showShort("请填写手机号")
			} else {
				if (AbStrUtil.isMobileNO(phoneNum.text.toString()) == 0) {
					ToastUtils.showShort("请填写正确的手机号")
				} else {
					if (AbStrUtil.isEmpty(code.text.toString())) {
						ToastUtils.showShort("请填写验证码")
					} else {
						DataControl.verifyCode(phoneNum.text.toString(), code.text.toString(), {
							success()
						})
					}
				}
			}
		}
	}


	/**
	 * 跳转至详情页面
	 */
	fun jumpTo(context: Context, type: String, objectId: String) {
		// Debounce: any call within one second of an accepted call is dropped, whatever its type,
		// until the delayed post on MyApplication.mHandler clears the flag.
		if (isClick) return
		isClick = true
		MyApplication.mHandler.postDelayed({ isClick = false }, 1000)

		// Detail types pass objectId as "id", list types mostly pass nothing, the cultural list
		// passes it as "type", and the guide, VR and every unrecognised type open WebActivity
		// treating objectId as a url with an empty title.
		when (type) {
			"scenic.guide" -> AnkoInternals.internalStartActivity(context, WebActivity::class.java, arrayOf("url" to objectId, "title" to ""))//其他风景区URL地址
			"target.scenic.list" -> AnkoInternals.internalStartActivity(context, AttractionsActivity::class.java, emptyArray())//风景区列表
			"target.tourist.travel.new.list" -> AnkoInternals.internalStartActivity(context, AttractionsNewsActivity::class.java, emptyArray())//旅游资讯
			"target.tourist.travel.new.detail" -> AnkoInternals.internalStartActivity(context, AttractionsNewDetailActivity::class.java, arrayOf("id" to objectId))//旅游资讯详情
			"target.hotel.detail" -> AnkoInternals.internalStartActivity(context, HotelDetailActivity::class.java, arrayOf("id" to objectId))//住宿详情
			"target.news.detail" -> AnkoInternals.internalStartActivity(context, TouristInfoDetailActivity::class.java, arrayOf("id" to objectId))//资讯详情
			"target.agritourism.list" -> AnkoInternals.internalStartActivity(context, GeneratedListActivity::class.java, emptyArray())//农家乐列表
			"target.vr.detail" -> AnkoInternals.internalStartActivity(context, WebActivity::class.java, arrayOf("url" to objectId, "title" to ""))//VR
			"target.route.detail" -> AnkoInternals.internalStartActivity(context, RouteDetailActivity::class.java, arrayOf("id" to objectId))//精品线路详情
			"target.question.answer.detail" -> AnkoInternals.internalStartActivity(context, QADetailActivity::class.java, arrayOf("id" to objectId))//问答详情
			"target.scenic.audio.detail" -> AnkoInternals.internalStartActivity(context, VoicesGuideActivity::class.java, arrayOf("id" to objectId))//景点音频
			"target.scenic.audio.list" -> AnkoInternals.internalStartActivity(context, VoicesGuideActivity::class.java, arrayOf("id" to objectId))//景点音频列表
			"target.scenic.passengerFlow.list" -> AnkoInternals.internalStartActivity(context, AttractionsTrafficActivity::class.java, emptyArray())//客流信息列表
			"target.info.detail" -> AnkoInternals.internalStartActivity(context, ActivityDetailActivity::class.java, arrayOf("id" to objectId))//活动详情
			"target.scenic.detail" -> AnkoInternals.internalStartActivity(context, AttractionsDetailActivity::class.java, arrayOf("id" to objectId))//景点详情
			"target.relax.list" -> AnkoInternals.internalStartActivity(context, LeisureActivity::class.java, emptyArray())//休闲列表
			"target.gourmet.list" -> AnkoInternals.internalStartActivity(context, FoodListActivity::class.java, emptyArray())//美食列表
			"target.gourmet.detail" -> AnkoInternals.internalStartActivity(context, FoodDetailActivity::class.java, arrayOf("id" to objectId))//美食详情
			"target.cultural.list" -> AnkoInternals.internalStartActivity(context, CultureOneActivity::class.java, arrayOf("type" to objectId))//文化列表
			"target.question.answer.list" -> AnkoInternals.internalStartActivity(context, QAListActivity::class.java, emptyArray())//问答列表
			"target.news.list" -> AnkoInternals.internalStartActivity(context, TouristInformationActivity::class.java, emptyArray())//旅游资讯列表
			"target.relax.detail" -> AnkoInternals.internalStartActivity(context, LeiSureDetailActivity::class.java, arrayOf("id" to objectId))//休闲详情
			"target.live.list" -> AnkoInternals.internalStartActivity(context, LiveVideoActivity::class.java, arrayOf("id" to objectId))//直播列表
			"target.hotel.list" -> AnkoInternals.internalStartActivity(context, HotelListActivity::class.java, emptyArray())//住宿列表
			"target.route.list" -> AnkoInternals.internalStartActivity(context, TourismListActivity::class.java, arrayOf("id" to objectId))//精品线路列表
			"target.agritourism.detail" -> AnkoInternals.internalStartActivity(context, GeneratedDetailActivity::class.java, arrayOf("id" to objectId, "title" to ""))//农家乐详情
			else -> AnkoInternals.internalStartActivity(context, WebActivity::class.java, arrayOf("url" to objectId, "title" to ""))//其他风景区URL地址
		}
	}

	/**
	 * The previous waiting dialog is cancelled, then a full-width centred dialog with a
	 * transparent decor replaces it; exceptions are printed and swallowed.
	 */
	fun waitingingDialog(context: Context) {
		try {
			if (witeDialog != null) {
				witeDialog!!.cancel()
			}
			val view =
				LayoutInflater.from(context).inflate(R.layout.waitingdialog_layout, null)
			witeDialog = customAlertDialog(context, view, 0f, Gravity.CENTER)
			witeDialog!!.window!!.decorView.setBackgroundResource(android.R.color.transparent)
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	/**
	 * Builds a full-screen loading dialog in the shared slot; exceptions are swallowed without
	 * logging.
	 */
	fun loadingDialog(context: Context) {
		try {
			if (loadingDialog != null) {
				loadingDialog!!.cancel()
			}
			val view =
				LayoutInflater.from(context).inflate(R.layout.loadingdialog_layout, null)
			val loadingImg = view.findViewById<GifImageView>(R.id.spin_kit)
			// The GIF view is sized to getScreenWH(...)[0] by getScreenWH(...)[1].
			loadingImg.layoutParams = FrameLayout.LayoutParams(Tools.getScreenWH(context)[0], Tools.getScreenWH(context)[1])
			loadingDialog = customAlertDialog(context, view, 0f, Gravity.CENTER)
			val window = loadingDialog!!.window
			val lp = window!!.attributes
			// Window height is getScreenWH(...)[1] plus the status bar height, on a white
			// background.
			lp.height = (Tools.getScreenWH(context)[1] + Tools.getStatusBarHeight(context))
			window.attributes = lp
			window.decorView.setBackgroundResource(android.R.color.white)
			// Back while the dialog is showing finishes the host activity; returning false leaves
			// the dialog's own back handling in place.
			loadingDialog!!.setOnKeyListener { dialog, keyCode, event ->
				if (keyCode == KeyEvent.KEYCODE_BACK)//监控/拦截/屏蔽返回键
				{
					if (loadingDialog != null && loadingDialog!!.isShowing)
						(context as Activity).finish()
				}
				false
			}
		} catch (e: Exception) {

		}
	}

	/**
	 * Reuses the loadingDialog slot: the loading dialog is cancelled and the fail dialog stored in
	 * its place. Unlike loadingDialog, nothing here is wrapped in try/catch.
	 */
	fun failDialog(context: Context) {
		if (loadingDialog != null) {
			loadingDialog!!.cancel()
		}
		val view = LayoutInflater.from(context).inflate(R.layout.faildialog_layout, null)
		// Retry recreates the whole activity, re-running its setup from scratch.
		view.findViewById<Button>(R.id.resh).setOnClickListener {
			(context as Activity).recreate()
		}
		view.findViewById<View>(R.id.content).layoutParams =
			ConstraintLayout.LayoutParams(Tools.getScreenWH(context)[0], Tools.getScreenWH(context)[1] + Tools.getStatusBarHeight(context))
		loadingDialog = customAlertDialog(context, view, 0f, Gravity.CENTER)
		val window = loadingDialog!!.window
		val lp = window!!.attributes
		// The content view is sized to screen height plus status bar, while the window height is
		// getScreenWH(...)[1] alone; the back image finishes the activity.
		lp.height = Tools.getScreenWH(context)[1]
		window.attributes = lp
		window.decorView.setBackgroundResource(android.R.color.white)
		view.findViewById<ImageView>(R.id.back).setOnClickListener {
			(context as Activity).finish()
		}
	}

	/**
	 * 电话拨号
	 */
	@SuppressLint("MissingPermission")
	fun playPhone(context: Context, view: View, phoneNum: String) {

		// An empty number attaches no listener at all, so the view keeps whatever click behaviour
		// it had.
		if (AbStrUtil.isEmpty(phoneNum)) {
			return
		}
		view.setOnClickListener {
			// ACTION_CALL places the call directly rather than opening the dialer, and needs
			// CALL_PHONE granted at the moment of the tap.
			val intent = Intent(Intent.ACTION_CALL)
			val data: Uri = Uri.parse("tel:$phoneNum")
			intent.data = data
			context.startActivity(intent)
		}

	}


	/**
	 * Sort drop-down bound to a header view inside holder; the list's item clicks do nothing here,
	 * so a changed adapter.choose is applied only on the next header tap.
	 */
	fun filterAuto(
		context: Context,
		autoFilter: (filter: String) -> Unit,
		hotelSort: ArrayList<FilterMode>?,
		inflater: LayoutInflater,
		holder: RecyclerView.ViewHolder,
		onItemClickListener: RecyerViewItemListener?,
		defaultChoose: Int = 0
	) {
		// The popup content is inflated once and reused each time the header opens it.
		val view = inflater.inflate(R.layout.filter_layout, null)
		val city_list = view.findViewById<RecyclerView>(R.id.recy_list)
		val adapter = FilterAdapter(hotelSort!!)
		adapter.choose = defaultChoose
		city_list.adapter = adapter
		city_list.layoutManager = LinearLayoutManager(context)
		adapter.setOnItemClickListener(object : RecyerViewItemListener {
			override fun click(view: View, position: Int) {
			}
		})
		// Clears the shared reference without dismissing anything.
		popWindows = null
		var choose = adapter.choose
		holder.itemView.findViewById<LinearLayout>(R.id.view).setOnClickListener { view1 ->

			if (view1.findViewById<ImageView>(R.id.bottom).rotationX == -180f) {
				popWindows = null
				view1.findViewById<TextView>(R.id.hotal_sort1).setTextColor(Color.parseColor("#666666"))
				view1?.findViewById<ImageView>(R.id.bottom)?.rotationX = 0f
			} else {
				view1.findViewById<TextView>(R.id.hotal_sort1).setTextColor(context.resources.getColor(R.color.app_main_color))

				view1?.findViewById<ImageView>(R.id.bottom)?.rotationX = -180f
				dropPopwindow((context as Activity), view, view1).setOnDismissListener {
					view1.findViewById<TextView>(R.id.hotal_sort1).setTextColor(Color.parseColor("#666666"))
					view1?.findViewById<ImageView>(R.id.bottom)?.rotationX = 0f
				}
			}
			// Unchanged selection returns early. Otherwise, with choose moving from 0 to 2: label
			// becomes hotelSort[2].name, autoFilter gets list[2].key, the listener gets (view1,
			// 2), and the popup closes. Index 0 shows the default label.
			if (choose == adapter.choose) return@setOnClickListener
			choose = adapter.choose
			holder.itemView.findViewById<TextView>(R.id.hotal_sort1).text =
				if (choose != 0) hotelSort!![choose].name else "默认排序"
			autoFilter(adapter.list[choose].key)
			if (onItemClickListener != null) {
				onItemClickListener.click(view1, choose)
			}
			popWindows?.dismiss()

		}
	}

	//区域
	fun filterArea(
		context: Context,
		areaFilter: (filter: String) -> Unit,
		data: ArrayList<FilterMode>,
		inflater: LayoutInflater,
		holder: View,
		onItemClickListener: RecyerViewItemListener?,
		defaultChoose: Int? = -1
	) {
		// Empty data shows nothing and wires nothing; otherwise a two-level picker with cities on
		// the left and their areaList on the right, starting with data[0]'s areas.
		if (data.isEmpty()) return
		popWindows = null
		val view = inflater.inflate(R.layout.filter_area_layout, null)
		val cityList = view.findViewById<RecyclerView>(R.id.city)
		val adapter = FilterCitysAdapter(data)
		cityList.adapter = adapter
		cityList.layoutManager = LinearLayoutManager(context)

		val onItem = object : RecyerViewItemListener {
			override fun click(view: View, position: Int) {
			}

		}
		// Null or -1 leaves the label as it is; 0 sets the default "区域" text; n above 0 shows
		// data[0].areaList[n].name.
		if (defaultChoose != null) {
			if (defaultChoose != -1) {
				if (defaultChoose != 0)
					holder.findViewById<TextView>(R.id.hotal_sort1).text = data[0].areaList!![defaultChoose].name
				else holder.findViewById<TextView>(R.id.hotal_sort1).text = "区域"
			}
		}


		// A var, because a city click swaps in a new adapter; the header handler reads this
		// variable, so it always sees the current one.
		var areaAdapter = FilterAdapter(data[0].areaList!!)
		areaAdapter.choose = defaultChoose!!
		areaAdapter.setOnItemClickListener(onItem)
		val areaList = view.findViewById<RecyclerView>(R.id.city_list)
		areaList.adapter = areaAdapter
		areaList.layoutManager = LinearLayoutManager(context)
		// A city click shows that city's areas with no area selected (-1) and scrolls back to the
		// top.
		adapter.setOnItemClickListener(object : RecyerViewItemListener {
			override fun click(view: View, position: Int) {
				areaAdapter = FilterAdapter(data[position].areaList as ArrayList<FilterMode>)
				areaList.adapter = areaAdapter
				areaAdapter.choose = -1
				areaList.smoothScrollToPosition(0)
				areaAdapter.setOnItemClickListener(onItem)
			}
		})
		// Snapshots compared on each header tap to detect a new selection.
		var choose = adapter.choose
		var areaChoose = areaAdapter.choose
		holder.findViewById<LinearLayout>(R.id.view1)?.setOnClickListener { view1 ->

			if (view1.findViewById<ImageView>(R.id.bottom1).rotation == -180f) {
				popWindows = null
				view1.findViewById<TextView>(R.id.hotal_sort1).setTextColor(Color.parseColor("#666666"))
				view1?.findViewById<ImageView>(R.id.bottom1)?.rotation = 0f
			} else {
				view1.findViewById<TextView>(R.id.hotal_sort1).setTextColor(context.resources.getColor(R.color.app_main_color))

				view1?.findViewById<ImageView>(R.id.bottom1)?.rotation = -180f
				dropPopwindow((context as Activity), view, view1).setOnDismissListener {
					view1.findViewById<TextView>(R.id.hotal_sort1).setTextColor(Color.parseColor("#666666"))
					view1?.findViewById<ImageView>(R.id.bottom1)?.rotation = 0f
				}
			}
			// Nothing is applied, and the popup closes, when neither list changed or no area is
			// selected.
			if ((choose == adapter.choose && areaChoose == areaAdapter.choose) || areaAdapter.choose == -1) {
				popWindows?.dismiss()
				return@setOnClickListener
			}
			choose = adapter.choose
			areaChoose = areaAdapter.choose
			// Example: city 1, then area 3, then header tap: areaFilter receives list[3].id as a
			// string, the label shows list[3].name, the listener gets (view1, 3). Area 0 shows
			// "区域".
			areaFilter(areaAdapter.list[areaChoose].id!!.toString())

			if (areaChoose != 0) holder.findViewById<TextView>(R.id.hotal_sort1).text = areaAdapter.list[areaChoose].name else {
				holder.findViewById<TextView>(R.id.hotal_sort1).text = "区域"
			}
			if (onItemClickListener != null) {
				onItemClickListener.click(view1, areaChoose)
			}
			popWindows?.dismiss()
		}
	}

	//面积
	fun filterType(
		context: Context,
		typeFilter: (filter: String) -> Unit,
		hotelTyps: ArrayList<FilterMode>,
		inflater: LayoutInflater,
		holder: RecyclerView.ViewHolder,
		onItemClickListener: RecyerViewItemListener?
	) {
		// Same two-level pattern as filterArea, using each entry's categoryList; here the arrow
		// uses rotation rather than rotationX, and the label defaults to "面积".
		popWindows = null
		val view = inflater.inflate(R.layout.filter_area_layout, null)
		val cityList = view.findViewById<RecyclerView>(R.id.city)
		val adapter = FilterCitysAdapter(hotelTyps)
		cityList.adapter = adapter
		cityList.layoutManager = LinearLayoutManager(context)
		val onItem = object : RecyerViewItemListener {
			override fun click(view: View, position: Int) {
			}

		}
		// Nullable so the city click handler can replace it; it is always assigned below before
		// the header handler can run.
		var areaAdapter: FilterAdapter? = null
		val city_list = view.findViewById<RecyclerView>(R.id.city_list)
		adapter.setOnItemClickListener(object : RecyerViewItemListener {
			override fun click(view: View, position: Int) {

				val categoryList = hotelTyps[position].categoryList
				// A city without a category list falls back to the first city's list, or to an
				// empty list when that is missing too.
				if (categoryList != null) {
					areaAdapter = FilterAdapter(hotelTyps[position].categoryList!!)
					areaAdapter!!.setOnItemClickListener(onItem)
					city_list.adapter = areaAdapter
				} else {
					areaAdapter = FilterAdapter(hotelTyps[0].categoryList ?: ArrayList<FilterMode>())
					areaAdapter!!.setOnItemClickListener(onItem)
					city_list.adapter = areaAdapter
				}

			}
		})
		// The right-hand list initially shows the first entry's categories, or an empty list when
		// they are null.
		if (hotelTyps[0].categoryList != null) {
			areaAdapter = FilterAdapter(hotelTyps[0].categoryList!!)
		} else {
			areaAdapter = FilterAdapter(ArrayList<FilterMode>())
		}
		areaAdapter!!.setOnItemClickListener(onItem)
		city_list.adapter = areaAdapter
		city_list.layoutManager = LinearLayoutManager(context)
		var choose = adapter.choose
		var areaChoose = areaAdapter!!.choose
		holder.itemView.findViewById<LinearLayout>(R.id.view2).setOnClickListener { view1 ->

			if (view1.findViewById<ImageView>(R.id.bottom2).rotation == -180f) {
				popWindows = null
				view1.findViewById<TextView>(R.id.hotal_sort2).setTextColor(Color.parseColor("#666666"))
				view1?.findViewById<ImageView>(R.id.bottom2)?.rotation = 0f
			} else {
				view1.findViewById<TextView>(R.id.hotal_sort2).setTextColor(context.resources.getColor(R.color.app_main_color))

				view1?.findViewById<ImageView>(R.id.bottom2)?.rotation = -180f
				dropPopwindow((context as Activity), view, view1).setOnDismissListener {
					view1.findViewById<TextView>(R.id.hotal_sort2).setTextColor(Color.parseColor("#666666"))
					view1?.findViewById<ImageView>(R.id.bottom2)?.rotation = 0f
				}
			}
			// Apply only on a changed selection with a category chosen; otherwise just close the
			// popup.
			if ((choose == adapter.choose && areaChoose == areaAdapter!!.choose) || areaAdapter!!.choose == -1) {
				popWindows?.dismiss()
				return@setOnClickListener
			}
			choose = adapter.choose
			areaChoose = areaAdapter!!.choose
			// The category id is passed as a string; index 0 resets the label to its default.
			typeFilter(areaAdapter!!.list[areaChoose].id!!.toString())

			if (areaChoose != 0) holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = areaAdapter!!.list[areaChoose].name else {
				holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = "面积"
			}
			if (onItemClickListener != null) {
				onItemClickListener.click(view1, areaChoose)
			}
			popWindows?.dismiss()
		}
	}

	/**
	 * Single-list variant of filterAuto that recolours only the arrow, labels index 0 as "类型", and
	 * passes the item's id instead of its key.
	 */
	fun filterTypeSign(
		context: Context,
		typeFilter: (filter: String) -> Unit,
		hotelType: ArrayList<FilterMode>?,
		inflater: LayoutInflater,
		holder: RecyclerView.ViewHolder,
		onItemClickListener: RecyerViewItemListener?
	) {
		val view = inflater.inflate(R.layout.filter_layout, null)
		val city_list = view.findViewById<RecyclerView>(R.id.recy_list)
		// A null list throws here through the !! operator.
		val adapter = FilterAdapter(hotelType!!)
		city_list.adapter = adapter
		city_list.layoutManager = LinearLayoutManager(context)
		adapter.setOnItemClickListener(object : RecyerViewItemListener {
			override fun click(view: View, position: Int) {
			}
		})
		var choose = adapter.choose
		holder.itemView.findViewById<LinearLayout>(R.id.view2).setOnClickListener { view1 ->

			if (view1.findViewById<ImageView>(R.id.bottom2).rotationX == -180f) {
				view1?.findViewById<ImageView>(R.id.bottom2)?.rotationX = 0f
				popWindows = null
			} else {
				view1?.findViewById<ImageView>(R.id.bottom2)?.rotationX = -180f
				dropPopwindow((context as Activity), view, view1).setOnDismissListener {
					view1?.findViewById<ImageView>(R.id.bottom2)?.rotationX = 0f
				}
			}
			// Unchanged selection returns early, leaving the popup open.
			if (choose == adapter.choose) return@setOnClickListener
			choose = adapter.choose
			// Example: choose 3 gives label hotelType[3].name and typeFilter(list[3].id as a
			// string).
			holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = if (choose != 0) hotelType[choose].name else "类型"
			typeFilter(adapter.list[choose].id!!.toString())
			if (onItemClickListener != null) {
				onItemClickListener.click(view1, choose)
			}
			popWindows?.dismiss()

		}
	}


	/**
	 * Same as filterTypeSign, but the list is a 4-column grid and index 0 is labelled "更多".
	 */
	fun filterTypeSign1(
		context: Context,
		isMul: Boolean,
		typeFilter: (filter: String) -> Unit,
		hotelType: ArrayList<FilterMode>?,
		inflater: LayoutInflater,
		holder: RecyclerView.ViewHolder,
		onItemClickListener: RecyerViewItemListener?
	) {
		val view = inflater.inflate(R.layout.filter_layout, null)
		val city_list = view.findViewById<RecyclerView>(R.id.recy_list)
		val adapter = FilterAdapter(hotelType!!)
		// Adapter type 1 is set before binding; its meaning lives in FilterAdapter.
		adapter.type = 1
		city_list.adapter = adapter
		city_list.layoutManager = GridLayoutManager(context, 4)
		adapter.setOnItemClickListener(object : RecyerViewItemListener {
			override fun click(view: View, position: Int) {
			}
		})
		var choose = adapter.choose
		holder.itemView.findViewById<LinearLayout>(R.id.view2).setOnClickListener { view1 ->

			if (view1.findViewById<ImageView>(R.id.bottom2).rotationX == -180f) {
				view1?.findViewById<ImageView>(R.id.bottom2)?.rotationX = 0f
				popWindows = null
			} else {
				view1?.findViewById<ImageView>(R.id.bottom2)?.rotationX = -180f
				dropPopwindow((context as Activity), view, view1).setOnDismissListener {
					view1?.findViewById<ImageView>(R.id.bottom2)?.rotationX = 0f
				}
			}
			if (choose == adapter.choose) return@setOnClickListener
			choose = adapter.choose
			// The label and filter id come from the selected index, as in filterTypeSign.
			holder.itemView.findViewById<TextView>(R.id.hotal_sort2).text = if (choose != 0) hotelType[choose].name else "更多"
			typeFilter(adapter.list[choose].id!!.toString())
			if (onItemClickListener != null) {
				onItemClickListener.click(view1, choose)
			}
			popWindows?.dismiss()

		}
	}

	/**
	 *  选择第二个地区等级
	 */
	fun chooseChildArea(
		context: Context,
		areaaddress: View,
		arrayList: Array<String>,
		choose: (choose: Int) -> Unit
	) {
		// A plain list dialog; choose receives the tapped index, and AlertDialog item taps also
		// dismiss the dialog.
		val alertDialog = AlertDialog.Builder(context)
			.setItems(arrayList, DialogInterface.OnClickListener { dialogInterface, pos ->

				choose(pos)
			}).create()
		alertDialog.show()
	}

	/**
	 * 按类型切换播放按钮图片
	 */
	fun playTypeImg(type: Int, img: ImageView) {
		// Only 0, 1 and 2 map to drawables; any other value leaves the image unchanged.
		when (type) {
			0 -> img.setImageResource(R.drawable.selector_playstop1)
			1 -> img.setImageResource(R.drawable.selector_playstop)
			2 -> img.setImageResource(R.drawable.selector_playstop2)
		}
	}

	/**
	 * Builds a looping banner from the ads, showing only those that carry a thumbnail.
	 */
	fun setBanner(list: ArrayList<ImgAdMode>, banner: Banner, text: TextView?, glide: RequestManager) {
		val mList = ArrayList<String>()
		val mModes = ArrayList<ImgAdMode>()
		list.let {
			// Only items with a non-null, non-empty thumbnail are kept. mModes is filled in step
			// with mList, so a banner position indexes the matching ad; each thumbnail is
			// preloaded into Glide's cache.
			for (mode in list) {
				if (mode.thumbnail != null) {
					if (!AbStrUtil.isEmpty(mode.thumbnail.toString())) {
						mList.add(mode.thumbnail!!)
						mModes.add(mode)
						glide.load(mode.thumbnail).preload()
					}
				}
			}
		}
		// GlideImageLoader renders each url from mList.
		banner.setImageLoader(GlideImageLoader())
		banner.setImages(mList)
		banner.setOnBannerListener(object : OnBannerListener {
			override fun OnBannerClick(position: Int) {
				// An empty url disables navigation for that item. Otherwise target and url are
				// handed to jumpTo.
				if (mModes[position].url != "")
					jumpTo(banner.context, mModes[position].target, mModes[position].url!!)
			}
		})
		// Style 0 with centred indicator; slides change every 4,000 ms.
		banner.setBannerStyle(0)
		banner.setIndicatorGravity(Gravity.CENTER)
		//设置轮播时间
		banner.setDelayTime(1000 * 4)
		banner.start()
		if (text != null) {
			// The counter is 1-based over list.size and is updated as pages change.
			text.text = "1/${list.size}"
			banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
				override fun onPageScrollStateChanged(state: Int) {
				}

				override fun onPageScrolled(
					position: Int,
					positionOffset: Float,
					positionOffsetPixels: Int
				) {
				}

				override fun onPageSelected(position: Int) {
					text.text = "${position + 1}/${list.size}"
				}

			})
		}
	}

	/**
	 * Binds the score, the display name and a star list for one ServiceMode into a recycled item
	 * view.
	 */
	fun bindPlayStarts(context: Context, holder: RecyclerView.ViewHolder, className: String, id: String, data: ServiceMode) {
		with(holder.itemView.findViewById<TextView>(R.id.start_num)) {
			this.text = data.avgScore
		}
		with(holder.itemView.findViewById<TextView>(R.id.start_desc)) {
			this.text = data.showName
		}

		// The star list uses a layout manager with scrolling turned off, so it stays fixed inside
		// the outer scrolling list.
		val adapter1 = ServicerStartAdapter(data.templateConfigs)
		holder.itemView.findViewById<RecyclerView>(R.id.play_starts).adapter = adapter1
		holder.itemView.findViewById<RecyclerView>(R.id.play_starts).layoutManager =
			CustomLinearLayoutManager(context).setScrollEnabled(false)

		// The spacing decoration is added only when none exists, so rebinding a recycled holder
		// does not stack spacing.
		if (holder.itemView.findViewById<RecyclerView>(R.id.play_starts).itemDecorationCount < 1) {
			holder.itemView.findViewById<RecyclerView>(R.id.play_starts).addItemDecoration(RecyclerSpace(5))
		}

		// The play_img text view gets a PlayStartsClickListener built from the context, className
		// and id.
		holder.itemView.findViewById<TextView>(R.id.play_img).setOnClickListener(PlayStartsClickListener(context, className, id))
	}

}
