/*
 * Declares Koin definitions for the private-section view models, the remote service and the
 * repository, and groups them into one list so they load together. The service is built from a
 * Retrofit instance that must come from another loaded module.
 */
package melnoto.ui.userprivate.di

import melnoto.ui.userprivate.about.viewmodel.AboutDetailViewModel
import melnoto.ui.userprivate.about.viewmodel.AboutUsViewModel
import melnoto.ui.userprivate.cancel.viewmodel.CancelCheckViewModel
import melnoto.ui.userprivate.cancel.viewmodel.CancelNoticeViewModel
import melnoto.ui.userprivate.cancel.viewmodel.CancelSuccessViewModel
import melnoto.ui.userprivate.repository.PrivateRepository
import melnoto.ui.userprivate.service.PrivateService
import org.koin.dsl.module.module
import retrofit2.Retrofit

val privateviewModule = module {

    // Each factory builds a new view model every time one is requested.
    factory {
        AboutDetailViewModel()
    }

    factory {
        AboutUsViewModel()
    }

    factory {
        // get() fills the constructor argument by type from the loaded definitions.
        CancelCheckViewModel(get())
    }

    factory {
        CancelNoticeViewModel()
    }

    factory {
        CancelSuccessViewModel()
    }

}

val privateRemoteModule = module {
    // A single definition keeps one shared service; resolving it fails if no Retrofit definition
    // is loaded.
    single { get<Retrofit>().create(PrivateService::class.java) }
}

val privateRepoModule = module {
    // The repository's constructor argument is resolved by type, again as one shared instance.
    single { PrivateRepository(get()) }
}

val privateAppModule = listOf(privateviewModule, privateRemoteModule, privateRepoModule)
