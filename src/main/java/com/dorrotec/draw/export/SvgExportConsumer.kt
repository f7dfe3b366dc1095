package com.dorrotec.draw.export

import android.content.Context
import com.blankj.utilcode.util.h_2
import com.blankj.utilcode.util.v
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.export.svg.exportSvgFile
import d.a.c.d_2

/**
 * 接收 Rx 信号后执行 SVG 导出。
 */
internal class SvgExportConsumer(
    val sample: DrawSample,
    val callBack: (state: Boolean, zipPath: String?, tip: String?) -> Unit,
    val context: Context,
    val suffix: String
) : d_2<Int> {

    /**
     * The emitted integer is ignored, since it only triggers the export. A missing svg file
     * reports failure without calling exportSvgFile.
     */
    override fun accept(integer: Int) {
        if (!h_2.i(sample.svg)) {
            // 文件不存在
            v.b("svg文件不存在")
            callBack?.invoke(false, null, "svg文件不存在")
            return
        }
        exportSvgFile(context, sample, SvgExportTask(this))
    }
}
