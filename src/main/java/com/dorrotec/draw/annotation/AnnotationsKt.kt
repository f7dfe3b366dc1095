/*
 * Builds and edits tagged annotation groups in a TouchVG drawing, and exports drawings as SVG. The
 * annotations are named baselines, square frames, a north arrow, a title-block legend and a bar
 * scale. Each builder takes the core view's GiContext, changes its line and fill settings between
 * child create calls, collects the children in an MgGroup, tags it, adds it to the current shapes
 * and calls regenAll. The finders and editors depend on these integer tags: 120 with children
 * 121–126 for the legend, 130 for the compass, 141 for a scale's baseline, and 160/170 for
 * baselines, so changing a tag in a builder breaks the code that reads it. The export helpers load
 * a file into an off-screen 600×700 helper, keep one layer, adjust the legend and scale, write the
 * SVG and close the helper.
 */
package com.dorrotec.draw.annotation

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.edit.createDot
import com.dorrotec.draw.edit.createLine
import com.dorrotec.draw.edit.createPolygon
import com.dorrotec.draw.edit.createRect
import com.dorrotec.draw.edit.createText
import com.dorrotec.draw.edit.findTextByTag
import com.dorrotec.draw.edit.getLegendHeight
import com.dorrotec.draw.edit.selectShape
import com.dorrotec.draw.f.command.text.TextResources
import com.dorrotec.draw.click.addInputFilters
import com.dorrotec.draw.click.setAllOnClickListeners
import com.dorrotec.draw.config.DateFormats
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.ExportConfig
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.data.prefs.DrawPathBuilder
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.helper.defaultIfEmpty

import brimeria.touchvg.IViewHelper
import brimeria.touchvg.ViewFactory
import brimeria.touchvg.core.GiContext
import brimeria.touchvg.core.MgGroup
import brimeria.touchvg.core.MgLine
import brimeria.touchvg.core.MgNote
import brimeria.touchvg.core.MgRect
import brimeria.touchvg.core.MgShape
import brimeria.touchvg.core.MgShapeBit
import brimeria.touchvg.core.MgShapes
import brimeria.touchvg.core.MgView
import brimeria.touchvg.core.Point2d

import kotlin.math.abs
import kotlin.math.max

/**
 * Collects the names already used by top-level groups tagged 160 in doc.currentShapes, reading
 * each group's child text tagged 162. Returns the first entry of TextResources.textA2Z that is not
 * in that set, or null when every candidate is taken.
 */
private fun nextFreeName(helper: IViewHelper): String? {
    val doc = helper.cmdView().doc()
    val shapes = doc.currentShapes

    // ✅ 真实存在的名字集合（来自 MgGroup）
    val usedNames = mutableSetOf<String>()

    // Null shapes, non-groups and groups with another tag are skipped. A 160 group without a 162
    // text adds nothing to the set.
    for (i in 0 until shapes.shapeCount) {
        val shape = shapes.getShapeAtIndex(i) ?: continue
        // 160：基线组
        if (!shape.isKindOf(MgGroup.Type())) continue
        if (shape.tag != 160) continue

        val group = MgGroup.cast(shape.shape()) ?: continue

        // 162：基线名字
        findTextByTag(group, 162)?.let {
            usedNames.add(it)
        }
    }

    // ✅ 按候选顺序找第一个未用的名字
    for (name in TextResources.textA2Z) {
        if (name !in usedNames) {
            return name
        }
    }

    return null
}

/**
 * Adds a named baseline group at the view centre: a line from (cx, cy) to (cx + 5m, cy) tagged
 * 161, and the name text of size m at (cx − m, cy) tagged 162. Example: m = 4 is raised to 10,
 * giving a line to cx + 50 and text at cx − 10. When no name is free, a toast is shown and nothing
 * is added.
 */
fun IViewHelper.addA(m: Int) {
    // 1️⃣ 分配基线名字
    val name = nextFreeName(this) ?: run {
        ToastUtils.showShort("基线过多")
        return
    }
    // 2️⃣ 线宽至少为 10，放在视图中心
    val m = maxOf(m, 10)

    val cx = viewBox.centerX().toFloat()
    val cy = viewBox.centerY().toFloat()
    // 3️⃣ 创建图形组
    val shape = cmdView().shapeFactory.createShape(MgGroup.Type())
    val group = MgGroup.cast(shape.shape())
    val ctx = coreView().getContext(false)

    // Style is set on the context before any child is created. The width is always passed as a
    // non-positive value through -abs, whatever the sign of m.
    ctx.setLineStyle(0)
    ctx.setLineWidth(-abs(m * 1f), true)

    group.addShapeToGroup(createLine(cx, cy, cx + m * 5, cy, ctx, 161))
    // 写入名字文本
    group.addShapeToGroup(createText(name, cx - m, cy, m * 1f, ctx, 162))
    // 4️⃣ 给 group 打标签（关键）
    shape.tag = 160
    // 5️⃣ 放入当前图层
    val doc = cmdView().doc()
    doc.currentShapes.addShape(shape)
    cmdView().regenAll(true)
}


/**
 * Same scan as nextFreeName, but over groups tagged 170 and their 172 texts. Each candidate is
 * compared with an apostrophe appended, so a stored name is recognised only in the "$base'" form.
 */
private fun nextFreeQuotedName(helper: IViewHelper): String? {
    val doc = helper.cmdView().doc()
    val shapes = doc.currentShapes

    // ✅ 1. 先收集“真实存在的名字”
    val usedNames = mutableSetOf<String>()

    for (i in 0 until shapes.shapeCount) {
        val shape = shapes.getShapeAtIndex(i) ?: continue
        // 170：带撇号的基线组
        if (!shape.isKindOf(MgGroup.Type())) continue
        if (shape.tag != 170) continue

        val group = MgGroup.cast(shape.shape()) ?: continue

        // 172：基线名字
        findTextByTag(group, 172)?.let {
            usedNames.add(it)
        }
    }

    // ✅ 2. 按候选顺序找第一个可用的
    for (base in TextResources.textA2Z) {
        val name = "$base'"
        if (name !in usedNames) {
            return name
        }
    }

    return null
}


