/*
 * Extension helpers on a touchvg IViewHelper that switch snap and editing options, manage the
 * selection, resize note text, and move shapes through temporary helpers for templates, exports
 * and pasting. Several functions follow the same order: create a helper with ViewFactory, call
 * createDummyView, fill or copy shapes, zoom, write files, then close that helper. Splitting runs
 * from splitCrossSplines, which filters and sorts the selected splines, to splitSplines.
 * splitSplines turns both point lists into Bézier segments with BezierMath and finds the crossing
 * segment pairs. It then cuts the second curve's points into new spline pieces and hands them,
 * with the old shape, to ShapeSwapRunnable through combineRegen.
 */
package com.dorrotec.draw.edit

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.f.command.bezier.BezierMath
import com.dorrotec.draw.f.command.bezier.BezierPair
import com.dorrotec.draw.helper.getDisplayWidth
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.ViewFactory
import brimeria.touchvg.core.GiContext
import brimeria.touchvg.core.MgContextAction
import brimeria.touchvg.core.MgGroup
import brimeria.touchvg.core.MgNote
import brimeria.touchvg.core.MgShape
import brimeria.touchvg.core.MgShapeIterator
import brimeria.touchvg.core.MgShapeType
import brimeria.touchvg.core.MgSplines
import brimeria.touchvg.core.Point2d
import brimeria.touchvg.core.Vector2d

/**
 * 禁用所有图形吸附选项
 */
fun IViewHelper?.disableSnap() {
    // Every snap kind is turned off, but moving, handle editing, rotation, box selection and
    // two-finger zoom of the selected shape stay on. perpOut is set true here, while enableSnap
    // sets it false.
    this?.setOption("snapEnabled", false) //设置绘图和编辑时图形是否能吸附到几何点。
    this?.setOption("snapVertex", false) //设置绘图和编辑时图形是否能吸附到多段线和多边形的端点
    this?.setOption("snapCenter", false) //设置绘图和编辑时图形是否能吸附到圆心
    this?.setOption("snapMidPoint", false) //设置绘图和编辑时图形是否能吸附到长度中点
    this?.setOption("snapNear", false) //设置绘图和编辑时图形是否能吸附到最近点
    this?.setOption("snapExtend", false) //设置绘图和编辑时图形是否能吸附到延伸点
    this?.setOption("snapPerp", false) //设置绘图和编辑时图形是否能吸附到垂点
    this?.setOption("perpOut", true) //设置绘图和编辑时图形能否吸附到外面的垂点
    this?.setOption("snapTangent", false) //设置绘图和编辑时图形是否能吸附到切点。
    this?.setOption("snapCross", false) //设置绘图和编辑时图形是否能吸附到交点
    this?.setOption("snapParallel", false) //设置绘图和编辑时图形是否能吸附到平行点
    this?.setOption("snapGrid", false) //设置绘图和编辑时图形是否能吸附到网格线
    this?.setOption("snapQuadrant", false) //设置绘图和编辑时图形是否能吸附到象限点
    this?.setOption("canMoveShape", true) //设置当选中图形时是否能移动图形
    this?.setOption("drawOneShape", false) //设置绘制图形后是否仍旧保持当前的画图命令
    this?.setOption("canMoveHandle", true) //设置当选中图形时是否能改变图形参数
    this?.setOption("canRotateHandle", true) //设置当选中图形时旋转手柄是否有效
    this?.setOption("canBoxSel", true) //设置当空选时能否框选图形
    this?.setOption("zoomShapeEnabled", true) //设置双指触摸时能否缩放选中图形
    // Setting this to false lets a tap select an existing shape during a draw command, which
    // undoes any earlier setNotClickSelect(true).
    this?.setOption("notClickSelectInDrawCmd", false); //绘图命令时点击选择图形
}

/**
 * 绘图时不可点击已有图形
 */
