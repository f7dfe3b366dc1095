/*
 * Drawing export. `exportSvg` and `exportDrawing` only start a job and return.
 * `Observable.just(0)` emits one value, and with `subscribeOn(io)` and `observeOn(main)` that
 * value reaches the job object on the main thread. Errors the job raises there go to `failed`,
 * which shows a toast and reports failure to the callback. `computeScale` fits an SVG document
 * onto a paper size and resizes the SVG in place. `drawGrid` paints a white background and red
 * grid lines on a canvas, choosing their spacing and weight from how many document units fall on
 * one pixel.
 */
package com.dorrotec.draw.annotation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.ExportConfig
import com.dorrotec.draw.data.PaperSize
import com.dorrotec.draw.data.prefs.DrawPathBuilder
import java.io.FileNotFoundException

/**
 * Export helpers for drawing samples.
 */
object GridExporter {

    /**
     * Errors of the export job, which runs after the calls below have returned.
     */
    private fun failed(e: Throwable, callback: ((Boolean, String?, String) -> Unit)?) {
        // The toast text depends on the exception type. The callback always receives success false
        // and no output file.
        ToastUtils.showShort(
            when (e) {
                is SVGParseException -> "svg解析失败"
                is FileNotFoundException -> "svg文件不存在"
                else -> "文件导出失败"
            }
        )
        callback?.invoke(false, null, "svg解析失败")
    }

