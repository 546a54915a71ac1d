/*
 * Groups CulturalInnovationItem values with the paging fields page, pageCount, size, count and
 * totalCount and the flags outMax and paging; items is a mutable ArrayList even though the
 * property itself is read-only.
 */
package com.melnoto.palmtourism.cz.data.mode

data class CulturalInnovationMode(
    val count: Int,
    val items: ArrayList<CulturalInnovationItem>,
    val outMax: Boolean,
    val page: Int,
    val pageCount: Int,
    val paging: Boolean,
    val size: Int,
    val totalCount: Int
)