/**
 * Mirror of addA: the line runs from cx − 5m to cx (tag 171) and the name sits at cx + m (tag
 * 172), grouped under tag 170. Example: m = 12 gives a line from cx − 60 to cx and text at cx +
 * 12.
 */
fun IViewHelper.addA1(m: Int) {
    // 1. 自动分配名字
    val name = nextFreeQuotedName(this) ?: run {
        ToastUtils.showShort("基线过多")
        return
    }

    // 2. 线宽至少为 10，放在视图中心
    val m = maxOf(m, 10)

    val cx = viewBox.centerX().toFloat()
    val cy = viewBox.centerY().toFloat()

    // 3. 创建 group shape
    val shape = cmdView()
        .shapeFactory
        .createShape(MgGroup.Type())

    val group = MgGroup.cast(shape.shape())
    val ctx = coreView().getContext(false)

    ctx.setLineStyle(0)
    ctx.setLineWidth(-abs(m * 1f), true)

    // ===== 线段 =====
    group.addShapeToGroup(
        createLine(
            cx - m * 5, cy, cx, cy,
            ctx,
            171
        )
    )

    // ===== 名字 =====
    group.addShapeToGroup(
        createText(
            name,
            cx + m,
            cy,
            m * 1f,
            ctx,
            172
        )
    )

    // 4. 打总标签
    shape.tag = 170

    // 5. 写入当前图层
    val doc = cmdView().doc()
    doc.currentShapes.addShape(shape)
    cmdView().regenAll(true)
}



/**
 * Adds a group holding one frame of extent 1000 at (cx, cy), with fill alpha 0 and the width at
 * index 2 of LineWidths.lineWidthArr. The group is locked, added and zoomed to. No tag is set
 * here, so none of the tag lookups in this file find it.
 */
fun IViewHelper.createT1(cx: Float, cy: Float) {
    // T1 探方：1000 见方的锁定边框
    val ctx = coreView().getContext(false)
    ctx.setFillAlpha(0)
    ctx.setLineAlpha(255)
    ctx.setLineStyle(0)
    ctx.setLineWidth(-abs(LineWidths.lineWidthArr[2].toFloat()), true)
    val cmd = cmdView()

    val shape = cmd.shapeFactory.createShape(MgGroup.Type())
    val group = MgGroup.cast(shape.shape())

    val size = 1000f

    // ===== 外边框 =====
    group.addShapeToGroup(
        createRect(
            cx,
            cy,
            size,
            size,
            ctx
        )
    )


    group.setFlag(MgShapeBit.kMgLocked, true)
    val doc = cmdView().doc()
    doc.currentShapes.addShape(shape)
    cmd.regenAll(true)
    // Zooming comes after the add and regen, so the new frame is inside the extent.
    zoomToExtent(100f)
}

/**
 * Same as createT1 with extent 5000 and width index 3, plus two lines at 0.8 × 5000 = 4000. The
 * vertical line at x = cx + 4000 runs from cy to cy + 5000; the horizontal line at y = cy + 4000
 * runs from cx to cx + 5000.
 */
fun IViewHelper.createT5(cx: Float, cy: Float) {
    // T5 探方：5000 见方的锁定边框
    val ctx = coreView().getContext(false)
    ctx.setFillAlpha(0)
    ctx.setLineAlpha(255)
    ctx.setLineStyle(0)
    ctx.setLineWidth(-abs(LineWidths.lineWidthArr[3].toFloat()), true)
    val cmd = cmdView()

    val shape = cmd.shapeFactory.createShape(MgGroup.Type())
    val group = MgGroup.cast(shape.shape())

    val size = 5000f

    // ===== 外边框 =====
    group.addShapeToGroup(
        createRect(
            cx,
            cy,
            size,
            size,
            ctx
        )
    )

    // ===== 内十字 =====
    val c5 = size * 0.8f
    group.addShapeToGroup(
        createLine(
            cx + c5, cy, cx + c5, cy + size,
            ctx
        )
    )
    group.addShapeToGroup(
        createLine(
            cx, cy + c5, cx + size, cy + c5,
            ctx
        )
    )

    group.setFlag(MgShapeBit.kMgLocked, true)
    val doc = cmdView().doc()
    doc.currentShapes.addShape(shape)
    cmd.regenAll(true)
    zoomToExtent(100f)
}
/**
 * Same as createT5 with extent 10000 and width index 5; its two lines sit at 0.9 × 10000 = 9000
 * from cx and from cy.
 */
fun IViewHelper.createT10(cx: Float, cy: Float) {
    // T10 探方：10000 见方的锁定边框
    val ctx = coreView().getContext(false)
    ctx.setFillAlpha(0)
    ctx.setLineAlpha(255)
    ctx.setLineStyle(0)
    ctx.setLineWidth(-abs(LineWidths.lineWidthArr[5].toFloat()), true)
    val cmd = cmdView()

    val shape = cmd.shapeFactory.createShape(MgGroup.Type())
    val group = MgGroup.cast(shape.shape())

    val size = 10000f

    // ===== 外边框 =====
    group.addShapeToGroup(
        createRect(
            cx,
            cy,
            size,
            size,
            ctx
        )
    )

    // ===== 内十字 =====
    val c5 = size * 0.9f
    group.addShapeToGroup(
        createLine(
            cx + c5, cy, cx + c5, cy + size,
            ctx
        )
    )
    group.addShapeToGroup(
        createLine(
            cx, cy + c5, cx + size, cy + c5,
            ctx
        )
    )

    group.setFlag(MgShapeBit.kMgLocked, true)
    val doc = cmdView().doc()
    doc.currentShapes.addShape(shape)
    cmd.regenAll(true)
    zoomToExtent(100f)
}