fun IViewHelper?.setNotClickSelect(isNot: Boolean) {
    // Passing true stops taps from selecting existing shapes while a draw command is active.
    // disableSnap sets this back to false.
    this?.setOption("notClickSelectInDrawCmd", isNot) //绘图命令时点击选择图形
}

/**
 * 启用所有图形吸附选项
 */
fun IViewHelper?.enableSnap() {
    // Every snap kind is enabled except quadrant snapping, which stays off. The function also sets
    // snap tolerances and resets the three lock options to 0.
    this?.setOption("snapEnabled", true) //设置绘图和编辑时图形是否能吸附到几何点。
    this?.setOption("snapVertex", true) //设置绘图和编辑时图形是否能吸附到多段线和多边形的端点
    this?.setOption("snapCenter", true) //设置绘图和编辑时图形是否能吸附到圆心
    this?.setOption("snapMidPoint", true) //设置绘图和编辑时图形是否能吸附到长度中点
    this?.setOption("snapQuadrant", false) //设置绘图和编辑时图形是否能吸附到象限点
    this?.setOption("snapNear", true) //设置绘图和编辑时图形是否能吸附到最近点
    this?.setOption("snapExtend", true) //设置绘图和编辑时图形是否能吸附到延伸点
    this?.setOption("snapPerp", true) //设置绘图和编辑时图形是否能吸附到垂点
    this?.setOption("perpOut", false) //设置绘图和编辑时图形能否吸附到外面的垂点
    this?.setOption("snapTangent", true) //设置绘图和编辑时图形是否能吸附到切点。
    this?.setOption("snapCross", true) //设置绘图和编辑时图形是否能吸附到交点
    this?.setOption("snapParallel", true) //设置绘图和编辑时图形是否能吸附到平行点
    this?.setOption("snapGrid", true) //设置绘图和编辑时图形是否能吸附到网格线
    this?.setOption("drawOneShape", false) //设置绘制图形后是否仍旧保持当前的画图命令
    this?.setOption("snapPointTol", 4f) //设置几何点的吸附容差
    this?.setOption("snapNearTol", 3f) //设置最近点的吸附容差
    this?.setOption("snapRoundCell", 1)
    this?.setOption("canRotateHandle", true) //设置当选中图形时旋转手柄是否有效
    this?.setOption("canMoveShape", true) //设置当选中图形时是否能移动图形
    this?.setOption("canMoveHandle", true) //设置当选中图形时能否改变图形参数
    this?.setOption("canBoxSel", true) //设置当空选时能否框选图形
    this?.setOption("lockSelShape", 0) //设置是否锁定指定图形
    this?.setOption("lockSelHandle", 0) //设置是否禁止指定图形的夹点编辑
    this?.setOption("lockRotateHandle", 0) //设置是否禁止指定图形的旋转手柄
    this?.setOption("zoomShapeEnabled", true) //设置双指触摸时能否缩放选中图形
    this?.setOption("selectDrawFlags", 0xFF) //设置选中图形和绘制图形的外观
}

/**
 * 清空选择状态
 */
fun IViewHelper.selectNull() {
    // The selection is reset against the current motion state, and the context action menu is then
    // hidden, so nothing stays selected or offered.
    val cmds = cmdView().cmds()
    cmds.selection.resetSelection(cmdView().motion())
    cmdView().hideContextActions()
}

/**
 * 只开启简单点捕捉事件
 */
fun IViewHelper?.enableBasicSnap() {
    // disableSnap runs first so every option has a known value. Only the global snap switch and
    // vertex snapping are then turned back on, while the editing options that disableSnap enables
    // stay enabled. With a null receiver, every call is skipped.
    this.disableSnap()
    this?.setOption("snapEnabled", true) //设置绘图和编辑时图形是否能吸附到几何点。

    this?.setOption("snapVertex", true) //设置绘图和编辑时图形是否能吸附到多段线和多边形的端点
}

