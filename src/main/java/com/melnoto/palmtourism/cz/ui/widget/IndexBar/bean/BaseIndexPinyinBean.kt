package com.melnoto.palmtourism.cz.ui.widget.IndexBar.bean

/**
 * Base of the entries an index bar lists; getTarget is the text it indexes.
 */
abstract class BaseIndexPinyinBean {
    abstract fun getTarget(): String
}