/**
 * Adds a north arrow whose sizes all scale with unit. Example: a model box 1000 wide and 800 tall
 * gives extent max(1200, 800) = 1200, so unit = max(2, 2.4) = 2.4. That yields a stem 120 long and
 * 9.6 wide, a crossbar at cy + 80, the triangle tip at cy + 162, and an "N" of size 24 at cy +
 * 175.2. An empty model box gives unit 2.
 */
fun IViewHelper.addCompass(
    cx: Float = viewBox.exactCenterX(),
    cy: Float = viewBox.exactCenterY()
) {
    val unit = max(2f, getModelExtent(this) * 0.002f) // 一个 unit 为模型范围的 0.002 倍，最小为 2.0
    // 线条与填充
    val ctx: GiContext = coreView().getContext(false)
    ctx.setLineStyle(0)
    ctx.setLineAlpha(0xFF)
    ctx.setFillAlpha(0xFF)
    ctx.setLineWidth(-abs(4 * unit), true)
    val str = "N"
    val m: Float = 10 * unit
    val cmd: MgView = cmdView()

    val shapeFactory = cmd.shapeFactory
    val shape: MgShape = shapeFactory.createShape(MgGroup.Type())
    val group: MgGroup = MgGroup.cast(shape.shape())

    // The stem from cy to cy + 50·unit carries tag 131; the crossbar after it is drawn at half the
    // stem's width.
    group.addShapeToGroup(
        createLine(
            cx, cy,
            cx, cy + 50 * unit,
            ctx, 131
        )
    )
    ctx.setLineWidth(-abs(unit * 2), true)
    group.addShapeToGroup(
        createLine(
            cx - unit * 3, cy + 100 * unit / 3,
            cx + unit * 3, cy + 100 * unit / 3,
            ctx
        )
    )

    val points = arrayOf(
        Point2d(cx - unit * 2, cy + 50 * unit),
        Point2d(cx + unit * 2, cy + 50 * unit),
        Point2d(cx, cy + 67.5f * unit)
    )
    group.addShapeToGroup(createText(str, cx, cy + 73 * unit, m, ctx, 132))
    // Line alpha drops to 0 only after the N text is created, just before the polygon, while fill
    // alpha stays 0xFF. The triangle is the last child created.
    ctx.setLineAlpha(0x0)
    group.addShapeToGroup(createPolygon(points, ctx))

    // 分组打标签
    group.update()
    shape.tag = 130

    // 分组不可拆分
    shape.shape().setFlag(MgShapeBit.kMgNoClone, true)
    shape.shape().setFlag(MgShapeBit.kMgNoSnap, true)
    shape.shape().setFlag(MgShapeBit.kMgNoUngroup, true)
    val doc = cmdView().doc()
    // The group is added with addShapeDirect and then selected by its id through selectShape.
    doc.getCurrentShapes().addShapeDirect(shape)
    cmd.regenAll(true)
    selectShape(this, shape.id)
}


/**
 * Draws the legend title block. The frame is lw wide and spans y from cy − m to cy; it is split
 * into five rows of 0.2m and two columns by a divider at cx + 0.3m. Fixed labels go in the left
 * column and data texts tagged 121–125 in the right. The frame and divider carry tag 126 and the
 * group tag 120, which findDrawName, changeLegendScale and modifyLegend rely on.
 */
