package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * onReplace returns true on every call and checks no condition.
 */
internal val AlwaysTrueCallback = object : FileUtils.OnReplaceListener {
    override fun onReplace(srcFile: File, destFile: File): Boolean = true
}
