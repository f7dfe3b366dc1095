package com.dorrotec.draw.ui.share

/**
 * Same as AlwaysTrueCheck: onReplace returns true with no condition.
 */
internal object ConstantTrueCheck : com.blankj.utilcode.util.FileUtils.OnReplaceListener {
    override fun onReplace(srcFile: java.io.File, destFile: java.io.File): Boolean = true
}