fun IViewHelper.addLegend(
    cx: Float,
    cy: Float,
    h: Float?,
    name: String,
    number: String,
    scale: Int,
    author: String,
    date: String
) {
    // With no h, the height follows the model box. Width 2000 and height 1500 give 2400 > 1500, so
    // m = 0.16 × 2000 = 320. Width 800 and height 900 are under both limits, so m = 140. Width 500
    // and height 1300 give 600 < 1300, so m = 0.14 × 1300 = 182.
    val m: Float = (if (h == null) {
        val mw = modelBox.width()
        val mh = modelBox.height()
        if (mw < 1000 && mh < 1200) {
            // 模型较小时按 1000 的高度计算
            1000 * 0.14f
        } else if (mw * 1.2 > mh) {
            mw * 0.16f
        } else {
            mh * 0.14f
        }
    } else {
        h
    })

    // 线条和填充
    val ctx: GiContext = coreView().getContext(false)
    ctx.setFillAlpha(0)
    ctx.setLineAlpha(0xFF)
    ctx.setLineStyle(0)
    ctx.setLineWidth(-abs(m * 0.08f), true)
    val cmd: MgView = cmdView()

    // unit (0.12m) is the text size of every label and value. tx = cx + 0.15m is midway across the
    // 0.3m left column.
    val unit = m * 0.12f
    // 标签文字位置
    val tx = cx + m * 0.15f

    // 整体宽度
    var lw = maxTextWidth(unit, arrayOf(name, number, author, date))
    lw = if (lw < m * 2) m * 2.4f else lw + m * 0.6f

    // 数据文字位置
    val wx: Float = cx + (lw + m * 0.3f) / 2f

    val shapeFactory = cmd.shapeFactory
    val shape: MgShape = shapeFactory.createShape(MgGroup.Type())
    val group: MgGroup = MgGroup.cast(shape.shape())

    // 图框
    group.addShapeToGroup(
        createRect(
            cx, cy - m,
            lw, m,
            ctx, 126
        )
    )

    // Four row lines at 0.2m steps, from cy − 0.8m to cy − 0.2m, split the frame into five rows.
    // The texts below sit at the row middles, from −0.1m down to −0.9m.
    group.addShapeToGroup(
        createLine(
            cx, cy - m * 0.8f,
            cx + lw, cy - m * 0.8f,
            ctx
        )
    )
    group.addShapeToGroup(
        createLine(
            cx, cy - m * 0.6f,
            cx + lw, cy - m * 0.6f,
            ctx
        )
    )
    group.addShapeToGroup(
        createLine(
            cx, cy - m * 0.4f,
            cx + lw, cy - m * 0.4f,
            ctx
        )
    )
    group.addShapeToGroup(
        createLine(
            cx, cy - m * 0.2f,
            cx + lw, cy - m * 0.2f,
            ctx
        )
    )
    group.addShapeToGroup(
        createLine(
            cx + m * 0.3f, cy - m,
            cx + m * 0.3f, cy,
            ctx, 126
        )
    )

    // 标签文字
    var dy = -m * 0.1f
    group.addShapeToGroup(createText("图名", tx, cy + dy, unit, ctx))
    dy = -m * 0.3f
    group.addShapeToGroup(createText("图号", tx, cy + dy, unit, ctx))
    dy = -m * 0.5f
    group.addShapeToGroup(createText("比例", tx, cy + dy, unit, ctx))
    dy = -m * 0.7f
    group.addShapeToGroup(createText("作者", tx, cy + dy, unit, ctx))
    dy = -m * 0.9f
    group.addShapeToGroup(createText("日期", tx, cy + dy, unit, ctx))

    // 具体数据
    val textList = ArrayList<MgShape>()

    // An empty name, number, author or date adds no child, so later lookups find no shape with
    // that tag. The scale text tagged 123 is always added.
    if (name.length > 0) {
        val text = createText(name, wx, cy - m * 0.1f, unit, ctx, 121)
        textList.add(text)
    }
    if (number.length > 0) {
        val text = createText(number, wx, cy - m * 0.3f, unit, ctx, 122)
        textList.add(text)
    }
    val sc = createText("1:$scale", wx, cy - m * 0.5f, unit, ctx, 123)
    textList.add(sc)

    if (author.length > 0) {
        val text = createText(author, wx, cy - m * 0.7f, unit, ctx, 124)
        textList.add(text)
    }
    if (date.length > 0) {
        val text = createText(date, wx, cy - m * 0.9f, unit, ctx, 125)
        textList.add(text)
    }
    textList.forEach {
        group.addShapeToGroup(it)
    }

    // 分组打标签
    group.update()
    shape.tag = 120

    // 分组不可拆分
    shape.shape().setFlag(MgShapeBit.kMgNoClone, true)
    shape.shape().setFlag(MgShapeBit.kMgNoSnap, true)
    shape.shape().setFlag(MgShapeBit.kMgRotateDisnable, true)
    shape.shape().setFlag(MgShapeBit.kMgCanEditText, true)
    shape.shape().setFlag(MgShapeBit.kMgNoUngroup, true)
    val doc = cmdView().doc()
    doc.getCurrentShapes().addShapeDirect(shape)
    cmdView().regenAll(true)
    selectShape(this, shape.id)
}

/**
 * Returns the text of the legend's 121 child. Returns null when no shape has tag 120 (id below 1),
 * the shape is not a group, or the group has no 121 note.
 */
fun IViewHelper.findDrawName(): String? {
    // 120：图例组，121：图名
    val id = findShapeByTag(120)
    if (id < 1) {
        return null
    }
    val shape = cmdView().doc().findShape(id) ?: return null
    val composite = MgGroup.cast(shape.shape()) ?: return null
    val nameShape = composite.shapes().findShapeByTag(121) ?: return null
    val note = MgNote.cast(nameShape.shape()) ?: return null
    return note.text
}

/**
 * Rewrites only the 123 text to "1:scale" in place and regenerates. It returns unchanged at the
 * first lookup that yields null, and the frame width is not recomputed for the new text.
 */
fun IViewHelper.changeLegendScale(scale: Int) {
    // 123：图例中的比例文字
    val id = findShapeByTag(120)
    val shape = cmdView().doc().findShape(id) ?: return
    val composite = MgGroup.cast(shape.shape()) ?: return
    val scaleShape = composite.shapes().findShapeByTag(123) ?: return
    val note = MgNote.cast(scaleShape.shape()) ?: return
    note.text = "1:$scale"
    cmdView().regenAll(true)
}

fun IViewHelper.modifyScale() {
    // The dialog starts from getRecommendScale; a null result leaves the legend as it is.
    val scale = getRecommendScale()
    DialogUtils.showScaleDialog(context, scale) { newScale ->
        newScale?.let { changeLegendScale(it) }
    }
}

fun IViewHelper.deleteShape(tag: Int) {
    // An id of 0 means no shape has the tag; then nothing is removed and undo recording is left
    // untouched.
    val id = findShapeByTag(tag)
    if (id != 0) {
        val view = cmdView()
        // The removal happens while undo recording is stopped. Recording restarts afterwards at
        // DrawPaths.DRAW_UNDO.
        stopUndoRecord()
        val doc = view.doc()
        doc.currentShapes.removeShape(id)
        view.regenAll(true)
        startUndoRecord(DrawPaths.DRAW_UNDO)
    }
}

fun IViewHelper.retainLayer1() {
    retainLayer(1)
}

fun IViewHelper.hasTagShape(tag: Int): Boolean {
    return findShapeByTag(tag) > 0
}

/**
 * Layers are taken to be 0 and 1: 1 − layer picks the other one, which is cleared before switching
 * back. Example: retainLayer(1) switches to 0, clears it and returns to 1. With a single layer
 * nothing is cleared or switched.
 */
