/*
 * Builds the drawing screen's popups and its color picker as extensions on ShareDrawActivity. Each
 * popup sets its layout, animation and focus, then createPopup builds it, and it is shown anchored
 * to the activity's flDraw view. The shape popup routes icon taps to a caller-supplied listener.
 * The other builders return the popup or dialog so the caller can wire its contents.
 */
package com.dorrotec.draw.ui.share

import android.widget.FrameLayout
import android.widget.ImageView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.setAllOnClickListeners
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.zyyoona7.lib.EasyPopup

/**
 * Each of the seven shape icons shares one DrawSettingSelectListener. A tap passes the listener an
 * Int, and only after that is the popup dismissed.
 */
fun ShareDrawActivity.showDrawSetting(listener: (Int) -> Unit) {
    EasyPopup(this).apply {
        setContentView(R.layout.draw_pop_draw_setting)
        setAnimationStyle(R.style.pop_anim_bottom)
        setFocusAndOutsideEnable(true)
        createPopup()
        showAtAnchorView(findViewCached(R.id.flDraw) as FrameLayout, 4, 0, 0, 0)
        // The content view is read after createPopup and showing, and the icon lookups use it.
        val dialogContentView = getContentView()
        //设置Item点击监听
        arrayOf<ImageView>(
            dialogContentView.findViewById(R.id.ivDrawDot),
            dialogContentView.findViewById(R.id.ivDrawLine),
            dialogContentView.findViewById(R.id.ivDrawSplines),
            dialogContentView.findViewById(R.id.ivDrawRect),
            dialogContentView.findViewById(R.id.ivDrawPolygon),
            dialogContentView.findViewById(R.id.ivDrawCircle2p),
            dialogContentView.findViewById(R.id.ivDrawEllipse)
        ).setAllOnClickListeners(
            DrawSettingSelectListener(dialog = this, activity = this@showDrawSetting, listener = listener)
        )
    }
}

/**
 * action runs on the popup after createPopup and before showing, so the caller can find views and
 * attach listeners in the content view before it appears. The popup is then returned to the
 * caller.
 */
fun ShareDrawActivity.showPaintSetting(action: EasyPopup.() -> Unit): EasyPopup = EasyPopup(this).apply {
        setContentView(R.layout.draw_pop_paint_setting)
        setAnimationStyle(R.style.pop_anim_bottom)
        setFocusAndOutsideEnable(true)
        createPopup()
        action()
        showAtAnchorView(findViewCached(R.id.flDraw) as FrameLayout, 4, 0, 0, 0)
    }

/**
 * Same setup as the paint popup, but with the top animation and different anchor placement
 * arguments, and with no caller hook before showing.
 */
fun ShareDrawActivity.showMore(): EasyPopup = EasyPopup(this).apply {
        setContentView(R.layout.draw_pop_more)
        setAnimationStyle(R.style.pop_anim_top)
        setFocusAndOutsideEnable(true)
        createPopup()
        showAtAnchorView(findViewCached(R.id.flDraw) as FrameLayout, 3, 4, 0, 0)
    }

/**
 * Opens a presets-type picker that starts at currentColor, with an alpha slider and custom colors
 * allowed. It is shown on the activity's fragmentManager under the tag COLOR_LINE, and the dialog
 * is returned after it is shown.
 */
fun ShareDrawActivity.showColorPicker(currentColor: Int): ColorPickerDialog = ColorPickerDialog.newBuilder()
    .apply {
        setDialogType(ColorPickerDialog.TYPE_PRESETS)
        setDialogTitle(R.string.pick_line_color)
        setShowAlphaSlider(true)
        setColor(currentColor)
        setPresetsButtonText(R.string.local_color)
        setCustomButtonText(R.string.diy_color)
        setSelectedButtonText(R.string.select)
        setAllowCustom(true)
    }
    .create()
    .apply { this.show(this@showColorPicker.fragmentManager, "COLOR_LINE") }
