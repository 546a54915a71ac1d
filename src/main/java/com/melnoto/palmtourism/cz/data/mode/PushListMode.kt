/*
 * Holds push messages; count is var and kept apart from list, so it need not equal list.size.
 */
package com.melnoto.palmtourism.cz.data.mode

data class PushListMode(
    var count: Int,
    val list: List<PushLisData>
)