fun IViewHelper.retainLayer(layer: Int) {
    val doc = cmdView().doc()
    if (doc.layerCount > 1) {
        // 清空另一图层
        doc.switchLayer(1 - layer)
        doc.currentLayer.clear()
        doc.switchLayer(layer)
    }
}

/**
 * Shows a non-cancelable dialog for choosing a frame size and placement mode. The three size views
 * act as one choice: a click checks the view whose id equals the clicked id and unchecks the rest.
 * Location and relative are exclusive in the same way. withProjectDot shows or hides the project
 * point row and the current project's N/E text. Confirmation is handled by
 * ApplyCoordinateListener, which receives the dialog.
 */
fun IViewHelper.addStandardExpl(withProjectDot: Boolean = true) {
    val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_expl_choose, null)
    rootView.findViewById<TextView>(R.id.tvDialogTitle).text = "添加探方"
    val dialog = AlertDialog.Builder(context).setView(rootView)
        .setCancelable(false).show()
    val window: Window? = dialog.window
    if (window != null) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        window.setBackgroundDrawable(null)
    }
    rootView.findViewById<Button>(R.id.btnCancel).setOnClickListener {
        dialog.dismiss()
    }
    rootView.findViewById<LinearLayout>(R.id.llProjectDot).visibility =
        if (withProjectDot) View.VISIBLE else View.GONE
    rootView.findViewById<TextView>(R.id.tvProjectNE).visibility =
        if (withProjectDot) View.VISIBLE else View.GONE
    val typeViews = arrayOf(
        rootView.findViewById<CheckedTextView>(R.id.tvT1),
        rootView.findViewById<CheckedTextView>(R.id.tvT5),
        rootView.findViewById<CheckedTextView>(R.id.tvT10)
    )
    // 三种探方规格只能选其一
    arrayOf<View>(*typeViews).setAllOnClickListeners { clicked ->
        typeViews.forEach { it.isChecked = it.id == clicked }
    }
    // No initial check state is set here for either mode or any size.
    val ctvLocation = rootView.findViewById<CheckedTextView>(R.id.ctvLocation)
    val ctvRelative = rootView.findViewById<CheckedTextView>(R.id.ctvRelative)
    ctvLocation.setOnClickListener {
        ctvLocation.isChecked = true
        ctvRelative.isChecked = false
    }
    ctvRelative.setOnClickListener {
        ctvRelative.isChecked = true
        ctvLocation.isChecked = false
    }
    rootView.findViewById<TextView>(R.id.tvProjectNE).text =
        "(当前项目控制点(N:" + CurrentProjectHolder.currentProject.x + "   E:" +
                CurrentProjectHolder.currentProject.y + "))"
    rootView.findViewById<Button>(R.id.btnSure).setOnClickListener(ApplyCoordinateListener(rootView, this, dialog, withProjectDot, rootView))
}

fun IViewHelper.hasScaleView(tag: Int): Boolean {
    return findShapeByTag(tag) != 0
}

/**
 * Returns max(1.2 × width, height) of the model box, or 0 for an empty box. Example: 3000 × 2000
 * gives max(3600, 2000) = 3600.
 */
private fun getModelExtent(helper: IViewHelper): Float {
    val modelBox: Rect = helper.modelBox
    if (modelBox.isEmpty) {
        return 0f
    }
    return max(helper.modelBox.width() * 1.2f, helper.modelBox.height().toFloat())
}

/**
 * 删除比例尺，返回其基线的起点
 */
fun IViewHelper.deleteScaleView(tag: Int): Point2d? {
    // The group is removed only when it has a 141 baseline. A tagged group without one stays and
    // null is returned, as also happens when no shape has the tag. The returned start point lets
    // createScaleView rebuild the scale in the same place.
    val id = findShapeByTag(tag)
    var point: Point2d? = null
    if (id != 0) {
        val view = cmdView()
        val doc = view.doc()
        val shape = doc.currentShapes.findShape(id)
        if (shape != null) {
            val composite = MgGroup.cast(shape.shape())
            if (composite != null) {
                // 141：比例尺基线
                val line = composite.shapes().findShapeByTag(141)
                if (line != null) {
                    point = MgLine.cast(line.shape()).startPoint()
                    view.doc().currentShapes.removeShape(id)
                    view.regenAll(true)
                }
            }
        }
    }
    return point
}

fun IViewHelper.addDot(x: Float, y: Float) {
    // The point from createDot is added directly with no tag, so no tag lookup here finds it.
    val shape = createDot(x, y)
    val view = cmdView()
    val doc = view.doc()
    doc.currentShapes.addShapeDirect(shape)
    view.regenAll(true)
}

fun IViewHelper.retainLayer0() {
    retainLayer(0)
}

/**
 * Example: extents 1500, 3000, 5000 and 9000 give 10, 20, 50 and 100. An empty model box has
 * extent 0 and gives 10.
 */
fun IViewHelper.getRecommendScale(): Int {
    val extent = getModelExtent(this)
    return if (extent < 2000) 10 else if (extent < 4000) 20 else if (extent < 8000) 50 else 100
}

/**
 * With an existing legend, its texts prefill the dialog and name, number and author stay null.
 * Otherwise the project's values are passed: the draw name falls back to defaultName through
 * defaultIfEmpty, and the author falls back to the user's name.
 */
fun IViewHelper.importLegend(scale: Int, defaultName: String?) {
    val shape = cmdView().doc().findShape(findShapeByTag(120))
    if (shape != null) {
        addOrChangeLegend(shape, scale)
    } else {
        val bean = CurrentProjectHolder.currentProject
        val name = defaultIfEmpty(bean.drawName, defaultName)
        val drawNo = bean.drawNo
        val drawAuthor = bean.drawAuthor
        val user = Settings.user
        addOrChangeLegend(null, scale, name, drawNo, defaultIfEmpty(drawAuthor, user?.userName))
    }
}

