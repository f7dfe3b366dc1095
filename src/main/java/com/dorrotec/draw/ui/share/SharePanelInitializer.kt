/*
 * Fills in the brush settings popup whenever ToolbarClickHandler asks the activity to show it. It
 * syncs the attach and spline density views, restores the seek bars, labels and line style check
 * from activity fields, and then binds the click and seek listeners. Each listener gets this
 * initializer and the popup, reaching the activity through toolbarHandler and closing the popup
 * when used.
 */
package com.dorrotec.draw.ui.share

import android.support.design.widget.CheckableImageButton
import android.view.View
import android.widget.CheckedTextView
import android.widget.SeekBar
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.setAllOnClickListeners
import com.zyyoona7.lib.EasyPopup

class SharePanelInitializer(
    val toolbarHandler: ToolbarClickHandler
) : (EasyPopup) -> Unit {

    override fun invoke(panelDialog: EasyPopup) {
        bindPanelView(panelDialog)
    }

    /** 初始化画笔设置面板中的各个控件。 */
    fun bindPanelView(panelDialog: EasyPopup) {
        // findViewById inside this block resolves against the object returned by panelDialog.getContentView().
        with(panelDialog.getContentView()) {
            // Both calls receive the popup's content view, so the current attach and density
            // options are shown before any listeners are bound.
            toolbarHandler.activity.updateAttachView(panelDialog.getContentView())
            toolbarHandler.activity.updateSplineDensityView(panelDialog.getContentView())

            val menuViews = arrayOf<CheckableImageButton>(
                findViewById(R.id.ctvAttach1), findViewById(R.id.ctvAttach2), findViewById(R.id.ctvAttach3),
                findViewById(R.id.ctvSplineDensity1), findViewById(R.id.ctvSplineDensity2), findViewById(R.id.ctvSplineDensity3)
            )
            // All six attach and density buttons share a single MenuItemSelectListener.
            setAllOnClickListeners(menuViews, handler = MenuItemSelectListener(this@SharePanelInitializer, panelDialog))

            // The text size bar's progress comes from fillMode, and both bars get their progress
            // before setAllOnSeekBarChanged runs below.
            val sbTextSize = findViewById<SeekBar>(R.id.sbTextSize).apply { progress = toolbarHandler.activity.fillMode }
            val sbLineWidth = findViewById<SeekBar>(R.id.sbLineWidth).apply { progress = toolbarHandler.activity.strokeIndex }
            // The labels show the stored index plus one: for example, strokeIndex 0 reads "线宽:1"
            // and fillMode 2 reads "字号:3".
            findViewById<TextView>(R.id.tvTextSize).text = "字号:${toolbarHandler.activity.fillMode + 1}"
            findViewById<TextView>(R.id.tvLineWidth).text = "线宽:${toolbarHandler.activity.strokeIndex + 1}"
            // Each seek listener gets the content view as well as the initializer and the popup.
            setAllOnSeekBarChanged(sbTextSize, TextSizeChangeListener(this, this@SharePanelInitializer, panelDialog))
            setAllOnSeekBarChanged(sbLineWidth, LineWidthChangeListener(this, this@SharePanelInitializer, panelDialog))

            val lineStyleArr = arrayOf(
                findViewById<CheckableImageButton>(R.id.cibLineStyle1),
                findViewById(R.id.cibLineStyle2),
                findViewById(R.id.cibLineStyle3)
            )
            // mLineStyle indexes this three-button array, so it must be 0 to 2, or an
            // out-of-bounds exception is thrown here.
            lineStyleArr[toolbarHandler.activity.mLineStyle].isChecked = true
            // The handler receives the same array so that it can uncheck the buttons that were not
            // tapped.
            setAllOnClickListeners(lineStyleArr, LineStyleClickHandler(lineStyleArr, this@SharePanelInitializer, panelDialog))

            val ctvLineColors = arrayOf<CheckedTextView>(
                findViewById(R.id.ctvLineColor1), findViewById(R.id.ctvLineColor2), findViewById(R.id.ctvLineColor3)
            )
            setAllOnClickListeners(ctvLineColors, handler = LineColorClickHandler(this@SharePanelInitializer, panelDialog))
        }
    }
}
