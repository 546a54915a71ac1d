package com.melnoto.palmtourism.cz.device

import android.app.Activity
import android.content.Intent
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.melnoto.palmtourism.cz.idleUntil
import com.unionpay.UPPayAssistEx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** No payment is ever made here: each pay call ends cancelled unless the test itself sets the answer. */
@RunWith(RobolectricTestRunner::class)
class PayStandInTest {
    @Test
    fun unifyPayAnswersCancelledUnlessTheTestSetsAResult() {
        val results = mutableListOf<Pair<String?, String?>>()
        val plugin = UnifyPayPlugin.getInstance(RuntimeEnvironment.getApplication())
        plugin.setListener { code, info -> results.add(code to info) }
        val pay = { n: Int -> plugin.sendPayRequest(UnifyPayRequest().apply { payChannel = "02"; payData = "{}" }); idleUntil(2000) { results.size == n } }

        assertTrue(pay(1))
        UnifyPayPlugin.answerNextRequest("0000", "ok")
        assertTrue(pay(2))
        assertTrue(pay(3))
        assertNotEquals("0000", results[0].first)
        assertNotNull(results[0].second)
        assertEquals("0000", results[1].first)
        assertNotEquals("0000", results[2].first)
    }

    class PayActivity : Activity() {
        val results = mutableListOf<String?>()
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            results.add(data?.getStringExtra("pay_result"))
        }
    }

    @Test
    fun unionPayAnswersCancelUnlessTheTestSetsAResult() {
        val activity = Robolectric.buildActivity(PayActivity::class.java).setup().get()
        UPPayAssistEx.startPay(activity, null, null, "tn", "00")
        UPPayAssistEx.answerNextPay("success")
        UPPayAssistEx.startPay(activity, null, null, "tn", "00")
        UPPayAssistEx.startPay(activity, null, null, "tn", "00")
        assertTrue(idleUntil(2000) { activity.results.size == 3 })
        assertEquals(listOf("cancel", "success", "cancel"), activity.results)
    }
}