/**
 * 打断选中的相交曲线
 */
fun IViewHelper.splitCrossSplines(): Boolean {
    // Only selected spline shapes that are unlocked and have more than three points are kept. The
    // list is sorted with ShapeIdComparator, which fixes which curve is first and which is last
    // below.
    val list = cmdView().doc().currentShapes.let { shapes ->
        selectedIds.map { shapes.findShape(it) }.filter {
            it.isKindOf(MgShapeType.kMgShapeSplines.swigValue()) && !it.shape().isLocked
        }.filter {
            (it.pointCount > 3)
        }.sortedWith(ShapeIdComparator())
    }
    // With exactly two curves, the first one supplies the crossings and the last one is split.
    // With three to six curves, ShapeListRunnable receives list.size - 1 (for example 3 for four
    // curves), and the function still returns false. Zero, one or more than six curves only show a
    // toast.
    when (list.size) {
        in (0..1) -> {
            ToastUtils.showShort("选中曲线${list.size}条,不可被打断")
        }
        2 -> {
            return splitSplines(list.first(), list.last())
        }
        in 3..6 -> {
            combineRegen(ShapeListRunnable(this, list.size - 1, list))
        }
        else -> {
            ToastUtils.showShort("选取的曲线过多")
        }
    }
    return false
}

/**
 * 空图时缩放到默认范围，否则显示全部图形
 */
fun IViewHelper.zoomDraw() {
    // An empty drawing zooms to a fixed model window built from these constants. Otherwise the
    // view zooms to the extent of all shapes.
    if (this.isEmptyDraw()) {
        zoomToModel(-1000f, -1000f, 2000f, 2000f)
    } else {
        zoomToExtent(100f)
    }
}


fun IViewHelper.isEmptyDraw(): Boolean {
    // A null coreView counts as an empty drawing.
    return (this.coreView()?.shapeCount ?: 0) == 0
}

fun IViewHelper.shapeToTop(shapeId: Int) {
    // A clone of the shape is appended to the current shape list and the original is removed, so
    // the same content ends up last in the list. The change runs between setContextEditing(true)
    // and setContextEditing(false).
    setContextEditing(true)
    val shape = cmdView().doc().currentShapes.findShape(shapeId)

    cmdView().doc().currentShapes.addShape(shape.cloneShape())
    cmdView().removeShape(shape)

    cmdView().regenAll(true)
    setContextEditing(false)
}

/**
 * @param pathName 模板文件路径（不包括后缀名）
 * @return 是否保存成功
 */
fun IViewHelper.saveTemplate(pathName: String): Boolean {
    // The dummy view has the same size as the real view, so the PNG matches its proportions. The
    // real document is left unchanged.
    val viewHelper = ViewFactory.createHelper()
    viewHelper.createDummyView(getContext(), view.width, view.height)
    viewHelper.cmdView().doc().currentShapes.copyShapes(cmdView().doc().currentShapes)
    viewHelper.zoomToExtent(100f)
    viewHelper.setBackgroundColor(Color.WHITE)
    // && short-circuits: if saving the .vg file fails, no PNG is exported. The helper is closed
    // before the result is returned.
    val result = viewHelper.saveToFile("$pathName.vg") && viewHelper.exportPNG("$pathName.png", false)
    viewHelper.close()
    return result

}

fun IViewHelper?.setOnlyEraseDot(isDot: Boolean) {
    this?.setOption("onlyEraseDot", isDot) // 橡皮擦时只删除点
}

/**
 * 调整文本到指定尺寸
 */
fun IViewHelper.changeTextSize(size: Float) {
    // A null selectedIds skips the loop. The view is regenerated once, after all selected shapes
    // are scaled.
    selectedIds?.forEach {
        val shape = cmdView().shapes().findShape(it)
        scaleTextShape(this, shape, size)
    }
    cmdView().regenAll(true)
}


