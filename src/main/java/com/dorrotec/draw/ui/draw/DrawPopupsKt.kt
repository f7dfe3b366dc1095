/*
 * Builds the drawing screen's popups and the line color picker as Fragment extensions, anchoring
 * the popups to the R.id.flDraw frame of the fragment's view, so they can only be called while
 * that view exists, since requireView throws otherwise. Each popup is created with createPopup
 * before it is shown. showDrawSetting wires its own clicks, showPaintSetting lets the caller
 * configure the popup, and showMore and showColorPicker return what they show.
 */
package com.dorrotec.draw.ui.draw

import android.support.v4.app.Fragment
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorrotec.draw.R
import com.dorrotec.draw.helper.setAllOnClickListeners
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.zyyoona7.lib.EasyPopup

fun Fragment.showDrawSetting(listener: (Int) -> Unit) {
    EasyPopup(context).apply {
        setContentView(R.layout.draw_pop_draw_setting)
        setAnimationStyle(R.style.pop_anim_bottom)
        setFocusAndOutsideEnable(true)
        createPopup()
        showAtAnchorView(requireView().findViewById<FrameLayout>(R.id.flDraw), 4, 0, 0, 0)
        val contentView = getContentView()
        // All seven shape icons share one PopupItemSelectAction, which forwards the Int it is
        // given to listener and only then dismisses this popup.
        setAllOnClickListeners(arrayOf(
                contentView.findViewById<ImageView>(R.id.ivDrawDot),
                contentView.findViewById<ImageView>(R.id.ivDrawLine),
                contentView.findViewById<ImageView>(R.id.ivDrawSplines),
                contentView.findViewById<ImageView>(R.id.ivDrawRect),
                contentView.findViewById<ImageView>(R.id.ivDrawPolygon),
                contentView.findViewById<ImageView>(R.id.ivDrawCircle2p),
                contentView.findViewById<ImageView>(R.id.ivDrawEllipse)
        ), PopupItemSelectAction(this, this@showDrawSetting, listener))
    }
}

fun Fragment.showPaintSetting(
        action: EasyPopup.() -> Unit
) = EasyPopup(context).apply {
    setContentView(R.layout.draw_pop_paint_setting)
    setAnimationStyle(R.style.pop_anim_bottom)
    setFocusAndOutsideEnable(true)
    createPopup()
    // The caller's block runs after createPopup and before the popup is shown, so it can bind
    // listeners on the content view before the popup becomes visible.
    action()
    showAtAnchorView(requireView().findViewById<FrameLayout>(R.id.flDraw), 4, 0, 0, 0)
}

fun Fragment.showMore() = EasyPopup(context).apply {
    setContentView(R.layout.draw_pop_more)
    setAnimationStyle(R.style.pop_anim_top)
    setFocusAndOutsideEnable(true)
    createPopup()
    showAtAnchorView(requireView().findViewById<FrameLayout>(R.id.flDraw), 3, 4, 0, 0)
}

/**
 * The dialog is shown under the tag "COLOR_LINE" on the activity's framework fragmentManager, so
 * requireActivity throws if the fragment is not attached.
 */
fun Fragment.showColorPicker(color: Int) = ColorPickerDialog.newBuilder()
        .run {
            setDialogType(ColorPickerDialog.TYPE_PRESETS)
            setDialogTitle(R.string.pick_line_color)
            setShowAlphaSlider(true)
            setColor(color)
            setPresetsButtonText(R.string.local_color)
            setCustomButtonText(R.string.diy_color)
            setSelectedButtonText(R.string.select)
            setAllowCustom(true)
            create()
        }.apply { show(this@showColorPicker.requireActivity().fragmentManager, "COLOR_LINE") }
