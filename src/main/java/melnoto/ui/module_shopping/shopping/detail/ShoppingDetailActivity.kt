/*
 * Shows a product detail screen: it fetches the product named by the "id" intent extra and binds
 * it to the layout. It renders the product's HTML description in a Tencent X5 WebView, runs a
 * photo banner, and pages recommended goods from the same shop in a snapping RecyclerView with a
 * RadioGroup indicator. initView prepares the web view and recycler, and loadData's success
 * callback stores detailBean and then starts initBottomGoods and initBanner. detailBean is the
 * shared state that the property, add-to-cart and buy-now clicks read, so those clicks do nothing
 * until the detail has loaded. The page reports its content height through the "myapp" JavaScript
 * bridge, which resizes the WebView to fit.
 */
package melnoto.ui.module_shopping.shopping.detail

import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.obbevio.view.weight.LoadWeb
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ruffian.library.widget.RTextView
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.wj.eventbus.WjEventBus

import melnoto.ui.module_core.aop.annotation.SingleClick
import melnoto.ui.module_core.helper.extens.bindLifeCycle
import melnoto.ui.module_core.view.base.BaseActivity
import melnoto.ui.module_shopping.R
import melnoto.ui.module_shopping.databinding.ShoppingDetailActivityBinding
import melnoto.ui.module_shopping.shopping.bean.ShopCarListBean
import melnoto.ui.module_shopping.shopping.bean.ShoppingCartTypeBean
import melnoto.ui.module_shopping.shopping.detail.adapter.ShopDetailBottomAdapter
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodDetailBean
import melnoto.ui.module_shopping.shopping.detail.bean.ShopGoodRecommendBean
import melnoto.ui.module_shopping.shopping.detail.util.GlideImageLoader
import melnoto.ui.module_shopping.shopping.detail.viewmodel.ShoppingDetailViewModel
import melnoto.ui.module_shopping.shopping.widget.GoodInfosDialog
import melnoto.ui.module_shopping.shopping.widget.OrderStateToast
import melnoto.ui.module_shopping.widget.LoadingDialog
import melnoto.ui.sharedpref.SharePrefManager

import io.reactivex.functions.Consumer

import kotlin.collections.ArrayList

import module.ui.dropmenu.ScreenUtil

import org.greenrobot.eventbus.EventBus
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * ARouter path under which other screens open this activity.
 */
@Route(path = "/shopping/shopping_detail")
class ShoppingDetailActivity : BaseActivity<ShoppingDetailActivityBinding>() {

    /**
     * Injected lazily by Koin; every network call here goes through it and is bound to the
     * activity lifecycle with bindLifeCycle.
     */
    private val mViewModel by viewModel<ShoppingDetailViewModel>()

