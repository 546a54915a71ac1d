/*
 * Pairs an untyped payload with a GeneratedListAdapter.HomeTypes tag, both null until assigned.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import com.melnoto.palmtourism.cz.ui.adapter.generated.GeneratedListAdapter

class GeneratedType {
    var mode:Any? = null;
    var type : GeneratedListAdapter.HomeTypes? = null;
}
