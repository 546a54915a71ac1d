/*
 * Calling ApiUploadSearch() joins Api.HEADER, Api.APIVERSION and the "common/datacollect/full.api"
 * path.
 */
package com.melnoto.palmtourism.cz.http

object ApiUploadSearch : () -> String by {
    Api.HEADER + Api.APIVERSION + "common/datacollect/full.api"
}
