/*
 * Menu entry base: subclasses supply id and name; isSelected marks the chosen entry.
 */
package module.ui.dropmenu

abstract class BaseFilterBean {
    abstract fun getFilterId():String
    abstract fun getFilterName():String

    var isSelected:Boolean = false
}