    /**
     * Null until loadData succeeds; written only in its success callback.
     */
    var detailBean: ShopGoodDetailBean? = null
    /**
     * Created in initRecycler; initBottomGoods dereferences it with !!, so initView must have run
     * before recommendations arrive.
     */
    private var shopBottomAdapter: ShopDetailBottomAdapter? = null
    /**
     * Assigned in initView; showLoadingDialog and dissMissLoadingDialog use !!, so neither may run
     * before initView.
     */
    var loadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.shopping_detail_activity
    }

    /**
     * The web view's client and the myapp bridge are installed here, so they are in place before
     * loadData feeds HTML to the view.
     */
    override fun initView() {
        mBinding.vm = mViewModel
        loadingDialog = LoadingDialog.getInstance(mContext)

        initWebView()
        initRecycler()
        // Assigning flags replaces all existing paint flags, so anti-aliasing is set again
        // alongside the strike-through.
        findViewById<RTextView>(R.id.tv_old_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        mBinding.title = "商品详情"
    }

    private fun initRecycler() {
        shopBottomAdapter = ShopDetailBottomAdapter()
        mBinding.recyclerBottomGoods.adapter = shopBottomAdapter
        // Snapping makes each fling settle on exactly one page of goods.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(mBinding.recyclerBottomGoods)
        mBinding.recyclerBottomGoods.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一章显示的item pos
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    // Once snapping settles, the first visible item is the current page. For
                    // example, with 3 pages, resting on the second page gives pos 1, which checks
                    // the second radio button. This relies on initBottomIndicator adding one child
                    // per page.
                    val pos = layoutManager.findFirstVisibleItemPosition()

                    mBinding.rgGoodsBottom.check(mBinding.rgGoodsBottom.getChildAt(pos).id)
                }
            }
        })
    }

    override fun loadData(isRefresh: Boolean) {
        showLoadingDialog()
        // The "id" extra is required; !! throws if it is absent.
        mViewModel.getShopGoodDetail(intent.getStringExtra("id")!!).bindLifeCycle(this)
            .subscribe(Consumer {
                dissMissLoadingDialog()
                mBinding.detail = it
                this.detailBean = it
                // The raw description is wrapped by getHtmlData, so the viewport and image-width
                // rules apply before onPageFinished runs.
                mBinding.webGoodDetail.loadDataWithBaseURL("", getHtmlData(it.detail), "text/html; charset=UTF-8", null, "")

                // Joins the property names with "、": names A, B, C give "A、B、C", a single name
                // gives "A", and an empty list gives "".
                var properties = ""
                detailBean!!.properties.forEachIndexed { index, property ->
                    properties += if (index != detailBean!!.properties.size-1) {
                        property.propertyName + "、"
                    } else {
                        property.propertyName
                    }
                }
                mBinding.property = properties
                // Recommendations and the banner start only after a successful load because they
                // need shopObjectId and photos from the detail.
                initBottomGoods(it.shopObjectId)
                initBanner(it.photos)
            }, Consumer {
                // The dialog is dismissed before the toast so it cannot stay up after a failure;
                // the toast falls back to toString when the message is null.
                dissMissLoadingDialog()
                OrderStateToast.newInstance(mContext).toastError(it.message ?: it.toString())
            })
    }

    /**
     * Produces a document whose viewport matches the device width with scaling locked, and whose
     * CSS keeps images within the page width.
     */
    private fun getHtmlData(bodyHTML: String): String {

        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>$bodyHTML</body></html>"
    }


    private fun initBottomGoods(shopObjectId: String) {
        mViewModel.getShopBottomGoods(shopObjectId).bindLifeCycle(this)
            .subscribe(Consumer {
                val recommendList = arrayListOf<ShopGoodRecommendBean>()
                // With fewer than 6 items, everything, including an empty list, becomes one page.
                // Otherwise items are cut into pages of 5, and j is the last page index. For 12
                // items, j = 11/5 = 2, giving pages 0..4, 5..9 and 10..11. For 6 items, j = 1,
                // giving pages 0..4 and 5..5.
                if (it.items.size >= 6) {
                    //每页最多 5 个商品
                    val j = (it.items.size - 1) / 5
                    for (i in 0..j) {
                        val list = it.items.subList(i * 5, minOf((i + 1) * 5, it.items.size))
                        recommendList.add(ShopGoodRecommendBean(list))
                    }
                } else {
                    recommendList.add(ShopGoodRecommendBean(it.items))
                }

                // Builds one indicator dot per page, so the scroll listener's position maps
                // straight to a radio child.
                initBottomIndicator(recommendList.size)
                shopBottomAdapter!!.setNewData(recommendList)


            }, Consumer {
                OrderStateToast.newInstance(mContext).toastError(it.message ?: it.toString())
            })
    }

    /**
     * Adds one 7dp dot per page with a 5dp gap. The buttons get no explicit id; RadioGroup
     * generates one for each child it receives, and check() uses those ids. Dots are only
     * appended, never cleared.
     */
    private fun initBottomIndicator(size: Int) {
        for (i in 0 until size) {
            val rb1 = RadioButton(mContext)
            rb1.setButtonDrawable(R.drawable.rb_shop_bottom_recommend)
            val param = LinearLayout.LayoutParams(
                ScreenUtil.dp2px(mContext, 7f),
                ScreenUtil.dp2px(mContext, 7f)
            )
            param.rightMargin = ScreenUtil.dp2px(mContext, 5f)
            rb1.layoutParams = param
            mBinding.rgGoodsBottom.addView(rb1)
        }

        // Guards against an empty group, since check() needs an existing child.
        if (mBinding.rgGoodsBottom.childCount > 0) {
            mBinding.rgGoodsBottom.check(mBinding.rgGoodsBottom.getChildAt(0).id)
        }
    }

    private fun initWebView() {
        mBinding.webGoodDetail.webChromeClient = WebChromeClient()

        mBinding.webGoodDetail.webViewClient = object : WebViewClient() {

            // Image widths are capped first so the measured height reflects the scaled images. A
            // load-finished event is then posted on WjEventBus, and a script asks the page to
            // report its body bottom through window.myapp.resize.
            override fun onPageFinished(view: WebView?, url: String?) {
                imgReset()
                WjEventBus.getInit().post(LoadWeb.LOADFINSH, "")
                mBinding.webGoodDetail.loadUrl("javascript:window.myapp.resize(document.body.getBoundingClientRect().bottom);")
                super.onPageFinished(view, url)
            }

        }
        // JavaScript is required both for the injected scripts and for the bridge call back into
        // resize.
        mBinding.webGoodDetail.settings?.javaScriptEnabled = true
        // The name "myapp" must match window.myapp in the onPageFinished script.
        mBinding.webGoodDetail.addJavascriptInterface(MyAppJavascriptHandler(), "myapp")

        //设置不使用缓存，只从网络获取数据.
        mBinding.webGoodDetail.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mBinding.webGoodDetail.settings.useWideViewPort = false

        //禁止屏幕缩放
        mBinding.webGoodDetail.settings.setSupportZoom(false)
        mBinding.webGoodDetail.settings.builtInZoomControls = false
        mBinding.webGoodDetail.settings.displayZoomControls = false
        mBinding.webGoodDetail.settings.setSupportZoom(false)

        mBinding.webGoodDetail.settings.builtInZoomControls = false
        mBinding.webGoodDetail.settings.useWideViewPort = false
        mBinding.webGoodDetail.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        mBinding.webGoodDetail.settings.loadWithOverviewMode = true
        // Scrolling inside the web view is turned off because resize grows the view to its full
        // content height, leaving scrolling to the surrounding layout.
        mBinding.webGoodDetail.isVerticalScrollBarEnabled = false
        mBinding.webGoodDetail.isHorizontalScrollBarEnabled = false
        mBinding.webGoodDetail.setScrollContainer(false);


    }

    /**
     * 图片适应手机屏幕大小
     */
    private fun imgReset() {
        // Applies the same width cap as the CSS in getHtmlData, but as inline styles on every img
        // element present once the page finishes.
        mBinding.webGoodDetail.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i];   " + "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}" + "})()")
    }


    /**
     * Declared inner so the bridge can reach mBinding, resources and runOnUiThread.
     */
    inner class MyAppJavascriptHandler {
        /**
         * JavaScript calls this off the main thread, so the layout change is posted to the UI
         * thread. The reported height is in CSS pixels and is scaled by screen density: 800 at
         * density 2.75 gives 2200 px. The width is set to the full screen width.
         */
        @JavascriptInterface
        fun resize(documentBodyHeight: Int) {
            runOnUiThread(object : Runnable {
                override fun run() {
                    mBinding.webGoodDetail.layoutParams =
                        LinearLayout.LayoutParams(resources.displayMetrics.widthPixels, (documentBodyHeight * resources.displayMetrics.density).toInt())
                }
            })
        }
    }

    /**
     * The position label starts at "1"; the listener converts the zero-based page index to a
     * one-based label, so the third photo shows "3". Pages change every 4000 ms.
     */
    private fun initBanner(photos: ArrayList<String>) {
        mBinding.currentPosition = "1"
        mBinding.bannerGoodDetail.setImageLoader(GlideImageLoader())
        mBinding.bannerGoodDetail.setImages(photos)
        mBinding.bannerGoodDetail.setBannerStyle(0)
        mBinding.bannerGoodDetail.setIndicatorGravity(Gravity.CENTER)
        mBinding.bannerGoodDetail.setDelayTime(4000)
        mBinding.bannerGoodDetail.start()
        mBinding.bannerGoodDetail.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mBinding.currentPosition = (position + 1).toString()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Autoplay resumes here and stops in onStop. The cart count is refreshed on every resume, so
     * returning from the cart shows the current number.
     */
    override fun onResume() {
        super.onResume()
        mBinding.bannerGoodDetail.startAutoPlay()
        cartCount()
    }

    // 购物车数量
    private fun cartCount() {
        // The count is requested only for logged-in users; errors are ignored and the previous
        // count stays displayed.
        if (SharePrefManager.isLogin()) mViewModel.shopCartCount().bindLifeCycle(this)
            .subscribe(Consumer { mBinding.count = it.count }, Consumer { })
    }

    override fun onStop() {
        super.onStop()
        mBinding.bannerGoodDetail.stopAutoPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Banner resources are released when the activity is destroyed.
        mBinding.bannerGoodDetail.releaseBanner()
    }

    @SingleClick
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_good_infos -> {
                // The properties dialog opens only when the loaded detail has at least one
                // property.
                if (detailBean != null && detailBean!!.properties != null && detailBean!!.properties.size > 0)
                    GoodInfosDialog(mContext, detailBean!!.properties).show()
            }
            R.id.btn_finish -> {
                finish()
            }
            R.id.btn_to_cart -> {
                //购物车
                if (SharePrefManager.isLogin()) {
                    ARouter.getInstance()
                        .build("/shopping/shopping_cart")
                        .navigation()
                }
            }
            R.id.btn_add_to_cart -> {
                //加入购物车
                if (SharePrefManager.isLogin()) {
                    // Only the first SKU is added. On success the cart badge is refreshed through
                    // cartCount.
                    if (detailBean != null && detailBean!!.productSKUs != null && detailBean!!.productSKUs.size > 0) {
                        showLoadingDialog()
                        mViewModel.addToShoppingCart(intent.getStringExtra("id")!!, detailBean!!.productSKUs[0].objectId)
                            .bindLifeCycle(this)
                            .subscribe(Consumer {
                                dissMissLoadingDialog()
                                OrderStateToast.newInstance(mContext).addSucess()
                                cartCount()
                            }, Consumer {
                                dissMissLoadingDialog()
                                OrderStateToast.newInstance(mContext).toastError(it.message ?: it.toString())
                            })
                    }
                }
            }
            R.id.btn_buy_now -> {
                // Builds a header, goods and footer row list in the cart's row types, so the order
                // confirmation screen can show a single item as it would show cart contents.
                // photos[0] and productSKUs[0] throw if either list is empty.
                if (SharePrefManager.isLogin() && detailBean != null) {
                    //立即购买
                    val shops = arrayListOf<ShoppingCartTypeBean>()

                    val shop = ShopCarListBean.Shop.ShoppingCartItem(
                        null,
                        detailBean!!.name,
                        null,
                        null,
                        null,
                        0,
                        0,
                        0.0,
                        0.0,
                        null
                    )
                    val headBean = ShoppingCartTypeBean(ShoppingCartTypeBean.TYPE_SHOPPING_STORE_NAME, shop)

                    val shopItem = ShopCarListBean.Shop.ShoppingCartItem(
                        detailBean!!.objectId,
                        detailBean!!.name,
                        detailBean!!.photos[0],
                        detailBean!!.objectId,
                        detailBean!!.productSKUs[0].objectId,
                        1,
                        1,
                        detailBean!!.minPrice,
                        detailBean!!.minPrice,
                        detailBean!!.objectId
                    )
                    val contentBean = ShoppingCartTypeBean(ShoppingCartTypeBean.TYPE_SHOPPING_GOODS, shopItem)

                    val footBean = ShopCarListBean.Shop.ShoppingCartItem(
                        null,
                        null,
                        null,
                        null,
                        null,
                        1,
                        0,
                        detailBean!!.minPrice,
                        0.0,
                        null
                    )
                    val footItem = ShoppingCartTypeBean(ShoppingCartTypeBean.TYPE_SHOPPING_FOOTER, footBean)

                    shops.add(headBean)
                    shops.add(contentBean)
                    shops.add(footItem)

                    // A sticky post keeps this list as the latest event of its type, so the order
                    // screen receives it even though it registers after the post.
                    EventBus.getDefault().postSticky(shops)

                    // The boolean extra, keyed by a string resource, marks the order as a
                    // single-item purchase rather than a cart checkout.
                    ARouter.getInstance().build("/shopping/shopping_sure_order")
                        .withBoolean(getString(R.string.string_buy_single), true)
                        .navigation()
                }
            }

        }
    }

    private fun dissMissLoadingDialog() {
        loadingDialog!!.dismiss()
    }

    private fun showLoadingDialog() {
        loadingDialog!!.show()
    }

}
