/*
 * Gson model for the shop's left filter list. Each entry also acts as a drop-down menu filter
 * bean, so the menu can use it directly.
 */
package melnoto.ui.module_shopping.list.bean

import com.google.gson.annotations.SerializedName

import module.ui.dropmenu.BaseFilterBean

data class ShopLeftFilterBean(
    @SerializedName("items")
    var items: ArrayList<Item>) {
    /**
     * The level, parentObjectId and sort fields are parsed as given but are not used by the filter
     * methods below.
     */
    data class Item(
        @SerializedName("level")
        var level: Int,
        @SerializedName("name")
        var name: String,
        @SerializedName("objectId")
        var objectId: String,
        @SerializedName("parentObjectId")
        var parentObjectId: String,
        @SerializedName("sort")
        var sort: Int
    ) : BaseFilterBean(){
        /**
         * The menu shows the entry's name as its filter label.
         */
        override fun getFilterName(): String {
          return  name
        }

        /**
         * The objectId serves as the filter id.
         */
        override fun getFilterId(): String {
          return  objectId
        }
    }
}
