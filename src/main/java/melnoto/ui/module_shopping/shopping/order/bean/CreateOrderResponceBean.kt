/*
 * Holds a created order's number and its pay fields; only orderNo can be reassigned.
 */
package melnoto.ui.module_shopping.shopping.order.bean

class CreateOrderResponceBean(var orderNo:String,val payElement:String,val payID:String){
}
