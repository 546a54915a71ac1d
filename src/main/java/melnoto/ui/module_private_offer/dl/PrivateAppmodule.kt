/*
 * Registers Koin definitions for the private-user screens (view models, a Retrofit-built service
 * and a repository) and groups them into one list to load together.
 */
package melnoto.ui.module_private_offer.dl

import melnoto.ui.userprivate.about.viewmodel.AboutDetailViewModel
import melnoto.ui.userprivate.about.viewmodel.AboutUsViewModel
import melnoto.ui.userprivate.cancel.viewmodel.CancelCheckViewModel
import melnoto.ui.userprivate.cancel.viewmodel.CancelNoticeViewModel
import melnoto.ui.userprivate.cancel.viewmodel.CancelSuccessViewModel
import melnoto.ui.userprivate.repository.PrivateRepository
import melnoto.ui.userprivate.service.PrivateService
import org.koin.dsl.module.module
import retrofit2.Retrofit

/**
 * Each factory builds a fresh view model on every request.
 */
val privateviewModule = module {
    factory { AboutDetailViewModel() }
    factory { AboutUsViewModel() }
    factory { CancelCheckViewModel(get()) }
    factory { CancelNoticeViewModel() }
    factory { CancelSuccessViewModel() }
}

val privateRemoteModule = module {
    // Needs a Retrofit definition from another loaded module; the created service is a shared
    // single.
    single { get<Retrofit>().create(PrivateService::class.java) }
}

val privateRepoModule = module {
    single { PrivateRepository(get()) }
}

/**
 * Load these together so their get() calls resolve.
 */
val privateAppModule = listOf(privateviewModule, privateRemoteModule, privateRepoModule)
