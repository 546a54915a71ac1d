/*
 * When ARouter injects a CancelCheckActivity, this copies its "phone" intent extra into the phone
 * field. If the extra is absent, the !! assertion throws a NullPointerException.
 */
package melnoto.ui.userprivate.cancel

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name
class `CancelCheckActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CancelCheckActivity
        substitute.phone = substitute.intent.getStringExtra("phone")!!
    }
}
