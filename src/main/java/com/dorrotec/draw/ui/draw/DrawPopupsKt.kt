package com.dorrotec.draw.ui.draw

import android.support.v4.app.Fragment
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.setAllOnClickListeners
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.zyyoona7.lib.d_2

/**
 * Shows the shape popup anchored to flDraw. All seven shape icons share one PopupItemSelectAction,
 * which forwards to listener.
 */
fun Fragment.showDrawSetting(listener: (Int) -> Unit) {
    d_2(context).apply {
        b(R.layout.draw_pop_draw_setting)
        a(R.style.pop_anim_bottom)
        a(true)
        a()
        a(requireView().findViewById<FrameLayout>(R.id.flDraw), 4, 0, 0, 0)
        // The content view is read after the popup is anchored, and the item listeners are
        // attached to that view.
        val contentView = c()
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
        action: d_2.() -> Unit
) = d_2(context).apply {
    b(R.layout.draw_pop_paint_setting)
    a(R.style.pop_anim_bottom)
    a(true)
    a()
    // The caller's setup runs before the popup is anchored to flDraw.
    action()
    a(requireView().findViewById<FrameLayout>(R.id.flDraw), 4, 0, 0, 0)
}

fun Fragment.showMore() = d_2(context).apply {
    b(R.layout.draw_pop_more)
    a(R.style.pop_anim_top)
    a(true)
    a()
    a(requireView().findViewById<FrameLayout>(R.id.flDraw), 3, 4, 0, 0)
}

/**
 * Builds the picker and shows it at once through the activity's fragment manager under the tag
 * "COLOR_LINE", then returns the dialog.
 */
fun Fragment.showColorPicker(color: Int) = ColorPickerDialog.newBuilder()
        .run {
            e(1)
            d(R.string.pick_line_color)
            b(true)
            a(color)
            f(R.string.local_color)
            c(R.string.diy_color)
            g(R.string.select)
            c(true)
            create()
        }.apply { show(this@showColorPicker.requireActivity().fragmentManager, "COLOR_LINE") }
