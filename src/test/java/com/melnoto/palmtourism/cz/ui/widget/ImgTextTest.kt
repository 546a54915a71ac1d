package com.melnoto.palmtourism.cz.ui.widget

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImgTextTest {
    /** Setting the type after construction, as the list rows do on each bind, leaves one layout: the new one. */
    @Test
    fun typeSetAfterConstructionReplacesTheLayout() {
        val v = ImgText(RuntimeEnvironment.getApplication())
        v.type = ImgText.TYPE.BOTTOM
        v.type = ImgText.TYPE.BOTTOM
        assertEquals(1, v.childCount)
    }
}
