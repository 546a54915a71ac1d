/*
 * Calling ApiWdpl() joins Api.HEADER and Api.APIVERSION with the "comment/myComment.api" path.
 */
package com.melnoto.palmtourism.cz.http

object ApiWdpl : ()->String by { Api.HEADER + Api.APIVERSION + "comment/myComment.api" }
