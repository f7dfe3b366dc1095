/*
 * Starts a Shapefile export of a drawing sample by pushing one signal through RxJava to
 * SvgExportConsumer, with failures reported to the caller as (false, null, tip). Errors raised
 * while the consumer runs go through onError; the try/catch covers the subscription call itself.
 */
package com.dorrotec.draw.export

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.caverock.androidsvg.SVGParseException
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.ExportConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException

object SvgExporter {

    /**
     * 将绘制样本导出为 Shapefile，结果在主线程通过 callBack 回调
     */
    @SuppressLint("CheckResult")
    fun exportSvg(
        context: Context,
        exportConfig: ExportConfig,
        drawSample: DrawSample,
        suffix: String,
        callBack: (Boolean, String?, String?) -> Unit
    ) {
        // Because observeOn delivers the value to the main thread asynchronously, errors from the
        // export itself do not reach these catch blocks; only errors from building or subscribing
        // the chain do.
        try {
            // Emits a single 0 and observes it on the Android main thread, so
            // SvgExportConsumer.accept and its callbacks run there.
            // Errors thrown there reach the error consumer, which reports them through callBack.
            Observable.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SvgExportConsumer(drawSample, callBack, context, suffix), Consumer { e -> onError(e, callBack) })

        } catch (e: SVGParseException) {
            ToastUtils.showShort("svg解析失败")
            callBack.invoke(false, null, "svg解析失败")
        } catch (e: FileNotFoundException) {
            ToastUtils.showShort("svg文件不存在")
            // The toast differs per exception type, while the callBack tip is the same string in
            // all three branches.
            callBack.invoke(false, null, "svg解析失败")
        } catch (e: Exception) {
            ToastUtils.showShort("文件导出失败")
            callBack.invoke(false, null, "svg解析失败")
        }
    }

    /**
     * Chooses the toast text by exception type like the catches above; the callBack tip stays the
     * same whatever the error.
     */
    private fun onError(e: Throwable, callBack: (Boolean, String?, String?) -> Unit) {
        ToastUtils.showShort(
            when (e) {
                is SVGParseException -> "svg解析失败"
                is FileNotFoundException -> "svg文件不存在"
                else -> "文件导出失败"
            }
        )
        callBack.invoke(false, null, "svg解析失败")
    }
}
