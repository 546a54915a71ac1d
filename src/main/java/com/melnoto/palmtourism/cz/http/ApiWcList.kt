/*
 * Calling ApiWcList() joins Api.HEADER and Api.APIVERSION with the "culture/list/nearby.api" path.
 */
package com.melnoto.palmtourism.cz.http

object ApiWcList : () -> String by { Api.HEADER + Api.APIVERSION + "culture/list/nearby.api" }
