/*
 * Turns the exported SVG at fileName plus ".svg" into a JPEG at owner.outputPath. It renders the
 * SVG to a Picture, draws it over a white background and grid on a bitmap, and saves the result.
 * On success it deletes the sample's _1.svg file and asks the media scanner to index the image. In
 * every case it reports through owner.callback, with a message chosen by owner.extension.
 */
package com.dorrotec.draw.annotation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.PictureDrawable
import android.media.MediaScannerConnection
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.caverock.androidsvg.SVG
import java.io.File
import java.io.FileInputStream

internal class SvgJpegAction(private val owner: JpegExportJob) : (String) -> Unit {
    override fun invoke(fileName: String) {
        val svg = SVG.getFromInputStream(FileInputStream(File("$fileName.svg")))
        // The original view box is captured here and passed to drawGrid with the computed scale,
        // so the grid lines up with the drawing.
        val oldRectF = svg.documentViewBox
        val cur: Float = GridExporter.computeScale(svg, owner.settings.paperSize)
        val picture = svg.renderToPicture()
        val picDrawable = PictureDrawable(picture)
        // RGB_565 has no alpha, so the canvas is filled with white first.
        val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.RGB_565)
        // The bitmap density is taken from settings.pixelWidth.
        bitmap.density = owner.settings.pixelWidth
        val canvas = Canvas(bitmap)
        picDrawable.setBounds(0, 0, canvas.width, canvas.height)
        canvas.drawColor(Color.WHITE)
        // The grid is drawn before the picture, so the drawing sits on top of it.
        GridExporter.drawGrid(owner.settings.isRasterized, canvas, owner.settings.quality, oldRectF, cur)
        picDrawable.draw(canvas)
        // The final true makes ImageUtils recycle the bitmap after saving, so it must not be used
        // after this line.
        val ok = ImageUtils.save(bitmap, owner.outputPath, Bitmap.CompressFormat.JPEG, true)
        if (ok) {
            FileUtils.delete(File(owner.sample.pathName + "_1.svg"))
            // Scanning makes the new JPEG visible to other apps. The scan result is ignored.
            MediaScannerConnection.scanFile(owner.context, arrayOf(owner.outputPath), arrayOf("image/jpeg"), NoopScanListener)
        }
        // ".jpg" reports a fixed gallery message. Other extensions report the path with its first
        // "/Android/" replaced, or the failure text.
        if (owner.extension == ".jpg") {
            val pathNameReal = if (ok) "已导出至图库" else "导出失败"
            owner.callback?.invoke(ok, owner.outputPath, pathNameReal)
        } else {
            val pathNameReal = if (ok) owner.outputPath.replaceFirst("/Android/", "根目录") else "导出失败"
            owner.callback?.invoke(ok, owner.outputPath, pathNameReal)
        }
    }
}
