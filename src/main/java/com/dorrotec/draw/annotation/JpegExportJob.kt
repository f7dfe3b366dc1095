package com.dorrotec.draw.annotation

import android.content.Context
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.v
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
) : d.a.c.d_2<Int> {
    /**
     * The Int argument is ignored; the job runs purely from its fields.
     */
    override fun accept(it: Int) {
        // A missing SVG reports failure with a null path and stops.
        if (!h_2.i(sample.svg)) {
            v.b("svg文件不存在")
            callback?.invoke(false, null, "svg文件不存在")
            return
        }

        h_2.a(outputDir)
        if (extension == ".jpg") {
            if (h_2.i(outputPath)) {
                h_2.d(outputPath)
            }
        } else if (extension == ".tif") {
            if (h_2.i(outputPath)) {
                h_2.d(outputPath)
            } else {
                extension == ".jpg"
            }
        }

        // Completion, success or failure, is reported by SvgJpegAction through callback.
        exportSvgWithScale(context, sample, 140, settings, SvgJpegAction(this))
    }
}
