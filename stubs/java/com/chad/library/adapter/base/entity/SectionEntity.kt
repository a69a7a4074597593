// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library): an item of a sectioned list,
// either a section header or a content row.
package com.chad.library.adapter.base.entity

interface SectionEntity : MultiItemEntity {
    val isHeader: Boolean

    companion object {
        /** Row type of the headers in BaseSectionQuickAdapter. */
        const val HEADER_TYPE = -99
    }
}
