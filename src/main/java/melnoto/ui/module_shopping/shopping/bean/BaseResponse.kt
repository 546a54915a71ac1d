package melnoto.ui.module_shopping.shopping.bean

/**
 * 接口返回的外层数据：code 1000 为成功
 */
class BaseResponse(val code: Int, val message: String, val data: Any?)
