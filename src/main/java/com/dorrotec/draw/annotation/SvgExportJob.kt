/*
 * Starts an SVG export for one sample. It fails early with a toast and a callback if the sample's
 * SVG is missing. Otherwise it computes the target path, ensures the directory, and deletes any
 * old target. For ".svg" it then calls exportSvgWithScale with SvgCopyAction, which copies the
 * file and invokes callback.
 */
package com.dorrotec.draw.annotation

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.ExportConfig
import com.dorrotec.draw.data.prefs.DrawPathBuilder

internal class SvgExportJob(
    val sample: DrawSample,
    val callback: ((Boolean, String?, String) -> Unit)?,
    val settings: ExportConfig,
    val extension: String,
    val context: Context,
) : Consumer<Int> {
    override fun accept(it: Int) {
        if (!FileUtils.isFileExists(sample.svg)) {
            ToastUtils.showShort("svg文件不存在")
            callback?.invoke(false, null, "svg文件不存在")
            return
        }

        // The path depends on the sample, the paper size name, the quality and the extension, so
        // each combination gets its own file.
        val targetPath = DrawPathBuilder.getPathForSuffix(sample, settings.paperSize.name, settings.quality, extension)
        FileUtils.createOrExistsDir(DrawPathBuilder.getDirPath(sample))
        if (FileUtils.isFileExists(targetPath)) {
            FileUtils.delete(targetPath)
        }
        // For any other extension, the work ends after the delete and callback is never invoked.
        if (extension == ".svg") {
            exportSvgWithScale(context, sample, 140, settings, SvgCopyAction(this, targetPath))
        }
    }
}
