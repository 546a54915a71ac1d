/*
 * Fetches one leisure item's detail by GET when invoked with a coordinate pair. It appends the
 * parameter string to Api.LEISUREDETAIL and passes the parsed FoodsMode to success.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.data.mode.FoodsMode
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http

class LeisuredetailRequest(private val objectid: String,  private val success: (FoodsMode) -> Unit) : (Double, Double) -> Unit {
    override fun invoke(p1: Double, p2: Double) {

        with(HttpManager.getParams()){

            // The second argument is sent as longitude and the first as latitude, in the same
            // order as LeisureListRequest's fallback.
            put("longitude", p2.toString())
            put("latitude", p1.toString())
            put("objectId", objectid)
            put("distance", "")

            http {

                url = Api.LEISUREDETAIL+getParamString()
                requestType = HttpRequests.GET
                success = {
                    HttpManager.getResult<FoodsMode>(it as String) {
                        this@LeisuredetailRequest.success(it)
                    }
                }

                fail={i,s,e-> HttpManager.fail_(i,s,e)}

            }

        }

    }
}
