/*
 * Pairs an untyped payload with a GeneratedDetailAdapter.GeneratedType tag; both fields start
 * null.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.generated.GeneratedDetailAdapter

class GeneratedDetailTypeMode {
    var mode:Any? = null;
    var type : GeneratedDetailAdapter.GeneratedType? = null;
}
