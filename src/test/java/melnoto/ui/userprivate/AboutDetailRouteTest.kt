package melnoto.ui.userprivate

import android.app.Activity
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import melnoto.ui.userprivate.about.AboutDetailActivity
import melnoto.ui.userprivate.di.privateviewModule
import melnoto.util.module_route.PrivateRoutePath
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutDetailRouteTest {

    @Test
    fun policyRouteShowsTitleAndLoadsUrl() {
        ARouter.init(RuntimeEnvironment.getApplication())
        StandAloneContext.startKoin(listOf(privateviewModule))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(PrivateRoutePath.ABOUT_DETAIL)
            .withString("url", FirstPermissionUtil.CANCEL_RULE_URL).withString("title", "用户注消协议")
            .navigation(from)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(from).nextStartedActivity
        val detail = Robolectric.buildActivity(AboutDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("用户注消协议", detail.mBinding.tvTitle.text.toString())
        assertEquals(FirstPermissionUtil.CANCEL_RULE_URL, detail.mBinding.webAboutDetail.url)
    }
}
