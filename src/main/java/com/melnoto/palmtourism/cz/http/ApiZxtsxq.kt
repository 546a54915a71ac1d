/*
 * Calling ApiZxtsxq() joins Api.HEADER and Api.APIVERSION with the
 * "onlineComplaint/objectDetail.api" path.
 */
package com.melnoto.palmtourism.cz.http

object ApiZxtsxq : (()->String) by { Api.HEADER + Api.APIVERSION + "onlineComplaint/objectDetail.api" }
