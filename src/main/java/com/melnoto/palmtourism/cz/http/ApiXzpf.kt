/*
 * Calling ApiXzpf() joins Api.HEADER and Api.APIVERSION with the "evaluate/addAndModify.api" path.
 */
package com.melnoto.palmtourism.cz.http

object ApiXzpf : ()->String by { Api.HEADER + Api.APIVERSION + "evaluate/addAndModify.api" }