/**
 * Only note shapes and groups are changed. A note's rect is rebuilt around its current center with
 * height size and width displayWidth × size / 2. Group children are handled recursively with
 * cloneFirst false, so they are edited in place inside the already cloned group, and only the
 * top-level clone goes to updateShape.
 */
private fun scaleTextShape(helper: IViewHelper, shape0: MgShape, size: Float, cloneFirst: Boolean = true) {
    var shape = shape0
    if (shape.isKindOf(MgShapeType.kMgShapeNote.swigValue())) {
        if (cloneFirst) {
            shape = shape.cloneShape()
        }
        val note = MgNote.cast(shape.shape())
        val leftPoint = note.rect.leftTop()
        // Example: with displayWidth 8 and size 10, the half-width is 8 / 2 × 10 / 2 = 20, so x
        // runs from center − 20 to center + 20 and y from center + 5 to center − 5.
        leftPoint.x = note.rect.center().x - (note.text.displayWidth() / 2f * size) / 2f
        leftPoint.y = note.rect.center().y + (size / 2.0f)
        val rightPoint = note.rect.rightBottom()
        rightPoint.x = note.rect.center().x + (note.text.displayWidth() / 2f * size) / 2f
        rightPoint.y = note.rect.center().y - (size / 2.0f)
        // The first point has the larger y value (center + size/2), and the second point has the
        // smaller one.
        note.setRect2P(leftPoint, rightPoint)
        if (cloneFirst) {
            helper.cmdView().shapes().updateShape(shape)
        }
    } else if (shape.isKindOf(MgGroup.Type())) {
        if (cloneFirst) {
            shape = shape.cloneShape()
        }
        val group = MgGroup.cast(shape.shape())
        group.shapes().let {
            // Each child is fetched by index from group.shapes() and scaled without being cloned
            // again.
            for (i in 0 until it.shapeCount) {
                val shapeC = group.shapes().getShapeAtIndex(i)
                scaleTextShape(helper, shapeC, size, false)
            }
        }
        if (cloneFirst) {
            helper.cmdView().shapes().updateShape(shape)
        }
    }
}


/**
 * The extension selectShape compiles to the same static JVM signature (IViewHelper, int) in this
 * file's class, so this wrapper needs a different JVM name.
 */
@JvmName("selectShapeOf")
fun selectShape(helper: IViewHelper, shapeId: Int) = helper.selectShape(shapeId)

private fun String.displayWidth() = getDisplayWidth(this)

/**
 * 选中指定id图形
 */
fun IViewHelper.selectShape(shapeId: Int) {
    // The selection is cleared, then only shapeId is added. The cancel action is then dispatched
    // with the same motion.
    val cmds = cmdView().cmds()
    cmds.selection.resetSelection(cmdView().motion())
    cmds.selection.addSelection(cmdView().motion(), shapeId)
    cmds.actionDispatcher.doAction(cmdView().motion(), MgContextAction.kMgActionCancel.swigValue())
}


/**
 * 添加图元
 * @param content 图元内容可多个
 * @param moveToCenter 是否将图形移动到屏幕中心，否的话缩放显示全部图形
 */
