/*
 * Holds a welcome tip together with a list of history records.
 */
package com.melnoto.palmtourism.cz.data.mode

data class TsyyMode(
    val historyRecord: List<HistoryRecord>,
    val welcomeTip: String
)
