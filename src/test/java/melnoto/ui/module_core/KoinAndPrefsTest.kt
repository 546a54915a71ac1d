package melnoto.ui.module_core

import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import melnoto.ui.module_core.viewmodel.BaseViewModel
import melnoto.ui.sharedpref.SharePrefManager
import melnoto.ui.sharedpref.model.UserInfoMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.startKoin
import org.koin.android.logger.AndroidLogger
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class Repo
class Service(val repo: Repo)
class TestViewModel(val service: Service) : BaseViewModel()

@RunWith(RobolectricTestRunner::class)
class KoinAndPrefsTest {

    @Test
    fun koinHandsOutSinglesAndOwnerScopedViewModels() {
        val app = RuntimeEnvironment.getApplication()
        app.startKoin(app, listOf(module { single { Repo() } }), logger = AndroidLogger(false))
        StandAloneContext.loadKoinModules(listOf(module {
            single { Service(get() as Repo) }
            factory { TestViewModel(get()) }
        }))
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = first.viewModel<TestViewModel>().value
        assertSame(vm, first.viewModel<TestViewModel>().value) // kept by the activity's store
        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm2 = other.viewModel<TestViewModel>().value
        assertNotSame(vm, vm2) // factory
        assertSame(vm.service, vm2.service) // single
        assertSame(vm.service.repo, StandAloneContext.koinContext().get(Repo::class, "") { org.koin.core.parameter.ParameterList() })
    }

    @Test
    fun userInfoRoundTripAndLoginState() {
        SharePrefManager.getIns().init(RuntimeEnvironment.getApplication())
        val pref = SharePrefManager.ISharedPref()
        assertNull(pref.userInfo().get())
        assertEquals(0, pref.age().get())
        assertFalse(SharePrefManager.isLogin())
        pref.userInfo().put(UserInfoMode("tk", "u1", "acc", "13800000000", "name", "icon"))
        assertEquals("u1", pref.userInfo().get().userObjectId)
        assertTrue(SharePrefManager.isLogin())
        pref.userInfo().put(null)
        assertFalse(SharePrefManager.isLogin())
    }
}