fun IViewHelper.addShapes(content: String, moveToCenter: Boolean) {
    // A 1×1 dummy view is enough because it only parses content and reports its shapes and extent.
    val viewHelper = ViewFactory.createHelper()
    viewHelper.createDummyView(getContext(), 1, 1)
    viewHelper.setContent(content)
    val shapes = viewHelper.cmdView().doc().currentShapes

    //图形中心到屏幕中心的偏移
    val center = viewHelper.cmdView().doc().extent.center()
    // The offset is the view box center minus the content's extent center. For example, a box
    // center (540, 960) and an extent center (40, 60) give the offset (500, 900).
    val offD = Vector2d(
        (viewBox.exactCenterX() - center.x), (viewBox.exactCenterY() - center.y)
    )

    val selectShapes = cmdView().shapes()
    // Zero parsed shapes only shows a toast. One shape is added directly without cloning and then
    // selected. Several shapes are each cloned before being added, and none of them is selected.
    // In every case the temporary helper is closed at the end.
    when (shapes.shapeCount) {
        0 -> {
            ToastUtils.showShort("模板文件无效")
        }
        1 -> {
            if (moveToCenter) {
                shapes.lastShape.shape().offset(offD, -1)
            }
            selectShapes.addShapeDirect(shapes.lastShape)
            cmdView().regenAll(true)
            if (!moveToCenter) zoomToExtent(100f)

            // The id is read from the temporary helper's lastShape after it has been added to this
            // view.
            val last = shapes.lastShape
            selectShape(last.id)

        }
        else -> {
            val shapeIterator = MgShapeIterator(shapes)
            while (shapeIterator.hasNext()) {
                val next: MgShape = shapeIterator.next.cloneShape()
                if (moveToCenter) {
                    next.shape().offset(offD, -1)
                }
                selectShapes.addShape(next)
            }
            cmdView().regenAll(true)
            if (!moveToCenter) zoomToExtent(100f)
        }
    }

    viewHelper.close()
}

/**
 * 保存为png, vg, svg文件
 */
fun IViewHelper.saveElse(
    pathName: String, unit: Double, pageWidth: Double, pageHeight: Double
): Boolean {
    // The .vg and .png files are written from this helper itself, while the SVG comes from a dummy
    // copy zoomed to its extent. && short-circuits, so a failure stops the later files from being
    // written.
    val viewHelper = ViewFactory.createHelper()
    viewHelper.createDummyView(getContext(), view.width, view.height)
    viewHelper.setContent(this.getContent())
    viewHelper.zoomToExtent(100f)
    val result = (
            this.saveToFile("$pathName.vg")
                    && this.exportPNG("$pathName.png", false)
                    && viewHelper.exportSVG(
                "$pathName.svg",
                unit,
                pageWidth,
                pageHeight,
                0f
            )
            )
    viewHelper.close()
    return result
}

/**
 * 将选中的图形导出为png和vg文件
 */
fun IViewHelper.exportSelect(
    pathName: String
): Boolean {
    // Returns false when nothing is selected. Otherwise the selected shapes are placed into a
    // 600×700 dummy view and zoomed to their extent.
    if (selectedIds != null && selectedIds.isNotEmpty()) {
        //新建一个helper 用来保存
        val helper = ViewFactory.createHelper()
        helper.createDummyView(getContext(), 600, 700)

        // 将选中的图形复制到新建的视图中
        val selectShapes = helper.cmdView().shapes()
        selectedIds.forEach {
            selectShapes.addShape(cmdView().shapes().findShape(it))
        }
        helper.cmdView().regenAll(true)
        helper.zoomToExtent(100f)
        helper.setBackgroundColor(Color.WHITE)
        // The PNG written by ImageUtils does not affect the return value. Only the .vg save
        // decides the result.
        ImageUtils.save(helper.snapshot(false), "$pathName.png", Bitmap.CompressFormat.PNG, true)
        val result = (helper.saveToFile("$pathName.vg"))
        helper.close()
        return result
    } else {
        return false
    }

}


/**
 * Like selectShapeOf, this wrapper would clash with the extension's static JVM signature
 * (IViewHelper, MgShape, MgShape, boolean) without a distinct name.
 */
@JvmName("splitSplinesOf")
fun splitSplines(view: IViewHelper, shape0: MgShape, shape1: MgShape, silent: Boolean) =
    view.splitSplines(shape0, shape1, silent)

/**
 * These two properties wrap the BezierPair methods so the index cases below can read them as
 * properties.
 */
private val BezierPair.isMidIntersection: Boolean get() = isMidIntersection()

private val BezierPair.isInFirstHalf: Boolean get() = isInFirstHalf()

