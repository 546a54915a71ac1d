/*
 * Declares Koin dependency definitions for the shopping module and bundles them into one list. The
 * service interface is built from a Retrofit instance and held as a singleton, alongside a single
 * repository, while view models are produced per request and pull their constructor argument from
 * the container.
 */
package melnoto.ui.module_shopping.di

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
 * Factory definitions create a fresh view model on every request, so no instance is shared between
 * screens.
 */
val viewModelModule = module {
    factory() { ShoppingCartViewModel(get()) }
    factory() { MarketListViewModel(get()) }
    factory() { ShoppingDetailViewModel(get()) }
    factory() { ShoppingSureOrderViewModel(get()) }
    factory() { TraficDetailViewModel(get()) }
    factory() { OrderListViewModel(get()) }
    factory() { AddressListViewModel(get()) }
    factory() { EditAddAddressViewModel(get()) }
    factory() { PayTypeViewModel(get()) }
    factory() { ShopPayStateViewModel(get()) }
    // Fully qualified because a second, different OrderListViewModel class exists in another
    // package; Koin keys each definition by its type, so both stay distinct.
    factory() { melnoto.ui.module_shopping.shopping.order.list.fragment.viewmodel.OrderListViewModel(get()) }
    factory() { OrderDetailViewModel(get()) }
    // Built with no container dependency.
    factory() { MyShopOrderViewModel() }
}
val remoteModule = module {
    // Needs a Retrofit definition loaded in the same Koin context; if none exists, resolution
    // fails when this service is first requested.
    single { get<Retrofit>().create(ShopService::class.java) }
}

val repoModule = module {
    single { ShoppingRepository(get()) }
}
/**
 * Groups all three modules so they can be loaded together.
 */
val appModule = listOf(viewModelModule, remoteModule, repoModule)