    @SuppressLint("CheckResult")
    fun exportSvg(
        context: Context,
       settings: ExportConfig,
        project: DrawSample,
        suffix: String,
        callback: ((success: Boolean, outputFile: String?, message: String) -> Unit)?
    ) {
        // The catch blocks cover only errors thrown while the subscription is being built.
        // Failures inside the job arrive later through the error consumer. The Disposable returned
        // by `subscribe` is not kept, hence the CheckResult suppression.
        try {
            Observable.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SvgExportJob(project, callback, settings, suffix, context)) { e -> failed(e, callback) }
        } catch (e: SVGParseException) {
            ToastUtils.showShort("svg解析失败")
            callback?.invoke(false, null, "svg解析失败")
        } catch (e: FileNotFoundException) {
            ToastUtils.showShort("svg文件不存在")
            callback?.invoke(false, null, "svg解析失败")
        } catch (e: Exception) {//对所有的Exception做兜底
            ToastUtils.showShort("文件导出失败")
            callback?.invoke(false, null, "svg解析失败")
        }
    }

    @SuppressLint("CheckResult", "InlinedApi")
    fun exportDrawing(
        context: Context,
       settings: ExportConfig,
        sample: DrawSample,
        suffix: String,
        callback: ((success: Boolean, outputFile: String?, message: String) -> Unit)?
    ) {
        val paperSize: PaperSize = settings.paperSize
        val quality = settings.quality

        // The JPEG path depends on the paper size name, the quality and the suffix. Both paths are
        // computed on the calling thread before the job is subscribed.
        val outputJpegPath = DrawPathBuilder.getPathForSuffix(sample, paperSize.name, quality, suffix)
        val outputSvgPath = DrawPathBuilder.getDirPath(sample)
        try {
            Observable.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(JpegExportJob(sample, callback, outputSvgPath, suffix, outputJpegPath, context, settings)) { e -> failed(e, callback) }
        } catch (e: SVGParseException) {
            ToastUtils.showShort("svg解析失败")
            callback?.invoke(false, null, "svg解析失败")
        } catch (e: FileNotFoundException) {
            ToastUtils.showShort("svg文件不存在")
            callback?.invoke(false, null, "svg解析失败")
        } catch (e: Exception) {//对所有的Exception做兜底
            ToastUtils.showShort("文件导出失败")
            callback?.invoke(false, null, "svg解析失败")
        }
    }

    /**
     * Uses the smaller of the width and height ratios so the whole document fits the paper. For
     * paper 297×210 and a document 594×210, the ratios are 0.5 and 1.0, so scale is 0.5 and the
     * document becomes 297×105. Because the SVG is resized in place, a second call measures the
     * already-scaled size.
     */
    internal fun computeScale(svg: SVG, paperSize: PaperSize): Float {
        val paperWidth = paperSize.widthMm.toFloat()
        val paperHeight = paperSize.heightMm.toFloat()
        val scale: Float

        if (paperWidth / svg.documentWidth > paperHeight / svg.documentHeight) {
            scale = paperHeight / svg.documentHeight
            svg.documentWidth *= scale
            svg.documentHeight *= scale
        } else {
            scale = paperWidth / svg.documentWidth
            svg.documentWidth *= scale
            svg.documentHeight *= scale
        }
        return scale
    }

    /**
     * Returns null on every path, so the grid exists only on the canvas. When `gridShow` is false,
     * nothing is drawn, not even the white background.
     */
    internal fun drawGrid(gridShow: Boolean, canvas: Canvas, gridSpacing: Int, documentBox: RectF, scale: Float): Bitmap? {
        val screenWidth = canvas.width.toFloat()
        val screenHeight = canvas.height.toFloat()
        if (!gridShow) return null

        canvas.drawColor(Color.WHITE)
        val documentWidth = documentBox.width()
        val documentHeight = documentBox.height()

        val majorStep: Int
        // This is integer division: a `gridSpacing` of 100 gives 10, and 15 gives 1.
        val minorStep = gridSpacing / 10
        // Document units per canvas pixel. With a 1000-unit box on a 2000-px canvas and
        // `gridSpacing` 100, `scaleFactor` is 0.5 and `perSpacing` is 10 × 0.5 = 5.
        val scaleFactor = documentBox.width() / screenWidth
        val perSpacing = minorStep * scaleFactor
        val minorPaint = Paint().apply {
            color = 0xFFC85049.toInt()
            isAntiAlias = true
            strokeWidth = 0.5f
        }

        val majorPaint = Paint().apply {
            color = 0xFFC85049.toInt()
            isAntiAlias = true
            strokeWidth = 1.5f
        }

        val gridlinePaint = Paint().apply {
            color = 0xFFC85049.toInt()
            isAntiAlias = true
            strokeWidth = 1.0f
        }

        // 根据比例尺动态调整网格密度
        majorStep = when {
            // The smaller `perSpacing` is, the wider apart the lines are placed: 50, 10, 5 or 1
            // times `gridSpacing`, or the minor step when `perSpacing` is 1.6 or more. For
            // example, `perSpacing` 0.01 gives `gridSpacing` × 10, and the value 5 from the
            // example above falls to the minor step.
            perSpacing < 0.002 -> {
                gridSpacing*50
            }
            perSpacing < 0.02 -> {
                gridSpacing*10
            }
            perSpacing < 0.05 -> {
                gridSpacing*5
            }
             perSpacing < 1.6 -> {
                gridSpacing
            }
            else -> minorStep
        }

        // This snaps the start to a multiple of `majorStep`. Kotlin's `%` keeps the dividend's
        // sign, so with step 10 a left edge of 25 starts at 20, but -15 starts at -10.
        val startX = documentBox.left - (documentBox.left % majorStep)
        val endX = documentBox.right
        // Rows run downward from the snapped bottom while y ≥ top. With the usual top < bottom,
        // they cover the box from bottom to top.
        val startY = documentBox.bottom - (documentBox.bottom % majorStep)
        val endY = documentBox.top
        // `documentWidth` is `documentBox.width()`, so this equals `scale`. The same factor is
        // used for both axes.
        val scaleFactorX = documentWidth / documentBox.width() * scale

        // 绘制垂直线
        var x = startX
        // Only multiples of `majorStep` are visited. Each one's weight comes from `m`, its count
        // of minor steps. With a minor step of 10, x = 1000 gives m = 100, the heaviest level.
        while (x <= endX) {
            val drawX = (x - documentBox.left) * scaleFactorX
            val m = x / minorStep
            // At 100-step lines the pen is thick when `perSpacing` > 0.05, medium when > 0.02 and
            // thin otherwise, so these lines are always drawn.
            if (m % 100 == 0f) {
                if (perSpacing > 0.05) {
                    canvas.drawLine(drawX, 0f, drawX, screenHeight, majorPaint)
                } else if (perSpacing > 0.02) {
                    canvas.drawLine(drawX, 0f, drawX, screenHeight, gridlinePaint)
                } else {
                    canvas.drawLine(drawX, 0f, drawX, screenHeight, minorPaint)
                }
            } else if (m % 50 == 0f) {
                if (perSpacing > 0.02) {
                    val paint = if (perSpacing > 0.05) gridlinePaint else minorPaint
                    canvas.drawLine(drawX, 0f, drawX, screenHeight, paint)
                }
            } else if (m % 10 == 0f) {
                if (perSpacing > 0.05) {
                    canvas.drawLine(drawX, 0f, drawX, screenHeight, minorPaint)
                }
            }
            x += majorStep
        }

        // 绘制水平线
        var y = startY

        while (y >= endY) {
            // Offsets are measured from the box top, so y equal to top lands at canvas row 0.
            val drawY = (y - documentBox.top) * scaleFactorX
            val m = y / minorStep
            if (m % 100 == 0f) {
                if (perSpacing > 0.05) {
                    canvas.drawLine(0f, drawY, screenWidth, drawY, majorPaint)
                } else if (perSpacing > 0.02) {
                    canvas.drawLine(0f, drawY, screenWidth, drawY, gridlinePaint)
                } else {
                    canvas.drawLine(0f, drawY, screenWidth, drawY, minorPaint)
                }
            } else if (m % 50 == 0f) {
                if (perSpacing > 0.02) {
                    val paint = if (perSpacing > 0.05) gridlinePaint else minorPaint
                    canvas.drawLine(0f, drawY, screenWidth, drawY, paint)
                }
            } else if (m % 10 == 0f) {
                if (perSpacing > 0.05) {
                    canvas.drawLine(0f, drawY, screenWidth, drawY, minorPaint)
                }
            }
            y -= majorStep
        }
        return null
    }
}
