/*
 * Helpers for TouchVG shape groups that read and remove children found by type and tag. A line
 * tagged 126 gives the legend height, and a line tagged 131, searched through nested groups, gives
 * a rotation angle for two-finger moves. Notes give text by tag, and the JvmName wrappers expose
 * these to Java as static calls.
 */
package com.dorrotec.draw.edit

import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import brimeria.touchvg.core.GiGestureType
import brimeria.touchvg.core.MgGroup
import brimeria.touchvg.core.MgLine
import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgNote
import brimeria.touchvg.core.MgShape
import brimeria.touchvg.core.MgShapes
import kotlin.math.PI

val MgGroup.legendHeight: Float?
    get() {
        // Only direct children are searched, and the result is null when no line has tag 126.
        return shapes().findShapeByTypeAndTag(MgLine.Type(), 126) ?.let {
            MgLine.cast(it.shape()).length()
        }
    }

// Finds the rotate line in the group or in its nested groups
private fun findLineRecursive(group: MgGroup): MgLine? {

    group.shapes().findShapeByTypeAndTag(MgLine.Type(), 131) ?.let {
        return MgLine.cast(it.shape())
    }

    val shapeCount = group.shapeCount
    // Child groups are searched depth-first in index order only after the direct children, and the
    // first match wins.
    for (i in 0 until shapeCount) {
        val value = group.shapes().getShapeAtIndex(i)
        MgGroup.cast(value.shape()) ?.let {
            val line = findLineRecursive(it)
            if (line != null) {
                return line
            }
        }
    }
    return null
}

/**
 * Because map follows observeOn, both the angle work and action run later on the Android main
 * thread.
 */
@SuppressLint("CheckResult")
fun MgShape.getAngle(sender: MgMotion, action: (angle: Int, x: Float, y: Float)-> Unit) {
    // update angle from angle of Group

    Observable.just(0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            // Anything but a two-finger move on a group holding the tagged line gives the -361
            // sentinel, which the filter drops, since atan2 never yields less than -180.
            if (sender.gestureType == GiGestureType.kGiTwoFingersMove.swigValue() && this.isKindOf(MgGroup.Type())) {
                MgGroup.cast(this.shape()) ?.let { findLineRecursive(it) } ?.let { rotateLine ->
                    // Angle of the rotate line, placed at the midpoint between the two fingers

                    val dy = rotateLine.endPoint().y - rotateLine.startPoint().y
                    val dx = rotateLine.endPoint().x - rotateLine.startPoint().x

                    if (sender.point2.x == sender.point.x && sender.point2.y == sender.point.y) {
                        return@map AngleResult(-361, 0f, 0f)
                    }
                    val x = (sender.point2.x + sender.point.x) / 2
                    val y = (sender.point2.y + sender.point.y) / 2

                    val degrees = Math.atan2(
                        dy.toDouble(),
                        dx.toDouble()
                    ) * 180f / PI
                    // Rounds half up, so 44.5 becomes 45 and -44.5 becomes -44.
                    val angle: Int = kotlin.math.floor(degrees + 0.5f).toInt()

                    AngleResult(angle, x, y)
                } ?:AngleResult(-361, 0f, 0f)
            } else {
                AngleResult(-361, 0f, 0f)
            }

        }
        .filter {
            it.angle > -361
        }
        .subscribe {
            // Maps the angle into 0..359: 90 gives (450 - 90) % 360 = 0, while 180 and -180 both
            // give 270.
            action.invoke((450 - it.angle) % 360, it.x, it.y + 60)
        }
}

fun MgGroup.findTextByTag(tag: Int): String? {
    return shapes().findShapeByTypeAndTag(MgNote.Type(), tag)?.let {
         return MgNote.cast(it.shape()).getText()
    }
}

@JvmName("findTextByTagOf")
fun findTextByTag(group: MgGroup, tag: Int): String? = group.findTextByTag(tag)

@JvmName("legendHeightOf")
fun getLegendHeight(group: MgGroup): Float? = group.legendHeight

fun removeShapesByTags(shapes: MgShapes, vararg tags: Int) = shapes.repeatRemoveTags(*tags)

// Keeps removing until no shape with these tags remains
fun MgShapes.repeatRemoveTags(vararg tags: Int) {
    // Each pass removes at most one shape per tag, then recurses until a pass finds none.
    val shapeRemove = tags.map {
        this.findShapeByTag(it)
    }.mapNotNull { it }
    if (shapeRemove.isNotEmpty()) {
        shapeRemove.forEach {
            this.removeShape(it.id)
        }
        this.repeatRemoveTags(*tags)
    }
}
