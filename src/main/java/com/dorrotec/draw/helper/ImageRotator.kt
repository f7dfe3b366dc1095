/*
 * Rewrites a photo upright when its stored rotation degree is positive, saving the rotated copy as
 * JPEG to a new path.
 */
package com.dorrotec.draw.helper

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils

object ImageRotator {
    /** 按图片的旋转角度将图片旋转并保存
     * @param imagePath 原始图片路径
     * @param newPath 图片新路径
     * @return 图片需要旋转且已旋转并保存时返回 true
     * */
    fun rotateAndSave(imagePath: String, newPath: String): Boolean {
        val degree = ImageUtils.getRotateDegree(imagePath)
        LogUtils.d(degree)
        // A degree of 0 or less writes nothing and returns false; true is returned once save is
        // called on a non-null rotated bitmap.
        if (degree > 0) {
            val bitmap = ImageUtils.getBitmap(imagePath)
            // Rotates around the bitmap centre, so a 4000x3000 image pivots at (2000, 1500); the
            // final true lets the library recycle the source.
            val rotatedBitmap = ImageUtils.rotate(
                bitmap,
                degree,
                (bitmap.width / 2).toFloat(),
                (bitmap.height / 2).toFloat(),
                true
            )
            if(rotatedBitmap != null){
                ImageUtils.save(rotatedBitmap, newPath, Bitmap.CompressFormat.JPEG, true)
                return true
            }
        }
        return false
    }
}
