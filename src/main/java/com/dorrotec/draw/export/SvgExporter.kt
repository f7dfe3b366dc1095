package com.dorrotec.draw.export

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.v
import com.caverock.androidsvg.SVGParseException
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.ExportConfig
import d.a.g.b_2
import d.a.h_2
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.FileNotFoundException

object SvgExporter {

    /**
     * 将绘制样本导出为 Shapefile，结果在主线程通过 callBack 回调
     */
    @SuppressLint("CheckResult")
    fun exportSvg(
        context: Context,
        exportBen: ExportConfig,
        drawSample: DrawSample,
        suffix: String,
        callBack: (Boolean, String?, String?) -> Unit
    ) {
        try {
            // Emits a single 0 and observes it on the Android main thread, so
            // SvgExportConsumer.accept and its callbacks run there.
            h_2.b(0)
                .b(b_2.b())
                .a(AndroidSchedulers.mainThread())
                .b(SvgExportConsumer(drawSample, callBack, context, suffix))

        } catch (e: SVGParseException) {
            v.b("svg解析失败")
            callBack.invoke(false, null, "svg解析失败")
        } catch (e: FileNotFoundException) {
            v.b("svg文件不存在")
            callBack.invoke(false, null, "svg解析失败")
        } catch (e: Exception) {
            v.b("文件导出失败")
            callBack.invoke(false, null, "svg解析失败")
        }
    }
}
