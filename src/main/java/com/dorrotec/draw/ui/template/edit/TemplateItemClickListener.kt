package com.dorrotec.draw.ui.template.edit

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.chad.library.base.holder.g
import com.chad.library.base.holder.i
import com.blankj.utilcode.util.e
import com.blankj.utilcode.util.v
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.ui.draw.DrawImportAdapter
import com.dorrotec.draw.util.vg.addOrChangeLegend
import com.dorrotec.draw.util.vg.addBaseline
import com.dorrotec.draw.util.vg.addCompass
import com.dorrotec.draw.util.vg.pickScale
import com.dorrotec.draw.util.vg.showStandardExplDialog
import com.dorrotec.draw.util.vg.hasShapeWithTag
import com.dorrotec.draw.util.vg.addBaselineQuoted
import com.dorrotec.draw.util.vg.edit.isDrawEmpty
import com.dorrotec.draw.util.vg.edit.addShapes

class TemplateItemClickListener(
    private val sampleStore: DrawImportAdapter,
    private val editor: TemplateEditFragment,
    private val dialogView: View,
    private val dialog: AlertDialog
) : g.b {

    /**
     * Handles a pick from the template list. position indexes sampleStore.data, so that list must
     * stay in the adapter's order.
     */
    override fun a(adapter: g<Any, i>?, view: View?, position: Int) {
        // The dialog closes first, so it is already gone even when reading the template fails
        // below.
        dialog.dismiss()
        val isModuleTemplate = dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked
        if (isModuleTemplate) {
            val sample: DrawSample = sampleStore.data[position]
            val viewHelper = editor.viewHelperOf()
            val drawMode = editor.getDrawMode()
            // Named samples go to their own helpers. The legend passes the shape tagged 120, so an
            // existing one is changed, and a second tag-130 shape is refused.
            when (sample.name) {
                "图例" -> viewHelper.addOrChangeLegend(
                    viewHelper.cmdView().doc().findShape(viewHelper.findShapeByTag(120)),
                    drawMode
                )
                "右基线" -> viewHelper.addBaselineQuoted(drawMode)
                "左基线" -> viewHelper.addBaseline(drawMode)
                "指北针" -> when (viewHelper.hasShapeWithTag(130)) {
                    true -> v.b("图中已有指北针")
                    else -> viewHelper.addCompass()
                }
                "比例尺" -> viewHelper.pickScale()
                "标准探方" -> viewHelper.showStandardExplDialog(false)
                else -> {
                    // Cached vgContent is preferred; the file at getPath() is read only when it is
                    // null.
                    val vgContent = sample.vgContent ?: e.a(sample.getPath())
                    if (vgContent == null) {
                        v.b("模板文件损坏")
                        return
                    }
                    // An empty drawing takes the template as its whole content and is zoomed to
                    // fit; otherwise the shapes are merged in.
                    if (editor.viewHelperOf().isDrawEmpty()) {
                        editor.viewHelperOf().content = vgContent
                        editor.viewHelperOf().zoomToExtent(100f)
                    } else {
                        editor.viewHelperOf().addShapes(vgContent, true)
                    }
                }
            }
        } else {
            // Non-module templates are always merged with addShapes(..., false), even into an
            // empty drawing.
            val sample: DrawSample = sampleStore.data[position]
            val vgContent = sample.vgContent ?: e.a(sample.getPath())
            if (vgContent == null) {
                v.b("模板文件无效")
                return
            }
            editor.viewHelperOf().addShapes(vgContent, false)
        }
    }
}