/**
 * Explicit arguments win. Otherwise values come from the old group's texts 121, 122 and 124; for a
 * new legend the author defaults to the current user's name. The date is read from tag 125 when a
 * group exists, else it is the current time in DateFormats.dateFormat. On confirm, modifyLegend
 * rebuilds the legend with the same scale.
 */
fun IViewHelper.addOrChangeLegend(
    shape: MgShape?,
    scale: Int,
    name: String? = null,
    number: String? = null,
    author: String? = null
) {
    val group = if (shape != null) MgGroup.cast(shape.shape()) else null
    val legendName = name ?: if (group != null) findTextByTag(group, 121) else null
    val legendNo = number ?: if (group != null) findTextByTag(group, 122) else null
    val date = if (group == null) TimeUtils.getNowString(DateFormats.dateFormat)
    else findTextByTag(group, 125)
    val legendAuthor = author ?: if (group == null) Settings.user?.userName else findTextByTag(group, 124)

    val legendView = LayoutInflater.from(context).inflate(R.layout.dialog_draw_legend, null)
    legendView.findViewById<TextView>(R.id.tvDialogTitle).text = "图例信息"
    legendView.findViewById<EditText>(R.id.etLegendName).setText(legendName)
    legendView.findViewById<EditText>(R.id.etLegendNo).setText(legendNo)
    legendView.findViewById<TextView>(R.id.tvLegendDate).text = date
    legendView.findViewById<TextView>(R.id.tvLegendDate).addInputFilters()
    legendView.findViewById<EditText>(R.id.etLegendAuthor).setText(legendAuthor)
    val dialog = AlertDialog.Builder(context).setView(legendView)
        .setCancelable(false).show()
    val window: Window? = dialog.window
    if (window != null) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        window.setBackgroundDrawable(null)
    }
    legendView.findViewById<Button>(R.id.btnCancel).setOnClickListener {
        dialog.dismiss()
    }
    legendView.findViewById<Button>(R.id.btnSure).setOnClickListener {
        // All four fields are read before dismissing. mustExist stays at its default false, so a
        // null shape is not rejected there.
        val newName = legendView.findViewById<EditText>(R.id.etLegendName).text.toString()
        val newNo = legendView.findViewById<EditText>(R.id.etLegendNo).text.toString()
        val newDate = legendView.findViewById<TextView>(R.id.tvLegendDate).text.toString()
        val newAuthor = legendView.findViewById<EditText>(R.id.etLegendAuthor).text.toString()
        dialog.dismiss()
        modifyLegend(
            shape = shape,
            name = newName,
            number = newNo,
            scale = scale,
            author = newAuthor,
            date = newDate
        )
    }
}

fun IViewHelper.modifyLegend(
    shape: MgShape? = null,
    mustExist: Boolean = false,
    name: String = "",
    number: String = "",
    scale: Int,
    author: String,
    date: String
) {
    // With mustExist, a null shape or one that is not a group ends the call.
    if (mustExist && shape == null) {
        return
    }
    val group = if (shape != null) MgGroup.cast(shape.shape()) else null
    if (mustExist && group == null) {
        return
    }
    // 沿用原图框的第一个顶点作为位置
    val point = shape?.shape()?.let { MgGroup.cast(it) }?.shapes()?.findShapeByTag(126)
        ?.let { MgRect.cast(it.shape()).getPoint(0) }
    val x = point?.x ?: viewBox.centerX().toFloat()
    val y = point?.y ?: viewBox.centerY().toFloat()
    val h = if (group != null) getLegendHeight(group) else null
    combineRegen(ShapeUpdater(this, shape, x, y, h, name, number, scale, author, date))
}

/**
 * If a tag-140 scale already exists, action(true) is called at once and no dialog opens. Otherwise
 * the dialog starts at the recommended scale, and a chosen scale goes to addScale with
 * action(true) as its follow-up. A null result never calls action.
 */
fun IViewHelper.insertScale(action: (Boolean) -> Unit) {
    // 140：比例尺
    if (hasScaleView(140)) {
        action(true)
        return
    }
    val scale = getRecommendScale()
    DialogUtils.showScaleDialog(context, scale) { newScale ->
        newScale?.let { addScale(140, it) { action(true) } }
    }
}

/**
 * 插入比例尺：选择比例后添加（替换已有的）比例尺
 */
fun IViewHelper.pickScale() {
    DialogUtils.showScaleDialog(context, getRecommendScale(), LegendSizeCallback(this))
}

fun IViewHelper.addScale(tag: Int, scale: Int, action: () -> Unit) {
    // Only the line style is set here; createScaleView sets line alpha and width itself.
    val ctx = coreView().getContext(false)
    ctx.setLineStyle(0)
    createScaleView(this, tag, scale, ctx, ShapeAddCallback(this, action))
}

/**
 * 生成比例尺图形（替换已有的同标签比例尺），交给回调处理
 */
