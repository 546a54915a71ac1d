/*
 * Failure handler that hands payment-request errors to the shared HttpManager handling.
 */
package com.melnoto.palmtourism.cz.http

/**
 * 订单支付请求失败处理
 */
object OrderPayFailHandler : (Int, String?, Throwable?) -> Unit {

    override fun invoke(p1: Int, p2: String?, p3: Throwable?) {
        HttpManager.fail_(p1, p2, p3)
    }

}
