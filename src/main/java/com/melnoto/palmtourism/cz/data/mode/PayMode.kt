/*
 * Immutable payment result: request string, error code and message, order id, status.
 */
package com.melnoto.palmtourism.cz.data.mode

data class PayMode(
    val appPayRequest: String,
    val errCode: String,
    val errMsg: Any,
    val merOrderId: String,
    val status: String
)
