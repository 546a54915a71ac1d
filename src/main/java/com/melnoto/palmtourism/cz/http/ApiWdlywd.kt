/*
 * Calling ApiWdlywd() builds the "questionandanswer/question/my/question.api" address from Api's
 * two prefixes.
 */
package com.melnoto.palmtourism.cz.http

object ApiWdlywd : ()->String by { Api.HEADER + Api.APIVERSION + "questionandanswer/question/my/question.api" }
