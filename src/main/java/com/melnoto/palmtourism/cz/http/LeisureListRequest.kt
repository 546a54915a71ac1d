/*
 * Builds and sends a paged leisure-list POST when invoked with a coordinate pair. Search filters
 * go into an "info" JSON string and paging settings into a "paging" JSON string, both put into
 * HttpManager's parameter map, and the key chooses the endpoint. Parsed LeisureMode results go to
 * success, and finsh is handed to the request unchanged.
 */
package com.melnoto.palmtourism.cz.http

import com.melnoto.palmtourism.cz.data.mode.LeisureMode
import com.google.gson.JsonObject
import com.wj.ktutils.HttpRequests
import com.wj.ktutils.http

class LeisureListRequest(private val longitude: Double?, private val latitude: Double?, private val areaCodePath: String,
                         private val playTypeCode: String, private val key:String, private val page:Int, private val success: (LeisureMode) -> Unit,private val finsh:() ->Unit):((Double,Double) -> Unit){
    override fun invoke(p1: Double, p2: Double) {

        with(HttpManager.getParams()){


            val jsonObject = JsonObject()
            // Stored coordinates are used unless null or 0.0. Otherwise the second argument is
            // sent as longitude and the first as latitude. For example, longitude null invoked
            // with (30.5, 120.1) sends 120.1.
            jsonObject.addProperty("longitude",if (longitude==null||longitude==0.0) p2 else longitude)
            jsonObject.addProperty("latitude",if (latitude==null||latitude==0.0) p1 else latitude)
            jsonObject.addProperty("areaCodePath",areaCodePath)
            jsonObject.addProperty("playTypeCode",playTypeCode)
            jsonObject.addProperty("key",key)
            put("info",jsonObject.toString())

            val jsonObject1 = JsonObject()
            jsonObject1.addProperty("page",page)
            jsonObject1.addProperty("size",10)
            jsonObject1.addProperty("outMax",true)
            jsonObject1.addProperty("paging",true)
            put("paging",jsonObject1.toString())

            http {

                // Key "-2" selects MOREYL, "-1" selects HOMELEISURE, and any other value selects
                // LEISURELIST.
                url = if(key!="-1"&&key!="-2"){
                    Api.LEISURELIST
                }else if(key=="-2"){
                    Api.MOREYL
                }else{
                    Api.HOMELEISURE
                }
                requestType = HttpRequests.POST

                // Sends the map filled above, which includes info and paging.
                ohhttpparams = this@with

                success = {
                    HttpManager.getResult<LeisureMode>(it as String) {
                        this@LeisureListRequest.success(it)
                    }
                }

                finsh = this@LeisureListRequest.finsh

                fail={i,s,e-> HttpManager.fail_(i,s,e)}

            }

        }

    }
}
