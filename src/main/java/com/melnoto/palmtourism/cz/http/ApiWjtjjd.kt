/*
 * Calling ApiWjtjjd() places Api.AREA between "content/recommend" and "scenic/spot.api" after
 * Api's two prefixes.
 */
package com.melnoto.palmtourism.cz.http

object ApiWjtjjd : (()->String) by { Api.HEADER + Api.APIVERSION + "content/recommend" + Api.AREA + "scenic/spot.api" }
