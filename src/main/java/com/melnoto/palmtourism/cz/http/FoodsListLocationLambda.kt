/*
 * Collects the parameters for a paged food-list query and starts the HTTP call once current
 * coordinates are available. invoke receives a latitude and longitude and uses them only when the
 * constructor's coordinates are null or 0.0. It writes the filter values twice: as individual
 * params and bundled into an "info" JSON string. It then adds a "paging" JSON block and passes
 * itself with the params to FoodsListRequestLambda, which reads key, success and finsh from this
 * object.
 */
package com.melnoto.palmtourism.cz.http

import com.obbevio.okhttp.OhHttpParams
import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.google.gson.JsonObject
import com.wj.ktutils.http

class FoodsListLocationLambda(val longitude: Double?,
                              val latitude: Double?,
                              val areaCodePath:String,
                              val  foodTypeCode:String,
                              val  key:String,
                              val page: Int,
                              val success: (FoodsMode) -> Unit,
                              val finsh: (() -> kotlin.Unit)) : Function2<Double, Double, Unit> {
    override fun invoke(lsd: Double, lng: Double) {
        // Every field below is added to the params object obtained from HttpManager.params.
        var ohParams: OhHttpParams = HttpManager.params
        var jsonObject = JsonObject()
        // Example: with a stored longitude of 0.0, a device reading of lng = 120.15 is sent
        // instead; a stored 118.8 would be kept.
        jsonObject.addProperty("longitude", if (longitude!=null&&longitude!=0.0) longitude else lng)
        jsonObject.addProperty("latitude", if (latitude!=null&&latitude!=0.0) latitude else lsd)
        jsonObject.addProperty("areaCodePath", areaCodePath)
        jsonObject.addProperty("foodTypeCode", foodTypeCode)
        jsonObject.addProperty("key", key)
        ohParams.put("longitude", if (longitude!=null&&longitude!=0.0) longitude else lng)
        ohParams.put("latitude", if (latitude!=null&&latitude!=0.0) latitude else lsd)
        ohParams.put("areaCodePath", areaCodePath)
        ohParams.put("foodTypeCode", foodTypeCode)
        ohParams.put("key", key)
        ohParams.put("info", jsonObject.toString())
        var jsonObject1 = JsonObject()
        jsonObject1.addProperty("page", page)
        // Page size is fixed at 10, and only the page number varies between calls.
        jsonObject1.addProperty("size", 10)
        jsonObject1.addProperty("outMax", true)
        jsonObject1.addProperty("paging", true)
        ohParams.put("paging", jsonObject1.toString())
        http(FoodsListRequestLambda(this, ohParams))
    }
}
