/*
 * Singleton zero-argument callback whose invoke does nothing; a reusable no-op.
 */
package com.melnoto.palmtourism.cz.http

object EmptyResultAction : ()-> Unit {
    override fun invoke() {}
}
