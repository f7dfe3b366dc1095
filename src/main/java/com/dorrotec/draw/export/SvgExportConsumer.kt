package com.dorrotec.draw.export

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.annotation.exportSvg as exportSvgFile
import io.reactivex.functions.Consumer

/**
 * 接收 Rx 信号后执行 SVG 导出。
 */
internal class SvgExportConsumer(
    val sample: DrawSample,
    val callBack: (state: Boolean, zipPath: String?, tip: String?) -> Unit,
    val context: Context,
    val suffix: String
) : Consumer<Int> {

    /** Set by SvgExportTask when exportSvgFile hands it the plan SVG. */
    var started = false

    /**
     * The emitted integer is ignored, since it only triggers the export. A missing svg file
     * reports failure without calling exportSvgFile.
     */
    override fun accept(integer: Int) {
        if (!FileUtils.isFileExists(sample.svg)) {
            // 文件不存在
            ToastUtils.showShort("svg文件不存在")
            callBack(false, null, "svg文件不存在")
            return
        }
        exportSvgFile(context, sample, SvgExportTask(this))
        // exportSvgFile shows its own toast and skips the task when the plan SVG cannot be written
        if (!started) {
            callBack(false, null, "svg 转化失败")
        }
    }
}
