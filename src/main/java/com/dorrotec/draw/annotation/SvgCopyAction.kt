/*
 * Copies the file at fileName plus ".svg" to targetPath, deletes the sample's _1.svg file, and
 * reports through the owner's callback. On success the message is the target path with its first
 * "/Android/" replaced.
 */
package com.dorrotec.draw.annotation

import com.blankj.utilcode.util.FileUtils
import com.caverock.androidsvg.SVG
import java.io.File
import java.io.FileInputStream

internal class SvgCopyAction(
    private val owner: SvgExportJob,
    private val targetPath: String,
) : (String) -> Unit {
    override fun invoke(fileName: String) {
        // Parsing first means an unreadable or missing SVG throws before the copy and the cleanup.
        SVG.getFromInputStream(FileInputStream(File("$fileName.svg")))
        val ok = FileUtils.copy(File("$fileName.svg"), File(targetPath))
        // This deletion runs whether or not the copy succeeded.
        FileUtils.delete(File(owner.sample.pathName + "_1.svg"))
        val pathNameReal = if (ok) {
            targetPath.replaceFirst("/Android/", "根目录")
        } else {
            "导出失败"
        }
        owner.callback?.invoke(ok, targetPath, pathNameReal)
    }
}
