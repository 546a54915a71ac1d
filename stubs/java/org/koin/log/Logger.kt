// Stand-in for Koin 1.x (org.koin:koin-core, not served): the container's logger.
package org.koin.log

interface Logger {
    fun info(msg: String)
    fun debug(msg: String)
    fun err(msg: String)
}
