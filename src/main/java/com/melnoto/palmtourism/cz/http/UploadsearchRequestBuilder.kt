/*
 * Invoked with a location fix: it adds the three ids and both coordinates to HttpManager.params
 * and posts them. Latitude comes first in the call but both go in as named params.
 */
package com.melnoto.palmtourism.cz.http

import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http

/** 搜索点击上报：定位后 POST upload/search（moduleKey、moduleName、objectId 与经纬度），结果不用 */
class UploadsearchRequestBuilder(private val moduleKey: String, private val moduleName: String, private val objectId: String) : (Double, Double) -> Unit {
    override fun invoke(latitude: Double, longitude: Double) {
        val params = HttpManager.params
        params.put("moduleKey", moduleKey)
        params.put("moduleName", moduleName)
        params.put("objectId", objectId)
        params.put("longitude", longitude)
        params.put("latitude", latitude)
        http {
            url = Api.UPLOAD_SEARCH
            requestType = HttpRequests.POST
            ohhttpparams = params
            // The response still goes through getResult, with an empty handler.
            success = { HttpManager.getResult<String>(it as String) {} }
            fail = HttpManager::fail_
        }
    }
}
