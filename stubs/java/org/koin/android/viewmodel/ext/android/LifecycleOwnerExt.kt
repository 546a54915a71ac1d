// Stand-in for Koin 1.x (org.koin:koin-android-viewmodel, not served): view models made by the container, kept by the owner's ViewModelProvider.
package org.koin.android.viewmodel.ext.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

/**
 * Lazily gets a view model from the owner's store (from, else the receiver), keyed when key is
 * given, whose factory fetches it from the Koin context.
 */
typealias ViewModelStoreOwnerDefinition = () -> ViewModelStoreOwner

inline fun <reified T : ViewModel> LifecycleOwner.viewModel(
    key: String? = null, name: String? = null, noinline from: ViewModelStoreOwnerDefinition? = null,
    noinline parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = viewModelByClass(T::class, key, name, from, parameters)

fun <T : ViewModel> LifecycleOwner.viewModelByClass(
    clazz: KClass<T>, key: String? = null, name: String? = null, from: ViewModelStoreOwnerDefinition? = null,
    parameters: ParameterDefinition = emptyParameterDefinition()
): Lazy<T> = lazy {
    val owner = from?.invoke() ?: this as ViewModelStoreOwner
    val factory = object : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            modelClass.cast(StandAloneContext.koinContext().get(clazz, name ?: "", parameters))!!
    }
    val provider = ViewModelProvider(owner.viewModelStore, factory)
    if (key != null) provider.get(key, clazz.java) else provider.get(clazz.java)
}
