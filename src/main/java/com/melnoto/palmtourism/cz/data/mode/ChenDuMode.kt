/*
 * Mutable pair of a ChendDuListAdapter.ChenDuTypes tag and an Any? payload, both starting null.
 */
package com.melnoto.palmtourism.cz.data.mode

import com.melnoto.palmtourism.cz.ui.adapter.ChendDuListAdapter

class ChenDuMode {
    var type: ChendDuListAdapter.ChenDuTypes? = null
    var mode: Any? = null

}
