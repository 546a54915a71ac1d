// Stand-in for Koin 1.x (org.koin:koin-core, not served): the parameters handed to a definition.
package org.koin.core.parameter

class ParameterList(vararg val values: Any?)

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
