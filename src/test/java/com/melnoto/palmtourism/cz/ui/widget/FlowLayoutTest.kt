/*
 * Checks FlowLayout in multi-select mode. Labels are built from a list through a text provider,
 * and taps toggle selection. selectLabels and selectLabelDatas follow the children's selected
 * state in child order, not in tap order.
 */
package com.melnoto.palmtourism.cz.ui.widget

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowLayoutTest {
    @Test
    fun multiSelect_returnsChosenLabelsInOrder_andFollowsChildState() {
        val flow = FlowLayout(RuntimeEnvironment.getApplication())
        flow.selectType = FlowLayout.SelectType.MULTI
        flow.setLabels(listOf("全部", "景区", "美食"), object : FlowLayout.LabelTextProvider<String> {
            override fun getLabelText(label: TextView, position: Int, data: String): CharSequence = "#$data"
        })
        val clicks = ArrayList<String>()
        flow.setOnLabelClickListener(object : FlowLayout.OnLabelClickListener {
            override fun onLabelClick(label: TextView, data: Any, position: Int) {
                // The listener sees the selection after the tap has been applied: the first tap,
                // on position 2, already reports [2].
                clicks.add("$data $position ${flow.selectLabels}")
            }
        })
        assertEquals("#景区", (flow.getChildAt(1) as TextView).text.toString())
        flow.getChildAt(2).performClick()
        flow.getChildAt(1).performClick()
        // Positions 2 and then 1 were tapped, yet the result is [1, 2], in child order.
        assertEquals(listOf(1, 2), flow.selectLabels)
        assertEquals(arrayListOf<Any?>("景区", "美食"), flow.selectLabelDatas)
        flow.getChildAt(2).performClick() // a second tap drops it
        assertEquals(listOf("美食 2 [2]", "景区 1 [1, 2]", "美食 2 [1]"), clicks)
        // Selecting child 0 by hand counts too; since child 2 was just deselected, the data reads
        // "全部" and "景区".
        flow.getChildAt(0).isSelected = true // callers set the state on the labels
        assertEquals(arrayListOf<Any?>("全部", "景区"), flow.selectLabelDatas)
        flow.clearAllSelect()
        // After clearAllSelect, assigning selects leaves exactly position 0 selected.
        flow.selects = intArrayOf(0)
        assertEquals(listOf(0), flow.selectLabels)
        // An empty list clears every selection.
        flow.setSelects(arrayListOf())
        assertEquals(emptyList<Int>(), flow.selectLabels)
    }
}
