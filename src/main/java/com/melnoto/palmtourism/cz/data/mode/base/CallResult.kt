/*
 * Pairs typed response data with its url, status code and message; only url is reassignable.
 */
package com.melnoto.palmtourism.cz.data.mode.base

data class CallResult<out T>(var url: String, val code: Int, val data: T, val message: String)
