package com.melnoto.palmtourism.cz.ui.adapter

/**
 * Holder of the home list adapter for the live-row click listeners (they read adapter.mContext).
 */
interface ChendDuBindClickListener {
    val adapter: ChendDuListAdapter
}
