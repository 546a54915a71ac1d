// Stand-in for Koin 1.x (org.koin:koin-core, not served): the module DSL (single, factory, get).
package org.koin.dsl.module

import org.koin.core.parameter.ParameterDefinition
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext
import kotlin.reflect.KClass

typealias Definition<T> = ParameterList.() -> T

/** One registered type: [single] keeps the first instance, a factory builds one per lookup. */
class BeanDefinition<T : Any>(
    val clazz: KClass<T>, val name: String, val single: Boolean, val definition: Definition<T>
) {
    internal var instance: T? = null
}

class Module internal constructor(internal val definitions: List<BeanDefinition<*>>)

class ModuleDefinition {
    internal val definitions = ArrayList<BeanDefinition<*>>()

    inline fun <reified T : Any> single(name: String = "", noinline definition: Definition<T>): BeanDefinition<T> =
        add(BeanDefinition(T::class, name, true, definition))

    inline fun <reified T : Any> factory(name: String = "", noinline definition: Definition<T>): BeanDefinition<T> =
        add(BeanDefinition(T::class, name, false, definition))

    fun <T : Any> add(definition: BeanDefinition<T>): BeanDefinition<T> {
        definitions.add(definition)
        return definition
    }

    /** Resolved when the enclosing definition runs, from every module loaded by then. */
    inline fun <reified T : Any> get(name: String = "", noinline parameters: ParameterDefinition = emptyParameterDefinition()): T =
        StandAloneContext.koinContext().get(T::class, name, parameters)
}

fun module(body: ModuleDefinition.() -> Unit): Module =
    Module(ModuleDefinition().apply(body).definitions.toList())
