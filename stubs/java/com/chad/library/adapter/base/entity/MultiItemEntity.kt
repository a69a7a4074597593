// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library): an item that says which
// row type (layout registered with addItemType) shows it.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
