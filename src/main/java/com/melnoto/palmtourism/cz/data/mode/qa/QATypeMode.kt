/*
 * Mutable pair tagging an untyped payload with a QAListAdapter item type.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

import com.melnoto.palmtourism.cz.ui.adapter.qa.QAListAdapter

class QATypeMode {

    var type: QAListAdapter.QATypes? = null

    var mode: Any? = null
}
