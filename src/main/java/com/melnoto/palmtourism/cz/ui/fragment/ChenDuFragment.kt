/*
 * Builds the home list in stages: fixed menu entries, a cached home payload shown at once, and a
 * fresh payload that replaces it. A separately fetched passenger-flow row and a paged news row fed
 * by load-more are added on top. setData turns a HomePushMode into ordered ChenDuMode rows, skips
 * modules with no data, and then starts the flow request and, while page is still 0, the first
 * news page. loadNews appends each page to the shared news list, which the news row holds by
 * reference. isLoad and the adapter's isFinsh guard against duplicate or extra requests.
 */
package com.melnoto.palmtourism.cz.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.AttartionsMode
import com.melnoto.palmtourism.cz.data.mode.ChenDuMode
import com.melnoto.palmtourism.cz.data.mode.HomePushMode
import com.melnoto.palmtourism.cz.data.mode.IndexTravelGuideModel
import com.melnoto.palmtourism.cz.data.mode.NewItem
import com.melnoto.palmtourism.cz.data.mode.index.RedPushCardModel
import com.melnoto.palmtourism.cz.data.statices.XmlKeys
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.ChendDuListAdapter
import com.melnoto.palmtourism.cz.ui.adapter.ChendDuListAdapter.ChenDuTypes
import com.melnoto.palmtourism.cz.ui.base.PtBaseFragment
import com.melnoto.palmtourism.cz.ui.viewcontrol.ViewControl
import com.obbevio.util.GsonUtil
import com.obbevio.util.WjSharedPreferences

/**
 * 首页成都列表：home/urls 的各模块，景区客流，资讯分页
 */
class ChenDuFragment : PtBaseFragment() {
    override fun bindLayout() = R.layout.fragment_chendu

    /**
     * Set in initData. setData and loadNews return early while it is null.
     */
    private var adapter: ChendDuListAdapter? = null
    /**
     * One list shared by every news row that gets built. Because pages are appended to it, a news
     * row rebuilt by setData still shows every page loaded so far.
     */
    private val news = ArrayList<NewItem>()
    /**
     * Index of the next news page to request. It advances after each successful response,
     * including an empty one.
     */
    private var page = 0
    /**
     * True while a news request is in flight, so repeated load-more calls are ignored. Both the
     * success and the failure callback reset it.
     */
    private var isLoad = false

    override fun initData() {
        val recy = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        adapter = ChendDuListAdapter(requireActivity()).apply {
            list = ArrayList()
            // Eleven fixed menu entries, identical on every load and not taken from the server.
            attartionsList = arrayListOf(
                AttartionsMode(R.drawable.menu_scenic, 3, "景区"), AttartionsMode(R.drawable.menu_hotel, 1, "酒店"),
                AttartionsMode(R.drawable.menu_homestay, 2, "民宿"), AttartionsMode(R.drawable.menu_food, 8, "美食"),
                AttartionsMode(R.drawable.menu_leisure, 7, "休闲娱乐"), AttartionsMode(R.drawable.menu_agri, 0, "农家乐"),
                AttartionsMode(R.drawable.menu_voice, 4, "语音导览"), AttartionsMode(R.drawable.menu_news, 5, "旅游资讯"),
                AttartionsMode(R.drawable.menu_smart, 6, "智慧景区"), AttartionsMode(R.drawable.menu_shop, 11, "购物"),
                AttartionsMode(R.drawable.menu_more, 10, "更多"))
            // The adapter receives the recycler view before it is attached as that view's adapter.
            sestRecyclerView(recy)
        }
        recy.layoutManager = LinearLayoutManager(activity)
        recy.adapter = adapter
        // The load-more callback only calls loadNews, which itself ignores calls while a request
        // runs or after the last page.
        ViewControl.loadMore(requireActivity(), recy, adapter!!) { loadNews() }
        // 先显示缓存的首页数据
        val cache = WjSharedPreferences.init(activity).getValues(XmlKeys.HOME_DATA, null) as String?
        if (!cache.isNullOrEmpty()) try {
            // A cache that fails to parse is swallowed by the empty catch, and the network request
            // below still fills the list.
            setData(GsonUtil.getGson().fromJson(cache, HomePushMode::class.java))
        } catch (e: Exception) {
        }
        // The view check drops a response that arrives after the fragment's view is gone, since
        // setData touches the adapter.
        HttpManager.homeh5urls("chengdu", "chongzhou", { if (view != null) setData(it) }, true)
    }

    private fun row(type: ChenDuTypes, mode: Any?) = ChenDuMode().apply {
        this.type = type
        this.mode = mode
    }

