package io.dradevo.bindingadapter

import androidx.databinding.ObservableArrayList

/**
 * Removes [offset] items starting at [startIndex], going from the last one backwards.
 */
fun ObservableArrayList<*>.rangeRemove(startIndex: Int, offset: Int) {
    // Going backwards keeps lower indices valid. An offset of zero or less removes nothing.
    for (j in (startIndex + offset - 1) downTo startIndex) {
        this.removeAt(j)
    }
}
