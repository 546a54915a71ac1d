package melnoto.ui.userprivate

import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import melnoto.ui.userprivate.cancel.CancelCheckActivity
import melnoto.ui.userprivate.cancel.CancelNoticeActivity
import melnoto.ui.userprivate.di.privateviewModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CancelNoticeTest {

    @Test
    fun nextStepNeedsTheCancelRuleAccepted() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        StandAloneContext.startKoin(listOf(privateviewModule))
        val notice = Robolectric.buildActivity(CancelNoticeActivity::class.java,
            Intent(app, CancelNoticeActivity::class.java).putExtra("phone", "13800001111")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val b = notice.mBinding
        assertEquals("将138****1111所绑定的账号注销", b.tvUserPhone.text.toString())

        b.btnCancelNext.performClick()
        assertEquals("请确认同意用户注销协议！", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        b.ckUserCancelRule.isChecked = true
        b.btnCancelNext.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity // ARouter starts it from the application
        assertEquals(CancelCheckActivity::class.java.name, next.component!!.className)
        assertEquals("13800001111", next.getStringExtra("phone"))
    }
}