private fun createScaleView(
    helper: IViewHelper,
    tag: Int,
    scale: Int,
    ctx: GiContext,
    callback: (MgShape) -> Unit
) {
    // Deleting the old scale first returns its baseline start, so the new scale appears where the
    // old one was, or at the view centre. Sizes follow len = 10·scale. Example: scale 50 gives len
    // 500, line width 60, labels of size 60 at y0 + 100, and end ticks 50 high.
    val point = helper.deleteScaleView(tag)
    val view = helper.cmdView()
    val shape = view.shapeFactory.createShape(MgGroup.Type())
    shape.tag = tag
    val group = MgGroup.cast(shape.shape())
    val len = scale * 10.0f
    ctx.setLineAlpha(255)
    ctx.setLineWidth(-abs(0.12f * len), true)
    val x0 = point?.x ?: helper.viewBox.centerX().toFloat()
    val x1 = x0 + len
    val y0 = point?.y ?: helper.viewBox.centerY().toFloat()
    val step = len * 0.2f
    val textY = y0 + step
    val textSize = 1.2f * len / 10.0f
    group.addShapeToGroup(helper.createText("0", x0, textY, textSize, ctx))
    val baseLine = helper.createLine(x0, y0, x1, y0, ctx)
    baseLine.tag = 141
    group.addShapeToGroup(baseLine)
    val tick = len * 0.1f
    val tickY = y0 + tick
    group.addShapeToGroup(helper.createLine(x0, y0, x0, tickY, ctx))
    group.addShapeToGroup(helper.createLine(x1, y0, x1, tickY, ctx))
    // The tick length is 0.1·len, which equals scale, so the end label is the scale value read as
    // centimetres: scale 50 gives "50cm" and scale 100 gives "1m".
    val label = scaleLabel(tick)
    group.addShapeToGroup(helper.createText(label, x1, textY, textSize, ctx))
    // 按刻度值决定中间小刻度的分法
    if (label.contains("2")) {
        val mid = (x0 + x1) / 2
        group.addShapeToGroup(helper.createLine(mid, y0, mid, y0 + len * 0.080000006f, ctx))
    } else if (label.contains("5")) {
        val shortY = y0 + 0.05f * len
        group.addShapeToGroup(helper.createLine(x0 + step, y0, x0 + step, shortY, ctx))
        group.addShapeToGroup(helper.createLine(x0 + 0.4f * len, y0, x0 + 0.4f * len, shortY, ctx))
        group.addShapeToGroup(helper.createLine(x0 + 0.6f * len, y0, x0 + 0.6f * len, shortY, ctx))
        group.addShapeToGroup(helper.createLine(x0 + len * 0.8f, y0, x0 + len * 0.8f, shortY, ctx))
    } else {
        val mid = (x1 + x0) / 2
        group.addShapeToGroup(helper.createLine(mid, y0, mid, tickY, ctx))
        val shortY = y0 + 0.05f * len
        group.addShapeToGroup(helper.createLine(x0 + tick, y0, x0 + tick, shortY, ctx))
        group.addShapeToGroup(helper.createLine(x0 + step, y0, x0 + step, shortY, ctx))
        group.addShapeToGroup(helper.createLine(x0 + 0.3f * len, y0, x0 + 0.3f * len, shortY, ctx))
        group.addShapeToGroup(helper.createLine(x0 + len * 0.4f, y0, x0 + len * 0.4f, shortY, ctx))
    }
    shape.shape().setFlag(MgShapeBit.kMgNoClone, true)
    shape.shape().setFlag(MgShapeBit.kMgNoUngroup, true)
    // The callback receives the finished, tagged group before it is in the document; adding it is
    // up to the callback.
    callback(shape)
}

/**
 * Prepares a loaded drawing for export. Without text, the tag-120 legend is deleted. With frame, a
 * scale at exportBean.quality is rebuilt; otherwise the scale with this tag is deleted. Both paths
 * zoom, regenerate and write pathName + "_1.svg" with a ratio of view width over 600, so width 900
 * gives 1.5. action receives the path without ".svg"; a failed write only shows a toast.
 */
fun IViewHelper.modifyExportScale(
    tag: Int,
    exportBean: ExportConfig,
    sample: DrawSample?,
    action: (String) -> Unit
) {
    // A fresh GiContext is used instead of the view's, so the scale's style is its default plus
    // what createScaleView sets.
    val ctx = GiContext()
    if (!exportBean.isWithText) {
        deleteShape(120)
    }
    if (exportBean.isWithFrame) {
        // createScaleView calls this block before it returns, so the SVG is written within this
        // call.
        createScaleView(this, tag, exportBean.quality, ctx) { shape ->
            cmdView().doc().currentShapes.addShape(shape)
            zoomToExtent(100f)
            cmdView().regenAll(true)
            val ratio = viewBox.width().toDouble() / 600.0
            if (exportSVG(
                    sample!!.pathName + "_1.svg", ratio,
                    CurrentProjectHolder.currentProject.x, CurrentProjectHolder.currentProject.y, 0f
                )
            ) {
                action(sample.pathName + "_1")
            } else {
                ToastUtils.showShort("保存失败")
            }
        }
    } else {
        deleteScaleView(tag)
        zoomToExtent(100f)
        cmdView().regenAll(true)
        val ratio = viewBox.width().toDouble() / 600.0
        if (exportSVG(
                sample!!.pathName + "_1.svg", ratio,
                CurrentProjectHolder.currentProject.x, CurrentProjectHolder.currentProject.y, 0f
            )
        ) {
            action(sample.pathName + "_1")
        } else {
            ToastUtils.showShort("保存失败")
        }
    }
}

/**
 * Renders the drawing in a 600×700 off-screen helper, keeps only layer 0, and writes name + ".svg"
 * under DrawPathBuilder's directory; action gets that full path on success. action runs before the
 * helper is closed, and the helper is closed on both outcomes.
 */
fun exportSvg(context: Context, drawSample: DrawSample, action: (String) -> Unit) {
    val helper = ViewFactory.createHelper()
    helper.createDummyView(context, 600, 700)
    helper.loadFromFile(drawSample.path)
    helper.retainLayer0()
    helper.zoomToExtent(100f)
    val width = helper.viewBox.width().toDouble()
    val path = DrawPathBuilder.getDirPath(drawSample, ".svg") + drawSample.name + ".svg"
    if (helper.exportSVG(
            path, width / 600.0,
            CurrentProjectHolder.currentProject.x, CurrentProjectHolder.currentProject.y, 0f
        )
    ) {
        action(path)
    } else {
        ToastUtils.showShort("svg 转化失败")
    }
    helper.close()
}

