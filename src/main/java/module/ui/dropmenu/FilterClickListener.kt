/*
 * Callback receiving the entry a user taps in the drop-down list.
 */
package module.ui.dropmenu

interface FilterClickListener<T : BaseFilterBean> {

    fun onItemSelected(data: T)
}