    private fun setData(home: HomePushMode) {
        // Taken as a local so the callbacks below keep using this adapter instance.
        val adapter = adapter ?: return
        adapter.wd = home.weather
        val rows = ArrayList<ChenDuMode>()
        if (!home.banner.isNullOrEmpty()) rows.add(row(ChenDuTypes.BANNER, home.banner))
        rows.add(row(ChenDuTypes.MENU, null))
        if (!home.fashional.isNullOrEmpty()) rows.add(row(ChenDuTypes.NEWPLAY, home.fashional))
        if (!home.playerRecommend.isNullOrEmpty()) rows.add(row(ChenDuTypes.PUSH, home.playerRecommend))
        // 景区客流由 jqllph1 填入
        val jqkl = row(ChenDuTypes.JQKL, null)
        rows.add(jqkl)
        // Unlike the other modules, the scenic list is wrapped in a one-element array, which is
        // the form this row type receives.
        if (!home.scenicPointList.isNullOrEmpty()) rows.add(row(ChenDuTypes.ZHJQ, arrayOf<Any>(home.scenicPointList)))
        if (!home.accommodation.isNullOrEmpty()) rows.add(row(ChenDuTypes.HOMESTAY, home.accommodation))
        if (!home.travelActivity.isNullOrEmpty()) rows.add(row(ChenDuTypes.ACTIVITYS, home.travelActivity))
        if (!home.travelGuide.isNullOrEmpty())
            // At most three guides: with five, only the first three are kept. A null travelRoute
            // becomes an empty list.
            rows.add(row(ChenDuTypes.TRAVEL_GUIDE, IndexTravelGuideModel(ArrayList(home.travelGuide.take(3)), home.travelRoute ?: ArrayList())))
        if (!home.netRedPunchCard.isNullOrEmpty())
            // At most five district sites are kept, and a null list becomes empty.
            rows.add(row(ChenDuTypes.REDPUNCHCARD, RedPushCardModel(home.netRedPunchCard, ArrayList((home.districtSiteList ?: ArrayList()).take(5)))))
        if (!home.specialty.isNullOrEmpty()) rows.add(row(ChenDuTypes.XFOOD, home.specialty))
        if (!home.culturalService.isNullOrEmpty()) rows.add(row(ChenDuTypes.CULTURE, home.culturalService))
        // The check looks at liveModel's videosList, so a live model without videos adds no row.
        // The whole liveModel is stored as the row's data.
        if (!home.liveModel?.videosList.isNullOrEmpty()) rows.add(row(ChenDuTypes.VIDOE, home.liveModel))
        if (!home.audioList.isNullOrEmpty()) rows.add(row(ChenDuTypes.VOICE, home.audioList))
        if (home.globalTourMapUrl != null) rows.add(row(ChenDuTypes.MAP, home.globalTourMapUrl))
        // Re-adds the news row when pages were already loaded, so the network payload replacing
        // the cached one keeps the news.
        if (news.isNotEmpty()) rows.add(row(ChenDuTypes.TOURISMINFORMATION, news))
        adapter.list = rows
        adapter.notifyDataSetChanged()
        HttpManager.jqllph1 {
            if (!it.list.isNullOrEmpty() && adapter.list!!.contains(jqkl)) {
                jqkl.mode = ArrayList(it.list)
                adapter.notifyItemChanged(adapter.list!!.indexOf(jqkl))
            }
        }
        // Only while no page has loaded yet. If the cached and network payloads both reach here
        // before the first page returns, isLoad stops the second call.
        if (page == 0) loadNews()
    }

    /**
     * 旅游资讯：第一页加一行，之后的页接在这一行的列表后
     */
    private fun loadNews() {
        val adapter = adapter ?: return
        // Page 0 is always tried. Example: page 0 returns with pageCount 1, so isFinsh becomes
        // true and page becomes 1, and every later call stops here.
        if (isLoad || (page > 0 && adapter.isFinsh)) return
        isLoad = true
        HttpManager.homeNewsList(page, {
            if (view != null && !it.items.isNullOrEmpty()) {
                news.addAll(it.items)
                // The first non-empty page adds the news row at the end of the list. Later pages
                // only tell the inner adapter about the inserted range: with 10 items held and 10
                // more arriving, it is notified at 10 for 10.
                if (adapter.list!!.none { r -> r.type == ChenDuTypes.TOURISMINFORMATION }) {
                    adapter.list!!.add(row(ChenDuTypes.TOURISMINFORMATION, news))
                    adapter.notifyDataSetChanged()
                } else adapter.attartionsAdapter?.notifyItemRangeInserted(news.size - it.items.size, it.items.size)
            }
            // it.page is treated as zero-based: page 2 with pageCount 3 sets isFinsh, since 2 + 1
            // >= 3. This runs even when the view is gone or the page was empty.
            adapter.isFinsh = it.page + 1 >= it.pageCount
            page++
            isLoad = false
        }, { isLoad = false })
    }
}
