package com.dorrotec.draw.annotation

import android.content.Context
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.v
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.ExportConfig
import com.dorrotec.draw.data.prefs.DrawPathBuilder

internal class SvgExportJob(
    val sample: DrawSample,
    val callback: ((Boolean, String?, String) -> Unit)?,
    val settings: ExportConfig,
    val extension: String,
    val context: Context,
) : d.a.c.d_2<Int> {
    override fun accept(it: Int) {
        if (!h_2.i(sample.svg)) {
            v.b("svg文件不存在")
            callback?.invoke(false, null, "svg文件不存在")
            return
        }

        // The target path depends on paper size label and quality, so settings change the file
        // name.
        val targetPath = DrawPathBuilder.getPathForSuffix(sample, settings.paperSize.label, settings.quality, extension)
        h_2.a(DrawPathBuilder.getDirPath(sample))
        if (h_2.i(targetPath)) {
            h_2.d(targetPath)
        }
        // For any other extension nothing is exported and callback is never invoked.
        if (extension == ".svg") {
            exportSvgWithScale(context, sample, 140, settings, SvgCopyAction(this, targetPath))
        }
    }
}
