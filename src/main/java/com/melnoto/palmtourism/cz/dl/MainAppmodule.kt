/*
 * Registers the shopping feature's dependencies with Koin so screens can get them by type. The
 * remote module builds one shared Retrofit and, from it, one ShopService. The repository module
 * builds one shared ShoppingRepository, and the view model module creates a fresh view model on
 * each request, each filled through get().
 */
package com.melnoto.palmtourism.cz.dl

import com.melnoto.palmtourism.cz.BaseUrl
import melnoto.cd.network.NetMgr
import melnoto.ui.module_shopping.list.repository.ShoppingRepository
import melnoto.ui.module_shopping.list.viewmodel.MarketListViewModel
import melnoto.ui.module_shopping.mine.viewmodel.MyShopOrderViewModel
import melnoto.ui.module_shopping.shopping.address.viewmodel.AddressListViewModel
import melnoto.ui.module_shopping.shopping.address.viewmodel.EditAddAddressViewModel
import melnoto.ui.module_shopping.shopping.api.ShopService
import melnoto.ui.module_shopping.shopping.detail.viewmodel.ShoppingDetailViewModel
import melnoto.ui.module_shopping.shopping.order.detail.viewmodel.OrderDetailViewModel
import melnoto.ui.module_shopping.shopping.order.list.viewmodel.OrderListViewModel
import melnoto.ui.module_shopping.shopping.order.trafic.viewmodel.TraficDetailViewModel
import melnoto.ui.module_shopping.shopping.order.viewmodel.ShoppingSureOrderViewModel
import melnoto.ui.module_shopping.shopping.pay.pay.viewmodel.PayTypeViewModel
import melnoto.ui.module_shopping.shopping.pay.state.viewmodel.ShopPayStateViewModel
import melnoto.ui.module_shopping.shopping.viewmodel.ShoppingCartViewModel
import org.koin.dsl.module.module
import retrofit2.Retrofit

/**
 * Each factory builds a new instance per injection. The second OrderListViewModel is a different
 * class, so it is written with its full package name to keep the two apart.
 */
val viewModelModule = module {
    //购物车
    factory { ShoppingCartViewModel(get()) }
    //商品分类
    factory { MarketListViewModel(get()) }
    //商品详情
    factory { ShoppingDetailViewModel(get()) }
    //确认订单
    factory { ShoppingSureOrderViewModel(get()) }
    //物流详情
    factory { TraficDetailViewModel(get()) }
    //订单列表
    factory { OrderListViewModel(get()) }
    //地址列表
    factory { AddressListViewModel(get()) }
    //添加编辑地址
    factory { EditAddAddressViewModel(get()) }
    //支付方式
    factory { PayTypeViewModel(get()) }
    //支付结果
    factory { ShopPayStateViewModel(get()) }
    //订单列表
    factory { melnoto.ui.module_shopping.shopping.order.list.fragment.viewmodel.OrderListViewModel(get()) }
    //订单详情
    factory { OrderDetailViewModel(get()) }
    //我的订单
    factory { MyShopOrderViewModel() }


}

val remoteModule = module {
    /**
     * 创建Retrofit
     *
     */
    single {
        // One Retrofit client, built for BaseUrl.BASE_URL, is shared by every consumer.
        NetMgr.getRetrofit(BaseUrl.BASE_URL)
    }

    /**
     * 创建ShopService
     */
    single{
        // The cast makes get() look up the Retrofit single declared above.
        val retrofit= get() as Retrofit
        // Retrofit builds the ShopService implementation from that interface, and the single keeps
        // one shared instance.
        retrofit.create(ShopService::class.java)
    }
}

val repoModule = module {
    /**
     * 创建Repository
     */
    single {
        // Every dependency that asks for a ShoppingRepository gets this one shared instance.
        ShoppingRepository(get())
    }

}
/**
 * These three modules resolve each other's types through get(), so they only work when loaded
 * together.
 */
val mainAppmodule = listOf(viewModelModule, remoteModule, repoModule)
