/*
 * Forwards the failure code, message and throwable to HttpManager.fail_ unchanged.
 */
package com.melnoto.palmtourism.cz.http

object HotelHomeListFail : (Int, String?, Throwable?) -> Unit {

        override fun invoke(p1: Int, p2: String?, p3: Throwable?) {
            HttpManager.fail_(p1, p2, p3)
        }
    }
