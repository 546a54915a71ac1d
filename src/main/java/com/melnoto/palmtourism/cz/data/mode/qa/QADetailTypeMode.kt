/*
 * Mutable pair tagging an untyped payload with a QADetailAdapter item type.
 */
package com.melnoto.palmtourism.cz.data.mode.qa

import com.melnoto.palmtourism.cz.ui.adapter.qa.QADetailAdapter

class QADetailTypeMode {

    var type: QADetailAdapter.QADetailTypes? = null

    var mode: Any? = null
}
