/*
 * When ARouter injects a CancelNoticeActivity, this copies its "phone" intent extra into the phone
 * field. The !! assertion throws if the extra is missing.
 */
package melnoto.ui.userprivate.cancel

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name
class `CancelNoticeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CancelNoticeActivity
        substitute.phone = substitute.intent.getStringExtra("phone")!!
    }
}
