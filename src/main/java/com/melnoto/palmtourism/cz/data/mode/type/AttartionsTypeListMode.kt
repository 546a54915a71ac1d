/*
 * Holds one page of Item results with its paging counters and flags; as a data class, equality
 * compares all eight properties, items included.
 */
package com.melnoto.palmtourism.cz.data.mode.type

import java.util.ArrayList

data class  AttartionsTypeListMode(val page: Int,
                            val size: Int,
                            val outMax: Boolean,
                            val paging: Boolean,
                            val totalCount: Int,
                            val pageCount: Int,
                            val count: Int,
                            val items: ArrayList<Item>)
