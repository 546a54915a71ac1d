/*
 * Shows photos in a two-column staggered grid. The "type" extra picks the source. Types 0 and 2
 * fetch attraction photos for the "id" extra and set the title. Type 1 parses a JSON "photos"
 * extra. Any other value leaves the grid empty. Each path builds a PhotosAdapter, sets isFinsh and
 * assigns random heights before the adapter and layout manager are attached.
 */
package com.melnoto.palmtourism.cz.ui.activity.comm

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obbevio.util.AbViewUtil
import com.melnoto.palmtourism.cz.R
import com.melnoto.palmtourism.cz.data.mode.ImgAdMode
import com.melnoto.palmtourism.cz.http.HttpManager
import com.melnoto.palmtourism.cz.ui.adapter.comm.PhotosAdapter
import com.melnoto.palmtourism.cz.ui.base.PtBaseActivity
import java.util.Random

class PhotosActivity : PtBaseActivity() {
    /**
     * Read once from the intent in initData; it only selects which branch builds the list.
     */
    private var type = 0
    override fun bindLayout(): Int {
        return R.layout.activity_photos
    }

    private var adapter: PhotosAdapter? = null
    override fun initData() {
        type = intent.getIntExtra("type", 0)
        if (type == 0) {
            title_content.text = getString(R.string.attractionsphotos)
            HttpManager.attractionphotos(intent.getStringExtra("id")) {
                // Only the first response builds the list; a later callback finds an adapter and
                // does nothing.
                if (adapter == null) {
                    adapter = PhotosAdapter(it.photos)
                    adapter!!.isFinsh = true
                    // Heights are set before attaching so the grid's first layout already uses
                    // them.
                    initHights()
                    findViewById<RecyclerView>(R.id.photos_list).adapter = adapter
                    findViewById<RecyclerView>(R.id.photos_list).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                }
            }
        } else if (type == 1) {
            // Synchronous path: no request and no title change, and the photos come entirely from
            // the caller's JSON.
            val photos = HttpManager.jsonToArrayList(intent.getStringExtra("photos"), ImgAdMode::class.java)
            adapter = PhotosAdapter(photos)
            adapter!!.isFinsh = true
            initHights()
            findViewById<RecyclerView>(R.id.photos_list).adapter = adapter
            findViewById<RecyclerView>(R.id.photos_list).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else if (type == 2) {
            // Same flow as type 0.
            title_content.text = getString(R.string.attractionsphotos)
            HttpManager.attractionphotos(intent.getStringExtra("id")) {
                if (adapter == null) {
                    adapter = PhotosAdapter(it.photos)
                    adapter!!.isFinsh = true
                    initHights()
                    findViewById<RecyclerView>(R.id.photos_list).adapter = adapter
                    findViewById<RecyclerView>(R.id.photos_list).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                }
            }
        }
    }

    // random item heights for the staggered grid
    private fun initHights() {
        val r = Random()
        for (mode in adapter!!.list) {
            // nextInt(300) adds 0 to 299 to the dip2px result for 150f; if that result is 300,
            // heights fall between 300 and 599. This writes into the models the adapter holds.
            mode.height = r.nextInt(300) + AbViewUtil.dip2px(this, 150f).toInt()
        }
    }
}
