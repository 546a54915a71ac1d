/*
 * Callback run just before FilterTextMenu shows its drop-down menu.
 */
package module.ui.dropmenu

interface FilterOnShowListener {
    fun shown()
}