/**
 * Shortcut: the original pathName is passed back with nothing rendered when all of these hold: the
 * saved scale equals the requested quality, both frame and text are wanted, and drawType is not 1.
 * Otherwise only layer 1 is kept, and modifyExportScale writes the "_1" file before the helper is
 * closed.
 */
fun exportScaledSvg(
    context: Context,
    drawSample: DrawSample,
    tag: Int,
    exportBean: ExportConfig,
    action: (String) -> Unit
) {
    // 比例、图例、比例尺都无需改动时直接使用原文件
    if (drawSample.scale == exportBean.quality && exportBean.isWithFrame && exportBean.isWithText &&
        drawSample.drawType != 1
    ) {
        action(drawSample.pathName)
        return
    }
    val helper = ViewFactory.createHelper()
    helper.createDummyView(context, 600, 700)
    helper.loadFromFile(drawSample.path)
    helper.retainLayer1()
    helper.zoomToExtent(100f)
    helper.modifyExportScale(tag, exportBean, drawSample, action)
    helper.close()
}

/**
 * The count is taken before either loop, so only the shallow copy's shapes are visited. All
 * additions run before any removal by id, and the copy is what the caller gets.
 */
fun IViewHelper.copyShapesElse(): MgShapes {
    val currentShapes = cmdView().doc().currentShapes
    val newShapes = currentShapes.shallowCopy()
    val count = newShapes.shapeCount
    // 先把浅拷贝中的图形加入当前图层，再按 id 移除
    for (i in 0 until count) {
        currentShapes.addShape(newShapes.getShapeAtIndex(i))
    }
    for (i in 0 until count) {
        currentShapes.removeShape(newShapes.getShapeAtIndex(i).id)
    }
    return newShapes
}

/**
 * Truncates to whole centimetres: 50 gives "50cm", 200 gives "2m" and 150 gives "1.5m".
 */
private fun scaleLabel(length: Float): String {
    val i = length.toInt()
    return if (i < 100) "${i}cm" else if (i % 100 == 0) "${i / 100}m" else "${i / 100.0f}m"
}

/**
 * A new Paint at the given text size measures each string; an empty array yields 0.
 */
private fun maxTextWidth(textSize: Float, texts: Array<String>): Float {
    val paint = Paint()
    paint.textSize = textSize
    val widths = texts.map { paint.measureText(it) }
    return widths.max() ?: 0f
}

/**
 * A 1×1 dummy view is enough because the recommendation reads only the model box. The helper is
 * closed before the value is returned.
 */
fun loadRecommendScale(context: Context, path: String): Int {
    val helper = ViewFactory.createHelper()
    helper.createDummyView(context, 1, 1)
    helper.loadFromFile(path)
    val scale = helper.getRecommendScale()
    helper.close()
    return scale
}

// Plain forms of the functions above, as the listeners and jobs beside this file call them.
@JvmName("createT1Of")
fun createT1(helper: IViewHelper, cx: Float, cy: Float) = helper.createT1(cx, cy)

@JvmName("createT5Of")
fun createT5(helper: IViewHelper, cx: Float, cy: Float) = helper.createT5(cx, cy)

@JvmName("createT10Of")
fun createT10(helper: IViewHelper, cx: Float, cy: Float) = helper.createT10(cx, cy)

@JvmName("addScaleOf")
fun addScale(helper: IViewHelper, tag: Int, scale: Int, action: () -> Unit) = helper.addScale(tag, scale, action)

fun removeScaleView(helper: IViewHelper, tag: Int) = helper.deleteScaleView(tag)

@JvmName("addLegendOf")
fun addLegend(
    helper: IViewHelper, cx: Float, cy: Float, h: Float?, name: String, number: String, scale: Int,
    author: String, date: String
) = helper.addLegend(cx, cy, h, name, number, scale, author, date)

@JvmName("modifyLegendOf")
fun modifyLegend(
    helper: IViewHelper, shape: MgShape?, mustExist: Boolean, name: String, number: String, scale: Int,
    author: String, date: String
) = helper.modifyLegend(shape, mustExist, name, number, scale, author, date)

internal fun exportSvgWithScale(
    context: Context, drawSample: DrawSample, tag: Int, exportBean: ExportConfig, action: (String) -> Unit
) = exportScaledSvg(context, drawSample, tag, exportBean, action)

/**
 * Runnable that, when given an old shape, removes it, regenerates and zooms. It then draws a fresh
 * legend at (x, y) with the stored texts, scale and date; a null h lets addLegend size it from the
 * model box.
 */
private class LegendRebuilder(
    val helper: IViewHelper,
    val shape: MgShape?, val x: Float, val y: Float, val h: Float?,
    val legendName: String, val legendNo: String, val scale: Int,
    val author: String, val date: String
) : Runnable {
    override fun run() {
        if (shape != null) {
            val doc = helper.cmdView().doc()
            doc.currentShapes.removeShape(shape.id)
            helper.cmdView().regenAll(true)
            helper.zoomToExtent(100f)
        }
        helper.addLegend(x, y, h, legendName, legendNo, scale, author, date)
    }

}

/**
 * Function object usable as a createScaleView callback. It adds the group to the current shapes
 * and regenerates before running action, so action sees the scale in the document.
 */
private class ScaleAddCallback(
    val helper: IViewHelper,
    val action: () -> Unit
) : (MgShape) -> Unit {
    override fun invoke(shape: MgShape) {
        val doc = helper.cmdView().doc()
        doc.currentShapes.addShape(shape)
        helper.cmdView().regenAll(true)
        action.invoke()
    }
}
