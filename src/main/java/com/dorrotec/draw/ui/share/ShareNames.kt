/*
 * Maps the share code's names onto existing members. DrawPaths and DrawOptions constants get
 * function or property getters, and the dot and project stores and DotAddActivity get call-style
 * wrappers. DrawView fields get setter functions, IViewHelper operations get plain and extension
 * forwards, and the click helpers come as overloads told apart by JvmName. No wrapper holds state,
 * so each call acts exactly as its target.
 */
package com.dorrotec.draw.ui.share

import android.app.Activity
import android.graphics.RectF
import android.view.View
import android.widget.SeekBar
import com.dorrotec.draw.annotation.DrawOptions
import com.dorrotec.draw.annotation.addA
import com.dorrotec.draw.annotation.addA1
import com.dorrotec.draw.annotation.addCompass
import com.dorrotec.draw.annotation.addDot
import com.dorrotec.draw.annotation.addOrChangeLegend
import com.dorrotec.draw.annotation.addStandardExpl
import com.dorrotec.draw.annotation.changeLegendScale
import com.dorrotec.draw.annotation.hasTagShape
import com.dorrotec.draw.annotation.importLegend
import com.dorrotec.draw.annotation.insertScale
import com.dorrotec.draw.annotation.modifyLegend
import com.dorrotec.draw.api.UserApi
import com.dorrotec.draw.api.uploadUserBehaviorInfo
import com.dorrotec.draw.click.setOnSeekBarChangeListener
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.EventBean
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.data.prefs.DotStore
import com.dorrotec.draw.edit.createDot
import com.dorrotec.draw.edit.disableSnap
import com.dorrotec.draw.edit.enableBasicSnap
import com.dorrotec.draw.edit.enableSnap
import com.dorrotec.draw.edit.exportSelect
import com.dorrotec.draw.edit.getAngle
import com.dorrotec.draw.edit.isEmptyDraw
import com.dorrotec.draw.edit.saveElse
import com.dorrotec.draw.edit.saveTemplate
import com.dorrotec.draw.edit.selectNull
import com.dorrotec.draw.edit.setNotClickSelect
import com.dorrotec.draw.edit.setOnlyEraseDot
import com.dorrotec.draw.edit.shapeToTop
import com.dorrotec.draw.edit.splitCrossSplines
import com.dorrotec.draw.edit.zoomDraw
import com.dorrotec.draw.ui.dot.DotAddActivity
import com.dorrotec.draw.ui.draw.DrawImportAdapter
import com.dorrotec.draw.view.DrawView
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgShape

// The names the ui/share code calls, each joined to the function or value that holds the job.

typealias DrawSampleAdapter = DrawImportAdapter

/**
 * Each path getter returns its constant unchanged; the DrawPaths receiver only scopes the name.
 */
internal fun DrawPaths.getSd() = SD
internal fun DrawPaths.getDrawImage() = DRAW_IMAGE
internal fun DrawPaths.getApp() = APP
internal fun DrawPaths.getDrawCache() = DRAW_CACHE
internal fun DrawPaths.getDrawUndo() = DRAW_UNDO
/**
 * undoMode and getDrawUndo both return DRAW_UNDO.
 */
internal fun DrawPaths.undoMode() = DRAW_UNDO
internal val DrawPaths.drawOther get() = DRAW_OTHER
internal val DrawPaths.templateProject get() = TEMPLATE_PROJECT
internal val DrawPaths.templateModule get() = TEMPLATE_MODULE

internal fun DrawOptions.getLineWidthArr() = LINE_WIDTH_ARR
/**
 * The getter of lineWidthArr would compile to getLineWidthArr(DrawOptions) and clash with the
 * function above, so its JVM name is changed.
 */
internal val DrawOptions.lineWidthArr @JvmName("lineWidthArr") get() = LINE_WIDTH_ARR
internal val DrawOptions.textSizeArr get() = TEXT_SIZE_ARR
/**
 * lineStyles reads LINE_STYLE_ARR, whose name differs from the property's.
 */
internal val DrawOptions.lineStyles get() = LINE_STYLE_ARR

internal fun DotStore.getDots() = dots
internal fun CurrentProjectHolder.getCurrentProject() = currentProject

/**
 * Keeps startForResult as the callers' name, passing every argument in order to startForActivity.
 */
internal fun DotAddActivity.Companion.startForResult(
    activity: Activity, requestCode: Int, x: Double, y: Double, drawGuid: String, isTemplate: Boolean
) = startForActivity(activity, requestCode, x, y, drawGuid, isTemplate)

internal fun uploadUserBehaviorInfo(api: UserApi, click: List<EventBean>) = api.uploadUserBehaviorInfo(click)

/**
 * Setter functions for callers that use call form; each writes the DrawView property directly.
 */
internal fun DrawView.setDrawScale(scale: Int) { drawScale = scale }
internal fun DrawView.setCurrentRect(rect: RectF) { currentRect = rect }
internal fun DrawView.setCurrentRatio(ratio: Float) { currentRatio = ratio }

internal fun clearSelection(helper: IViewHelper) = helper.selectNull()
/**
 * The extension and the plain function would both compile to clearSelection(IViewHelper), so one
 * needs a distinct JVM name; isDrawEmptyOf below exists for the same reason.
 */
