/*
 * Fragment extensions that open the drawing editor's bottom popups and its line color picker.
 * showDrawSetting builds a popup that slides in from the bottom, anchored to the flDraw frame, and
 * sends clicks on its seven shape icons to SelectionCallback along with the popup, fragment and
 * type listener. showPaintSetting lets the caller wire up the popup before it is shown, then
 * returns it. showColorPicker opens a picker that starts on presets and allows alpha and custom
 * colors, starts from the given color, and returns the dialog.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout
import com.dorrotec.draw.R
import com.dorrotec.draw.click.setAllOnClickListeners
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.zyyoona7.lib.EasyPopup

fun Fragment.showDrawSetting(listener: (type: Int) -> Unit) {
    val popup = EasyPopup(context).apply {
        setContentView(R.layout.draw_pop_draw_setting)
        setAnimationStyle(R.style.pop_anim_bottom)
        setFocusAndOutsideEnable(true)
        createPopup()
    }
    // 4 = VerticalGravity.ALIGN_BOTTOM, 0 = HorizontalGravity.CENTER
    popup.showAtAnchorView(requireView().findViewById<FrameLayout>(R.id.flDraw), 4, 0, 0, 0)
    val contentView = popup.contentView

    arrayOf<View>(
            contentView.findViewById(R.id.ivDrawDot),
            contentView.findViewById(R.id.ivDrawLine),
            contentView.findViewById(R.id.ivDrawSplines),
            contentView.findViewById(R.id.ivDrawRect),
            contentView.findViewById(R.id.ivDrawPolygon),
            contentView.findViewById(R.id.ivDrawCircle2p),
            contentView.findViewById(R.id.ivDrawEllipse)
    ).setAllOnClickListeners(SelectionCallback(popup, this, listener))
}

fun Fragment.showPaintSetting(action: (EasyPopup) -> Unit): EasyPopup {
    val popup = EasyPopup(context).apply {
        setContentView(R.layout.draw_pop_paint_setting)
        setAnimationStyle(R.style.pop_anim_bottom)
        setFocusAndOutsideEnable(true)
        createPopup()
    }
    // action runs before the popup is shown, so its listeners and initial values are in place when
    // it appears.
    action(popup)
    popup.showAtAnchorView(requireView().findViewById<FrameLayout>(R.id.flDraw), 4, 0, 0, 0)
    return popup
}

fun Fragment.showColorPicker(color: Int): ColorPickerDialog {
    val dialog = ColorPickerDialog.newBuilder().apply {
        setDialogType(ColorPickerDialog.TYPE_PRESETS)
        setDialogTitle(R.string.pick_line_color)
        setShowAlphaSlider(true)
        setColor(color)
        setPresetsButtonText(R.string.local_color)
        setCustomButtonText(R.string.diy_color)
        setSelectedButtonText(R.string.select)
        setAllowCustom(true)
    }.create()
    // The dialog is shown through the activity's framework fragment manager under the tag
    // COLOR_LINE.
    dialog.show(requireActivity().fragmentManager, "COLOR_LINE")
    return dialog
}
