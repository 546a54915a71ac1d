/*
 * Calling ApiWjtjjdrq() places Api.AREA between "content/recommend" and "scenic/spot/top/list.api"
 * after Api's prefixes.
 */
package com.melnoto.palmtourism.cz.http

object ApiWjtjjdrq : ()->String by { Api.HEADER + Api.APIVERSION + "content/recommend" + Api.AREA + "scenic/spot/top/list.api" }
