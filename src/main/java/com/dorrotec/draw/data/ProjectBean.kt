/*
 * A LitePal-stored project holding a name, x and y coordinates and an optional drawing name,
 * number and author.
 */
package com.dorrotec.draw.data

import org.litepal.crud.LitePalSupport

class ProjectBean(
    var name:String = "默认项目",
    var x:Double = EMPTY_DOUBLE,
    var y:Double = EMPTY_DOUBLE,
    var drawName: String? = null,    // 图名
    var drawNo: String? = null,      // 图号
    var drawAuthor: String? = null,  // 制图者

):LitePalSupport(){


    /**
     * Example: x = 0.0 and y = 0.0 counts as empty, even when set on purpose.
     */
    fun isEmpty(): Boolean {
        return x == EMPTY_DOUBLE && y == EMPTY_DOUBLE
    }

    companion object{
        private const val EMPTY_DOUBLE = 0.0
    }

}
