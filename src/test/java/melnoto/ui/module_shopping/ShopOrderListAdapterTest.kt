/*
 * Checks which operation buttons ShopOrderListAdapter shows on an order footer for order statuses
 * 1 to 6. Each item is a ShopOrderBean of type 2 wrapping an OrderListbean.Item whose fifth
 * argument is the loop value. Every position is bound into a footer holder and summarized as the
 * names of its visible buttons, or "-" when the ln_order_status bar is hidden.
 */
package melnoto.ui.module_shopping

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import melnoto.ui.module_shopping.shopping.order.bean.OrderListbean
import melnoto.ui.module_shopping.shopping.order.list.adpter.ShopOrderListAdapter
import melnoto.ui.module_shopping.shopping.order.list.bean.ShopOrderBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShopOrderListAdapterTest {

    @Test
    fun orderStatusDecidesTheOperationButtons() {
        // Serves only as the parent for createViewHolder; it needs a layout manager.
        val parent = RecyclerView(RuntimeEnvironment.getApplication())
        parent.layoutManager = LinearLayoutManager(parent.context)
        val adapter = ShopOrderListAdapter()
        adapter.setNewData(listOf(1, 2, 3, 4, 5, 6).map {
            ShopOrderBean(2, OrderListbean.Item(0, 12.5, arrayListOf(), "no$it", it, "", 0, "店铺", "s1"))
        })
        val buttons = listOf(R.id.btn_cancel_order to "cancel", R.id.btn_pay_order to "pay", R.id.btn_delete_order to "delete",
            R.id.btn_sure_order to "sure", R.id.btn_order_trafic to "trafic")
        val shown = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(parent, ShopOrderBean.TYPE_SHOPPING_FOOTER)
            adapter.bindViewHolder(holder, position)
            val row = holder.itemView
            // "-" means the whole button bar is hidden, whichever buttons it holds.
            if (row.findViewById<View>(R.id.ln_order_status).visibility != View.VISIBLE) "-"
            else buttons.filter { row.findViewById<View>(it.first).visibility == View.VISIBLE }.joinToString(",") { it.second }
        }
        // Statuses 1 and 6 give cancel and pay, 3 gives sure and trafic, 5 gives delete, and 2 and
        // 4 hide the bar.
        assertEquals(listOf("cancel,pay", "-", "sure,trafic", "-", "delete", "cancel,pay"), shown)
    }
}
