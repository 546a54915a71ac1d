/*
 * Holds the outcome of an order request: error fields, a status and an integer total amount.
 */
package com.melnoto.palmtourism.cz.data.mode

data class OrderResultMode(
    val errCode: String,
    val errMsg: String,
    val status: String,
    val totalAmount: Int
)