/**
 * 用两条曲线的交点打断曲线shape1
 * @param shape0 交点所在曲线
 * @param shape1 被打断的曲线
 * @param silent 为true时不提示打断失败
 * @return 是否曲线成功打断
 */
fun IViewHelper.splitSplines(
    shape0: MgShape, shape1: MgShape, silent: Boolean = false
): Boolean {
    val line0 = MgSplines.cast(shape0.shape())
    val line1 = MgSplines.cast(shape1.shape())
    // A shape that cannot be cast to MgSplines makes the split fail without a toast.
    if (line0 == null || line1 == null) {
        return false
    }
    val firstPointCount = line0.pointCount
    val secondPointCount = line1.pointCount
    val pointA = mutableListOf<Point2d>().apply {
        for (i in 0 until firstPointCount) {
            val pointV = line0.getPoint(i)
            add(pointV)
        }
    }
    val pointB = mutableListOf<Point2d>().apply {
        for (i in 0 until secondPointCount) {
            val pointV = line1.getPoint(i)
            add(pointV)
        }
    }
    // Each curve needs at least three points to build segments. Otherwise the function returns
    // false without a toast, even when silent is false.
    if (pointA.size < 3 || pointB.size < 3) {
        return false
    }
    // A closed curve is segmented with toSmoothSegments and an open one with toBezierSegments.
    val curveA = if (line0.isClosed) BezierMath.toSmoothSegments(pointA) else BezierMath.toBezierSegments(pointA)
    val curveB = if (line1.isClosed) BezierMath.toSmoothSegments(pointB) else BezierMath.toBezierSegments(pointB)
    val intersections = mutableListOf<Point2d>()
    // Every segment of curve A is tested against every segment of curve B. Each pair that
    // intersects keeps both indices and both point lists.
    val pairs = curveA.mapIndexedNotNull { i, pts ->
        //验证曲线AB是否有交点
        curveB.mapIndexedNotNull { j, qts ->
            when {
                BezierMath.intersects(pts, qts) -> BezierPair(i, j, pts, qts)
                else -> null
            }
        }
    }.flatten()
    // findIntersection can return null, and those pairs are dropped at the filter below. The
    // number of points collected in intersections is what the failure toast reports.
    pairs.forEach { pair ->
        // 寻找线段中的交点
        val intersection = BezierMath.findIntersection(pair)
        intersection?.let {
            //记录下交点位置
            pair.intersection = intersection
            intersections.add(intersection.point)
        }
    }
    //筛选出有交点的分段
    val intersectionPairs = pairs.filter { it.intersection != null }
    // For a closed curve B, each level is shifted forward by 3 and wrapped once. For example, with
    // 8 segments, level 6 becomes 9 and then 1.
    if (line1.isClosed) {
        intersectionPairs.forEach {
            it.apply {
                level += 3 //level加3
                if (level >= curveB.size) {
                    level -= curveB.size
                }
            }
        }
    }
    // The split needs exactly two crossing pairs. Any other count fails, with a toast unless
    // silent is true.
    if (intersectionPairs.size == 2) {
        //存在两个交点时打断曲线B
        val order = (intersectionPairs.first().level <= intersectionPairs.last().level)
        val balance = if (order) intersectionPairs.first() else intersectionPairs.last() //前面的交点-a
        val rear = if (order) intersectionPairs.last() else intersectionPairs.first()  //后面的交点-b
        val balancePoint = balance.intersection!!.point
        val rearPoint = rear.intersection!!.point

        val bounds = RectF()
        // 曲线B的点分为三段：[0, lowA]、[lowB, highB]、[highA, 末尾]
        var lowA: Int
        var lowB: Int
        var highA: Int
        var highB: Int
        // The bounds decide which points of B go into each piece. Example with both crossings
        // mid-segment, balance level 2 and rear level 5: front points are 0..2, middle points are
        // 3..5, and back points start at 6. Otherwise a crossing not in the first half moves its
        // bound up by one.
        when {
            balance.isMidIntersection && rear.isMidIntersection -> {
                lowA = balance.level
                lowB = balance.level + 1
                highB = rear.level
                highA = rear.level + 1
            }
            balance.isMidIntersection -> {
                lowA = balance.level
                lowB = lowA + 1
                highB = rear.level + if (rear.isInFirstHalf) 0 else 1
                highA = highB + 1
            }
            rear.isMidIntersection -> {
                lowA = balance.level + if (balance.isInFirstHalf) 0 else 1
                lowB = lowA + 1
                highB = rear.level
                highA = highB + 1
            }
            else -> {
                lowA = balance.level + if (balance.isInFirstHalf) 0 else 1
                lowB = lowA + 1
                highB = rear.level + if (rear.isInFirstHalf) 0 else 1
                highA = highB + 1
            }
        }
        var intercept1: MgShape? = null
        var intercept2: MgShape? = null
        var intercept3: MgShape? = null

        // Each piece takes an intersection point as a shared endpoint, so the pieces meet exactly
        // at the crossings.
        val frontA = pointB.filterIndexed { index, _ -> index <= lowA }.toMutableList().apply {
            add(balancePoint)
        }
        val middle = pointB.filterIndexed { index, _ -> index in lowB..highB }.toMutableList().apply {
            add(0, balancePoint)
            add(rearPoint)
        }
        val behindA = pointB.filterIndexed { index, _ -> index >= highA }.toMutableList().apply {
            add(0, rearPoint)
        }
        // The context is a copy of shape1's context, so new pieces keep its style. setLineStyle(1)
        // then applies only to pieces created after that call.
        val context = GiContext(shape1.context())

        if (line1.isClosed) {//曲线B是闭合曲线
            // For a closed B, the back piece runs from the rear crossing through the end of the
            // list and wraps into the front points up to the balance crossing. No third piece is
            // created in this case.
            behindA.addAll(frontA)//最后部分曲线 = 尾 + 前部分曲线
            //用曲线A构建区域
            val path = Path()
            // Curve A is traced as quadratic segments: each segment's second point is the control
            // point and its last point is the end point. The path's bounds, truncated to integers,
            // clip the region.
            path.moveTo(curveA.first().first().x, curveA.first().first().y)
            curveA.forEach { list ->
                path.quadTo(
                    list[1].x,
                    list[1].y,
                    list.last().x,
                    list.last().y
                )
            }
            path.computeBounds(bounds, true)
            val region = Region()
            region.setPath(path, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
            //判断曲线B的起点是否在该区域内
            if (region.contains(pointB.first().x.toInt(), pointB.first().y.toInt())) {
                intercept1 = createSplines(middle, false, context)
                //之后创建的曲线使用线型1
                context.setLineStyle(1)
                intercept2 = createSplines(behindA, false, context)
            } else {
                intercept2 = createSplines(behindA, false, context)
                //之后创建的曲线使用线型1
                context.setLineStyle(1)
                intercept1 = createSplines(middle, false, context)
            }
        } else {//曲线B不闭合
            // For an open curve, the front and back pieces keep shape1's style, and the middle
            // piece between the two crossings is drawn with line style 1.
            intercept3 = createSplines(frontA, false, context)
            intercept2 = createSplines(behindA, false, context)
            //中间段使用线型1
            context.setLineStyle(1)
            intercept1 = createSplines(middle, false, context)
        }
        // The old shape, its spline, and the three pieces are handed over together (intercept3 is
        // null for a closed curve). The function returns true once the runnable is queued.
        combineRegen(ShapeSwapRunnable(this, silent, shape1, line1, intercept3, intercept1, intercept2))
        return true
    } else {
        if (!silent) {
            ToastUtils.showShort("交点${intersections.size}个,打断失败")
        }
        return false
    }
}