@JvmName("clearSelectionOf")
internal fun IViewHelper.clearSelection() = selectNull()
internal fun isDrawEmpty(helper: IViewHelper) = helper.isEmptyDraw()
@JvmName("isDrawEmptyOf")
internal fun IViewHelper.isDrawEmpty() = isEmptyDraw()
/**
 * createDot and addDot forward the same coordinates to edit/ and annotation/ respectively.
 */
internal fun createDot(helper: IViewHelper, x: Float, y: Float) = helper.createDot(x, y)
internal fun addDot(helper: IViewHelper, x: Float, y: Float) = helper.addDot(x, y)
internal fun disableSnap(helper: IViewHelper) = helper.disableSnap()
internal fun enableSnap(helper: IViewHelper) = helper.enableSnap()
internal fun enableBasicSnap(helper: IViewHelper) = helper.enableBasicSnap()
/**
 * Both flags go straight to the edit/ functions of the same name.
 */
internal fun setNotClickSelect(helper: IViewHelper, isNot: Boolean) = helper.setNotClickSelect(isNot)
internal fun setOnlyEraseDot(helper: IViewHelper, isDot: Boolean) = helper.setOnlyEraseDot(isDot)
/**
 * The draw scale is applied as the legend scale, the same call that DrawFragmentNames exposes as
 * setLegendScale.
 */
internal fun applyDrawScale(helper: IViewHelper, scale: Int) = helper.changeLegendScale(scale)
internal fun zoomToDrawExtent(helper: IViewHelper) = helper.zoomDraw()
internal fun splitCrossSplines(helper: IViewHelper) = helper.splitCrossSplines()
internal fun moveShapeToTop(helper: IViewHelper, shapeId: Int) = helper.shapeToTop(shapeId)
/**
 * addStandardSquare below makes the same call with the same flag.
 */
internal fun showStandardExplDialog(helper: IViewHelper, withProjectDot: Boolean) = helper.addStandardExpl(withProjectDot)
internal fun saveAllFormats(helper: IViewHelper, pathName: String, unit: Double, pageWidth: Double, pageHeight: Double) =
    helper.saveElse(pathName, unit, pageWidth, pageHeight)
internal fun saveAsTemplate(helper: IViewHelper, pathName: String) = helper.saveTemplate(pathName)
internal fun exportSelectedShapes(helper: IViewHelper, pathName: String) = helper.exportSelect(pathName)
/**
 * The updater goes to getAngle unchanged, as in DrawFragmentNames.
 */
internal fun updateAngle(sp: MgShape, sender: MgMotion, updater: (Int, Float, Float) -> Unit) = sp.getAngle(sender, updater)

/**
 * defaultName may be null and passes through to importLegend unchanged.
 */
internal fun IViewHelper.addLegend(scale: Int, defaultName: String?) = importLegend(scale, defaultName)
internal fun IViewHelper.addLegendToShape(shape: MgShape?, scale: Int) = addOrChangeLegend(shape, scale)
internal fun IViewHelper.hasShapeWithTag(tag: Int) = hasTagShape(tag)
internal fun IViewHelper.addNorthArrow() = addCompass()
internal fun IViewHelper.addStandardSquare(withProjectDot: Boolean) = addStandardExpl(withProjectDot)
/**
 * The empty callback drops insertScale's Boolean result, unlike prepareSave in DrawFragmentNames,
 * which passes it on.
 */
internal fun IViewHelper.addScaleBar() = insertScale { }
/**
 * Left maps to addA1 and right to addA, so swapping them here swaps the baselines for every caller
 * of these two names.
 */
internal fun IViewHelper.addLeftBaseline(scale: Int) = addA1(scale)
internal fun IViewHelper.addRightBaseline(scale: Int) = addA(scale)
/**
 * Arguments reach modifyLegend in the same order: shape, mustExist, name, number, scale, author,
 * date.
 */
internal fun IViewHelper.fillDrawInfo(
    shape: MgShape?, mustExist: Boolean, name: String, number: String, scale: Int, author: String, date: String
) = modifyLegend(shape, mustExist, name, number, scale, author, date)

/** Vararg form of the click helper: the listener receives the clicked view. */
@JvmName("setAllOnClickListenersVararg")
internal fun setAllOnClickListeners(vararg views: View, listener: (View) -> Unit) =
    views.forEach { it.setOnClickListener(listener) }

/** Array form of the click helper: the handler receives the clicked view's id. */
internal fun setAllOnClickListeners(views: Array<out View>, handler: (Int) -> Unit) =
    views.forEach { view -> view.setOnClickListener { handler(it.id) } }

/** Form used with the scale dialog's views, which AlertDialog looks up as nullable. */
@JvmName("setAllOnClickListenersNullable")
internal fun setAllOnClickListeners(vararg views: View?, action: SizeMenuSelector) =
    views.forEach { view -> view?.setOnClickListener { action(it.id) } }

/**
 * Without the JVM name, this extension would compile to the same signature as the array form
 * above; its body resolves to that array form, not to itself.
 */
@JvmName("setAllOnClickListenersOf")
internal fun Array<out View>.setAllOnClickListeners(listener: (Int) -> Unit) = setAllOnClickListeners(this, listener)

/**
 * The listener, and the Int it receives, are handled by the click package's
 * setOnSeekBarChangeListener extension.
 */
internal fun setAllOnSeekBarChanged(seekBar: SeekBar, listener: (Int) -> Unit) = seekBar.setOnSeekBarChangeListener(listener)
