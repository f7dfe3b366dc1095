package com.dorrotec.draw.ui.draw

import com.blankj.utilcode.util.FileUtils
import java.io.File

/** 始终返回 true 的回调 */
internal val AlwaysTrueCallbackAlt = object : FileUtils.OnReplaceListener {
    // Same fixed result as AlwaysTrueCallback: a() never returns false.
    override fun onReplace(srcFile: File, destFile: File): Boolean = true
}
