/*
 * Gives DrawFragment's names to the objects and functions that do the work. Type aliases rename
 * listener, provider and runnable classes, and top-level vals bind shared instances once. One-line
 * functions forward a helper or fragment to an extension in annotation/, edit/ or this package.
 * Nothing here keeps state, so each call behaves exactly like the target it names.
 */
package com.dorrotec.draw.ui.draw

import android.support.v4.app.Fragment
import android.view.View
import com.dorrotec.draw.annotation.addDot
import com.dorrotec.draw.annotation.addStandardExpl
import com.dorrotec.draw.annotation.changeLegendScale
import com.dorrotec.draw.annotation.findDrawName
import com.dorrotec.draw.annotation.getRecommendScale
import com.dorrotec.draw.annotation.insertScale
import com.dorrotec.draw.edit.createDot
import com.dorrotec.draw.edit.disableSnap
import com.dorrotec.draw.edit.enableBasicSnap
import com.dorrotec.draw.edit.enableSnap
import com.dorrotec.draw.edit.getAngle
import com.dorrotec.draw.edit.isEmptyDraw
import com.dorrotec.draw.edit.saveElse
import com.dorrotec.draw.edit.selectNull
import com.dorrotec.draw.edit.setNotClickSelect
import com.dorrotec.draw.edit.shapeToTop
import com.dorrotec.draw.edit.splitCrossSplines
import com.zyyoona7.lib.EasyPopup
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgShape

/*
 * The names DrawFragment calls, joined to the helpers beside it and to the drawing functions of
 * annotation/ and edit/ that do the work.
 */

/** The fragment's view; the support library's Fragment has no requireView. */
internal fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

/**
 * Aliases only rename: constructing DrawTypeInitializer builds a DrawTypeProvider, and the same
 * holds for each alias down to LayerSwitchRunnable.
 */
internal typealias DrawTypeInitializer = DrawTypeProvider
internal typealias MenuUndoInitializer = UndoMenuItemProvider
internal typealias MenuRedoInitializer = RedoMenuItemProvider
internal typealias CommandButtonsInitializer = DrawSettingButtonsProvider
internal typealias DrawSettingChangeListener = ToolSelectionHandler
internal typealias DrawTextTouchListener = TextAnnotationTouchListener
internal typealias ExportResultHandler = ExportDrawHandler
internal typealias MoreMenuClickListener = DrawMenuClickHandler
/** Acts while the project tab is checked, so it is the module tab's listener (and the reverse). */
internal typealias ModuleTemplateTabListener = ProjectTemplateClickListener
internal typealias ProjectTemplateTabListener = ModuleTemplateClickListener
internal typealias TemplateClickListener = SampleItemClickListener
internal typealias TemplateAdapter = DrawImportAdapter
/**
 * ExitSaveAction and ExportCancelAction resolve to ResetStateAction and FinishActivityAction, so
 * edit those classes to change what exit and cancel do.
 */
internal typealias ExitSaveAction = ResetStateAction
internal typealias ExportCancelAction = FinishActivityAction
internal typealias ScaleInitRunnable = LoadDocRunnable
internal typealias LoadSampleRunnable = LoadFileRunnable
internal typealias NewDrawRunnable = ResetDocRunnable
internal typealias LayerSwitchRunnable = LayerSwitchTask

/**
 * Top-level vals are read once when this file's class is initialised, so every use shares the same
 * instance.
 */
internal val SnapIconArrInitializer = SnapIconsProvider.instance
internal val ViewHelperInitializer = ViewHelperFactory.instance
/**
 * Both image-replace listeners are the same AlwaysTrueCallback object.
 */
internal val RotatedImageReplaceListener = AlwaysTrueCallback
internal val ImageReplaceListener = AlwaysTrueCallback
internal val EventUploadSuccess = NoOpStringConsumer.instance

internal fun addDot(helper: IViewHelper, x: Float, y: Float) = helper.addDot(x, y)
internal fun getDrawName(helper: IViewHelper) = helper.findDrawName()
/**
 * The Boolean that reaches action comes from insertScale; ShareNames' addScaleBar calls the same
 * function with an empty callback.
 */
internal fun prepareSave(helper: IViewHelper, action: (Boolean) -> Unit) = helper.insertScale(action)
internal val IViewHelper.recommendZKBScale get() = getRecommendScale()
internal fun setLegendScale(helper: IViewHelper, scale: Int) = helper.changeLegendScale(scale)
/**
 * The attach levels map as 1 to disableSnap, 2 to enableSnap and 3 to enableBasicSnap; disableSnap
 * below makes the same call as level 1.
 */
internal fun applyAttach1(helper: IViewHelper) = helper.disableSnap()
internal fun applyAttach2(helper: IViewHelper) = helper.enableSnap()
internal fun applyAttach3(helper: IViewHelper) = helper.enableBasicSnap()
internal fun createDot(helper: IViewHelper, x: Float, y: Float) = helper.createDot(x, y)
internal fun disableSnap(helper: IViewHelper) = helper.disableSnap()
internal fun isDrawEmpty(helper: IViewHelper) = helper.isEmptyDraw()
internal fun setHandMode(helper: IViewHelper, enabled: Boolean) = helper.setNotClickSelect(enabled)
/**
 * The four popup functions take the fragment only to call its same-named extension on it.
 */
internal fun createMorePopup(fragment: Fragment) = fragment.showMore()
internal fun showDrawSetting(fragment: Fragment, listener: (Int) -> Unit) = fragment.showDrawSetting(listener)
internal fun showPaintSetting(fragment: Fragment, action: EasyPopup.() -> Unit) = fragment.showPaintSetting(action)
internal fun showColorPicker(fragment: Fragment, color: Int) = fragment.showColorPicker(color)
internal fun showStandardExplDialog(helper: IViewHelper) = helper.addStandardExpl()
internal fun clearSelection(helper: IViewHelper) = helper.selectNull()
internal fun saveAllFormats(helper: IViewHelper, pathName: String, unit: Double, x: Double, y: Double) =
        helper.saveElse(pathName, unit, x, y)
/**
 * The getter of a property named isDrawEmpty would compile to isDrawEmpty(IViewHelper). That
 * clashes with the function of the same name above, hence the renamed JVM getter.
 */
@get:JvmName("getDrawEmpty")
internal val IViewHelper.isDrawEmpty get() = isEmptyDraw()
internal fun splitCrossSplines(helper: IViewHelper) = helper.splitCrossSplines()
internal fun moveShapeToTop(helper: IViewHelper, shapeId: Int) = helper.shapeToTop(shapeId)
/**
 * updater is handed to getAngle unchanged, and its three arguments come from that function.
 */
internal fun updateAngle(shape: MgShape, motion: MgMotion, updater: (Int, Float, Float) -> Unit) =
        shape.getAngle(motion, updater)
/**
 * Hands back the fragment's presenter itself; no separate store is created.
 */
internal fun templateDao(fragment: DrawFragment) = fragment.presenter
