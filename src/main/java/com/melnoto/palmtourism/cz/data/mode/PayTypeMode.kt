/*
 * Holds two integer values, one for each payment channel its fields name.
 */
package com.melnoto.palmtourism.cz.data.mode

data class PayTypeMode(
    val Alipay_2_0: Int,
    val UnionPay: Int
)
