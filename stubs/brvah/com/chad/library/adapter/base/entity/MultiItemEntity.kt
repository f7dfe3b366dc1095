// Stand-in for BaseRecyclerViewAdapterHelper 2.9's entity.MultiItemEntity (the item's view type).
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
