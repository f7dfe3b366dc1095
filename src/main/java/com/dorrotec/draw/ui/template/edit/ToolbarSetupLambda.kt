/*
 * Fills in the paint settings popup each time it is set up. It binds the attach and density views,
 * loads the seek bars, labels and line style check from the indices stored on the editor, then
 * wires each control to its handler. Every handler gets this object and the popup, reaching the
 * editor through outer.outer.editor. The click handlers dismiss the popup, while the seek bar
 * handlers leave it open.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.design.widget.CheckableImageButton
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.setAllOnClickListeners
import com.dorrotec.draw.click.setOnSeekBarChangeListener
import com.zyyoona7.lib.EasyPopup

internal class ToolbarSetupLambda(val outer: ToolbarClickLambda) : (EasyPopup) -> Unit {

    override fun invoke(popup: EasyPopup) {
        setupPopup(popup)
    }

    private fun setupPopup(popup: EasyPopup) {
        val root = popup.contentView
        outer.editor.bindAttachViews(root)
        outer.editor.bindSplineDensityViews(root)

        // One AttachOptionSelectedLambda serves all six attach and density buttons and tells them
        // apart by id.
        arrayOf<View>(
            root.findViewById(R.id.ctvAttach1),
            root.findViewById(R.id.ctvAttach2),
            root.findViewById(R.id.ctvAttach3),
            root.findViewById(R.id.ctvSplineDensity1),
            root.findViewById(R.id.ctvSplineDensity2),
            root.findViewById(R.id.ctvSplineDensity3)
        ).setAllOnClickListeners(
            AttachOptionSelectedLambda(this, popup)
        )

        // Progress is set before the seek bar listeners are attached below, so loading the stored
        // values does not pass through those handlers.
        val xmlTextSize = root.findViewById<SeekBar>(R.id.sbTextSize)
        xmlTextSize.progress = outer.editor.getTextSizeIndex()

        val xmlSbLineWidth = root.findViewById<SeekBar>(R.id.sbLineWidth)
        xmlSbLineWidth.progress = outer.editor.getStrokeIndex()

        // The labels are one-based, matching what the seek bar handlers write.
        val tvTextSize = root.findViewById<TextView>(R.id.tvTextSize)
        tvTextSize.text = "字号:${outer.editor.getTextSizeIndex() + 1}"

        val tvLineWidth = root.findViewById<TextView>(R.id.tvLineWidth)
        tvLineWidth.text = "线宽:${outer.editor.getStrokeIndex() + 1}"

        //文字大小sbTextSize
        root.findViewById<SeekBar>(R.id.sbTextSize).setOnSeekBarChangeListener(
            TextSizeChangedLambda(root, this, popup)
        )

        root.findViewById<SeekBar>(R.id.sbLineWidth).setOnSeekBarChangeListener(
            LineWidthChangedLambda(root, this, popup)
        )

        // getLineStyleIndex must be 0..2 here, or indexing the three line-style buttons throws.
        arrayOf(
            root.findViewById<CheckableImageButton>(R.id.cibLineStyle1),
            root.findViewById(R.id.cibLineStyle2),
            root.findViewById(R.id.cibLineStyle3)
        ).let { buttons ->
            buttons[outer.editor.getLineStyleIndex()].isChecked = true
            // The typed array is kept for LineStyleSelectedLambda, which sets isChecked on each
            // button; a View copy is made only for setAllOnClickListeners.
            arrayOf<View>(*buttons).setAllOnClickListeners(
                LineStyleSelectedLambda(buttons, this, popup)
            )
        }

        // All three color buttons share one handler that picks its action by id.
        arrayOf<View>(
            root.findViewById(R.id.ctvLineColor1),
            root.findViewById(R.id.ctvLineColor2),
            root.findViewById(R.id.ctvLineColor3)
        ).let {
            it.setAllOnClickListeners(
                LineColorSelectedLambda(this, popup)
            )
        }

    }
}
