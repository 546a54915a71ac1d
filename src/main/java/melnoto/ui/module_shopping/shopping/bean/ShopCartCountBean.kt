package melnoto.ui.module_shopping.shopping.bean

/**
 * 购物车商品数量
 */
data class ShopCartCountBean(val count: Int)
