/*
 * Builds TouchVG shapes through the command view's shape factory, with one extension function for
 * each kind of shape. Each builder creates an empty shape of the requested type, applies the
 * drawing context and any tag given, and casts to the inner geometry to set its points. The built
 * shape is returned without being added to a document. insertText is the exception: it also adds
 * its note to the current shapes and regenerates the view.
 */
package com.dorrotec.draw.edit

import com.dorrotec.draw.helper.getDisplayWidth
import android.graphics.Color
import android.graphics.RectF
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.core.GiContext
import brimeria.touchvg.core.MgDot
import brimeria.touchvg.core.MgLine
import brimeria.touchvg.core.MgLines
import brimeria.touchvg.core.MgNote
import brimeria.touchvg.core.MgRect
import brimeria.touchvg.core.MgShape
import brimeria.touchvg.core.MgSplines
import brimeria.touchvg.core.Point2d

fun IViewHelper.createPolygon(
    points: Array<Point2d>,
    giContext: GiContext = coreView().getContext(false),
    tag: Int? = null
): MgShape {
    // When giContext is omitted, the default expression runs again on each call, so each shape
    // gets the view's current context.
    val createShape = cmdView().shapeFactory.createShape(MgLines.Type())
    createShape.setContext(giContext)
    // The tag is set only when one is given; otherwise the shape keeps whatever tag the
    // factory assigned.
    tag?.let { createShape.tag = it }
    val pg = MgLines.cast(createShape.shape())
    points.forEach { pg.addPoint(it) }
    // Closing after every point is added joins the last point back to the first, and update() then
    // recomputes the shape from its points.
    pg.setClosed(true)
    pg.update()

    return createShape

}

fun IViewHelper.createRect(
    x: Float, y: Float, w: Float, h: Float,
    giContext: GiContext = coreView().getContext(false),
    tag: Int? = null
): MgShape {
    val createShape = cmdView().shapeFactory.createShape(MgRect.Type())
    tag?.let { createShape.tag = it }
    createShape.setContext(giContext)

    val rect = MgRect.cast(createShape.shape())
    val start = Point2d(x, y)
    val end = Point2d(x + w, y + h)
    // The rectangle is set by two opposite corners: x=10, y=20, w=30, h=40 gives (10,20) and
    // (40,60).
    rect.setRect2P(start, end)
    rect.update()

    return createShape
}

fun IViewHelper.createLine(
    x1: Float, y1: Float, x2: Float, y2: Float,
    giContext: GiContext = coreView().getContext(false),
    tag: Int? = null
): MgShape {
    val createShape = cmdView().shapeFactory.createShape(MgLine.Type())
    tag?.let { createShape.tag = it }
    createShape.setContext(giContext)

    val line = MgLine.cast(createShape.shape())
    line.setStartPoint(Point2d(x1, y1))
    line.setEndPoint(Point2d(x2, y2))
    line.update()

    return createShape
}

fun IViewHelper.createText(
    text: String,
    x: Float, y: Float,
    fontSize: Float,
    giContext: GiContext = coreView().getContext(false),
    tag: Int? = null
): MgShape {
    val createMgNote = cmdView().shapeFactory.createShape(MgNote.Type())
    val mgNote = MgNote.cast(createMgNote.shape())
    mgNote.setText(text)
    // The note box is centred on (x, y). If getDisplayWidth returns 4 and fontSize is 10, then w =
    // 20 and h = 5, so the box spans (x-20, y-5) to (x+20, y+5).
    val w = getDisplayWidth(text) * fontSize / 2
    val h = fontSize / 2
    mgNote.setRect2P(Point2d(x - w, y - h), Point2d(x + w, y + h))
    mgNote.setPoint(0, Point2d(x, y))
    tag?.let { createMgNote.tag = it }
    createMgNote.setContext(giContext)
    mgNote.update()
    return createMgNote
}

fun IViewHelper.createDot(
    x: Float,
    y: Float,
    giContext: GiContext = coreView().getContext(false).apply { setFillColor(0, 0, 0) }
): MgShape {

    val createDot = cmdView().shapeFactory.createShape(MgDot.Type())
    createDot.setContext(giContext)

    val dot = MgDot.cast(createDot.shape())
    dot.setPoint(0, Point2d(x, y))

    return createDot
}

fun IViewHelper.createSplines(
    points: List<Point2d>, close: Boolean = false,
    giContext: GiContext = coreView().getContext(false),
    tag: Int? = null
): MgShape {
    val createShape = cmdView().shapeFactory.createShape(MgSplines.Type())
    createShape.setContext(giContext)
    tag?.let { createShape.tag = it }

    val splines = MgSplines.cast(createShape.shape())
    points.forEach { splines.addPoint(it) }
    splines.isClosed = close

    return createShape
}

/**
 * 在显示坐标 (x, y) 处插入文字标注，字高 size（模型单位），颜色 color；返回图形 id
 */
fun IViewHelper.insertText(text: String, color: Int, x: Float, y: Float, size: Float): Int {
    // A zero-size rectangle converts one display point, and its left and top are then the model
    // coordinates.
    val pt = displayToModel(RectF(x, y, x, y))
    val ctx = coreView().getContext(false)
    // Line color takes the RGB channels and line alpha the alpha channel, so 0x80FF0000 gives red
    // (255, 0, 0) at alpha 128.
    ctx.setLineColor(Color.red(color), Color.green(color), Color.blue(color))
    ctx.setLineAlpha(Color.alpha(color))
    val shape = cmdView().doc().currentShapes.addShape(createText(text, pt.left, pt.top, size, ctx))
    // The note is added first and the view is then regenerated; the id comes from the shape that
    // addShape returns.
    cmdView().regenAll(true)
    return shape.id
}
