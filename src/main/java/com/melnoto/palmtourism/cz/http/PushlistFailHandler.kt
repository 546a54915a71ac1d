/*
 * Forwards push list request failures unchanged to HttpManager.fail_.
 */
package com.melnoto.palmtourism.cz.http

internal object PushlistFailHandler : Function3<Int, String?, Throwable?, Unit> {
    override fun invoke(p1: Int, p2: String?, p3: Throwable?) {
        HttpManager.fail_(p1,p2, p3)
    }
}
