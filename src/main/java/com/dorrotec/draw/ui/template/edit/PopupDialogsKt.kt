package com.dorrotec.draw.ui.template.edit

import android.support.v4.app.Fragment
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.setAllOnClickListeners
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.zyyoona7.lib.d_2

/**
 * Builds the draw-setting popup, anchors it to the flDraw frame and gives all seven shape icons
 * one shared SelectionCallback.
 */
fun Fragment.showDrawSetting(listener: (type: Int) -> Unit) {
    val popup = d_2(context).apply {
        b(R.layout.draw_pop_draw_setting)
        a(R.style.pop_anim_bottom)
        a(true)
        a()
    }
    popup.a(requireView().findViewById<FrameLayout>(R.id.flDraw), 4, 0, 0, 0)
    val contentView = popup.c()

    arrayOf<ImageView>(
            contentView.findViewById(R.id.ivDrawDot),
            contentView.findViewById(R.id.ivDrawLine),
            contentView.findViewById(R.id.ivDrawSplines),
            contentView.findViewById(R.id.ivDrawRect),
            contentView.findViewById(R.id.ivDrawPolygon),
            contentView.findViewById(R.id.ivDrawCircle2p),
            contentView.findViewById(R.id.ivDrawEllipse)
    ).setAllOnClickListeners(SelectionCallback(popup, this, listener))
}

/**
 * Unlike showDrawSetting, action runs on the popup before it is anchored to flDraw, and the popup
 * is returned to the caller.
 */
fun Fragment.showPaintSetting(action: (d_2) -> Unit): d_2 {
    val popup = d_2(context).apply {
        b(R.layout.draw_pop_paint_setting)
        a(R.style.pop_anim_bottom)
        a(true)
        a()
    }
    action(popup)
    popup.a(requireView().findViewById<FrameLayout>(R.id.flDraw), 4, 0, 0, 0)
    return popup
}

/**
 * Opens a color picker seeded with color under the tag "COLOR_LINE" and returns it;
 * requireActivity throws when the fragment is detached.
 */
fun Fragment.showColorPicker(color: Int): ColorPickerDialog {
    val dialog = ColorPickerDialog.newBuilder().apply {
        e(1)
        d(R.string.pick_line_color)
        b(true)
        a(color)
        f(R.string.local_color)
        c(R.string.diy_color)
        g(R.string.select)
        c(true)
    }.a()
    dialog.show(requireActivity().fragmentManager, "COLOR_LINE")
    return dialog
}
