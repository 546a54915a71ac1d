/*
 * Groups a list of NewItem red cards with a list of ClassicsRoute local special topics.
 */
package com.melnoto.palmtourism.cz.data.mode.index

import com.melnoto.palmtourism.cz.data.mode.ClassicsRoute
import com.melnoto.palmtourism.cz.data.mode.NewItem

data class RedPushCardModel(val redcard: ArrayList<NewItem>,val localSpecialTopic:ArrayList<ClassicsRoute>)
