/*
 * Prepares an export for one sample. It checks that its SVG exists, ensures the output directory,
 * and removes any old file at outputPath. It then calls exportSvgWithScale with SvgJpegAction,
 * which renders and saves the image and reports through callback.
 */
package com.dorrotec.draw.annotation

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.functions.Consumer
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.ExportConfig

internal class JpegExportJob(
    val sample: DrawSample,
    val callback: ((Boolean, String?, String) -> Unit)?,
    val outputDir: String,
    val extension: String,
    val outputPath: String,
    val context: Context,
    val settings: ExportConfig,
) : Consumer<Int> {
    /**
     * The Int emitted by the Rx stream is not used.
     */
    override fun accept(it: Int) {
        if (!FileUtils.isFileExists(sample.svg)) {
            ToastUtils.showShort("svg文件不存在")
            callback?.invoke(false, null, "svg文件不存在")
            return
        }

        FileUtils.createOrExistsDir(outputDir)
        // For .jpg and .tif, an existing output is deleted. Other extensions keep any file already
        // at outputPath.
        if (extension == ".jpg") {
            if (FileUtils.isFileExists(outputPath)) {
                FileUtils.delete(outputPath)
            }
        } else if (extension == ".tif") {
            if (FileUtils.isFileExists(outputPath)) {
                FileUtils.delete(outputPath)
            }
        }

        exportSvgWithScale(context, sample, 140, settings, SvgJpegAction(this))
    }
}
