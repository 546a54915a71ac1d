// Stand-in for Koin 1.x (org.koin:koin-core, not served): the global container that creates and hands out what the modules register.
package org.koin.standalone

import org.koin.core.parameter.ParameterDefinition
import org.koin.dsl.module.BeanDefinition
import org.koin.dsl.module.Module
import org.koin.log.Logger
import kotlin.reflect.KClass

class KoinContext(private val logger: Logger?) {
    private val definitions = LinkedHashMap<Pair<KClass<*>, String>, BeanDefinition<*>>()

    fun load(modules: List<Module>) {
        for (module in modules) for (d in module.definitions) {
            // A second definition for the same type and name quietly replaces the first one here.
            // Koin 1.x rejects such an override unless the definition is declared with override =
            // true.
            definitions[d.clazz to d.name] = d
            logger?.debug("[module] declare ${if (d.single) "single" else "factory"} ${d.clazz.qualifiedName}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(clazz: KClass<T>, name: String, parameters: ParameterDefinition): T {
        val d = definitions[clazz to name] as BeanDefinition<T>?
        if (d == null) {
            val msg = "No definition found for ${clazz.qualifiedName}${if (name.isEmpty()) "" else " named $name"}"
            logger?.err(msg)
            throw IllegalStateException(msg)
        }
        if (!d.single) return d.definition(parameters())
        synchronized(d) {
            return d.instance ?: d.definition(parameters()).also { d.instance = it }
        }
    }
}

object StandAloneContext {
    private var context: KoinContext? = null

    fun koinContext(): KoinContext = context ?: throw IllegalStateException("Koin is not started: call startKoin first")

    /** Starts a new container with [list], dropping any earlier one. */
    fun startKoin(list: List<Module>, logger: Logger? = null): KoinContext =
        KoinContext(logger).also { it.load(list); context = it }

    fun loadKoinModules(list: List<Module>): KoinContext = koinContext().also { it.load(list) }
}
