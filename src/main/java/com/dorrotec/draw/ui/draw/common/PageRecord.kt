package com.dorrotec.draw.ui.draw.common

/**
 * A screen whose usage events carry its page: the resume time (page id), the pause time (page
 * tag), its name and its title.
 */
interface PageRecord {
    fun getPageId(): Long
    fun setPageId(id: Long)
    fun getPageName(): String
    fun getPageTitle(): String
    fun getPageTag(): Long
    fun setPageTag(tag: Long)
}
