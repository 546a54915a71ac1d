// Stand-in for Koin 1.x (org.koin:koin-android, not served): starting the container from the Application.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.android.logger.AndroidLogger
import org.koin.dsl.module.Module
import org.koin.log.Logger
import org.koin.standalone.KoinContext
import org.koin.standalone.StandAloneContext

fun ComponentCallbacks.startKoin(androidContext: Context, modules: List<Module>, logger: Logger = AndroidLogger()): KoinContext =
    StandAloneContext.startKoin(modules, logger)
