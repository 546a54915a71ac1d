/*
 * Calling ApiVideoDetailAdd() rebuilds the "scenic/videos/count/add.api" address from Api's
 * prefixes each time.
 */
package com.melnoto.palmtourism.cz.http

object ApiVideoDetailAdd : () -> String by { Api.HEADER + Api.APIVERSION + "scenic/videos/count/add.api" }
