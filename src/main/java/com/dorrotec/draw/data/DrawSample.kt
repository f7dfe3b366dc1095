/*
 * Describes a LitePal-stored drawing, module or project entry that also serves as a multi-type
 * list item. Its folder is a chain of up to three levels: dir, childDir and child2Dir. dirs caches
 * these levels joined together, and every setter here calls resetDirs to keep that cache current.
 * dirPath picks a template root or DRAW plus dirs. path, svg, pathName and imageUrl append name to
 * that folder.
 */
package com.dorrotec.draw.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorrotec.draw.config.DrawPaths

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 图纸样式信息
 */
data class DrawSample(

    @Column(defaultValue = "0")
    var drawType: Int = 1,
    /**
     * 类型 0 图纸 1模块 2项目
     */
    var type: Int = 0,
    var guid: String? = null,
    var name: String? = null,
    var vgContent: String? = null,
    //放大比例
    var scale: Int = 50,
    //状态
    var state: Int = 0,
    //文件类型
    var fileType: Int = 0,
    //在文件夹中画图的文件夹位置
    var dirType: Int = 0,
    var dir: String? = null,
    var childDir: String? = null,
    var child2Dir: String? = null,
    var dirs: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null,

    ) : LitePalSupport(), MultiItemEntity {

    /**
     * The adapter view type follows fileType, not type.
     */
    override val itemType: Int
        get() = fileType
    /**
     * Declared outside the constructor, so data-class equals, copy and toString skip this field.
     */
    var layer: Int = 0

    /**
     * dirType selects which level is read or written. Any other dirType reads null, and its setter
     * changes no level but still rebuilds dirs.
     */
    var lastDirName: String?
        get() = when (dirType) {
            0 -> {
                dir
            }
            1 -> {
                childDir
            }
            2 -> {
                child2Dir
            }
            else -> null
        }
        set(value) {
            when (dirType) {
                0 -> dir = value
                1 -> childDir = value
                2 -> child2Dir = value
            }
            resetDirs()
        }

    val path: String
        get() = "$dirPath/$name.vg"


    val pathName: String
        get() = "$dirPath/$name"


    val svg: String
        get() = "$dirPath/$name.svg"

    val dirPath: String
        get() = when (type) {
            TYPE_DIR -> {
                DrawPaths.TEMPLATE_MODULE
            }
            2 -> {
                DrawPaths.TEMPLATE_PROJECT
            }
            else -> {
                "${DrawPaths.DRAW}/$dirs"
            }
        }


    fun resetDirs() {
        // The depth is dirType - 1 + fileType. For example, dirType 2 with fileType 0 gives 1,
        // which yields "dir/childDir". dirType 0 with fileType 0 gives -1, which yields "". A null
        // level is printed as the text "null".
        dirs = when (dirType - 1 + fileType) {
            0 -> dir
            1 -> "$dir/$childDir"
            2 -> "$dir/$childDir/$child2Dir"
            else -> ""
        }
    }

    fun setDirName(level: Int?, name: String) {
        when (level) {
            0 -> dir = name
            1 -> childDir = name
            2 -> child2Dir = name
        }
        resetDirs()
    }


    /**
     * A non-blank vgContent points to a bundled asset image of the same name. Otherwise the image
     * is the png beside the file in dirPath.
     */
    val imageUrl: String
        get() = if (!vgContent.isNullOrBlank()) {
            "file:///android_asset/img/$name.png"
        } else {
            "$dirPath/$name.png"
        }

    /**
     * A null or blank value is returned unchanged, as is one of up to 10 characters. A longer
     * value is cut to the five characters at indexes 5 to 9.
     */
    fun getShowTime(): String? {
        return if (updateTime.isNullOrBlank()) {
            updateTime
        } else {
            if (updateTime!!.length > 10) {
                updateTime!!.substring(5, 10)
            } else {
                updateTime
            }
        }

    }

    fun getExportPath(): String? {
        return "${DrawPaths.DRAW_EXPORT}/$dirs"

    }


    companion object {
        const val TYPE_EMPTY = -1
        const val TYPE_DRAW = 0
        const val TYPE_DIR = 1
        const val TYPE_DRAW_STRING = "0"
        const val TYPE_DIR_STRING = "1"
    }

    /**
     * ignore = true keeps both selection flags out of the database, so they exist only in memory.
     */
    @Column(ignore = true)
    var isCheckedDir = false

    @Column(ignore = true)
    var isChecked = false
}
