package melnoto.ui.module_core

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import melnoto.ui.module_core.view.base.Presenter
import melnoto.ui.userprivate.R
import melnoto.ui.userprivate.databinding.AboutUsActivityBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataBindingStackTest {

    @Test
    fun generatedBindingMapsTaggedViewsAndCallsPresenterAfterRebind() {
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.about_us_activity, null)
        val binding = AboutUsActivityBindingImpl(null, root)
        assertEquals(R.id.btn_finish, binding.btnFinish.id)
        assertEquals(R.id.btn_about_us, binding.btnAboutUs.id)
        assertEquals(R.id.btn_private_rule, binding.btnPrivateRule.id)
        assertEquals(null, binding.btnFinish.tag)

        val clicked = ArrayList<Int>()
        binding.presenter = object : Presenter {
            override fun onClick(v: View?) {
                clicked.add(v!!.id)
            }
        }
        assertTrue(binding.hasPendingBindings())
        binding.btnAboutUs.performClick()
        assertTrue(clicked.isEmpty()) // listeners come with the pending bindings
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.hasPendingBindings())
        binding.btnAboutUs.performClick()
        binding.btnFinish.performClick()
        assertEquals(listOf(R.id.btn_about_us, R.id.btn_finish), clicked)
        assertTrue(binding.setVariable(BR.vm, null))
        assertFalse(binding.setVariable(BR.title, "x"))
    }

    @Test
    fun quickAdapterClicksLoadMoreAndEmptyView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = ArrayList<String>()
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text2)
            }
        }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        adapter.setOnItemClickListener { a, _, i -> events.add("item ${a.getItem(i)}") }
        adapter.setOnItemChildClickListener { a, v, i -> events.add("child ${v?.id == android.R.id.text2} ${a.getItem(i)}") }
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { events.add("more") }, list)
        adapter.setNewData(mutableListOf("a", "b"))
        layout(list)
        assertEquals(3, adapter.itemCount)
        assertEquals(listOf("more"), events) // the load-more row came into view

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(android.R.id.text2)!!.performClick()
        assertEquals(listOf("more", "item b", "child true a"), events)

        adapter.addData("c")
        adapter.loadMoreEnd()
        layout(list)
        assertEquals("没有更多数据", (list.findViewHolderForAdapterPosition(3)!!.itemView as TextView).text)
        assertEquals(3, events.size) // no request after the end

        adapter.setEmptyView(TextView(activity).apply { text = "empty" })
        adapter.setNewData(null)
        layout(list)
        assertEquals(1, adapter.itemCount)
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0))
    }

    private fun layout(list: RecyclerView) {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
