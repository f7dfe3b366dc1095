/*
 * Handles a tap on an item in the sample dialog: the dialog closes first, then a checked box in
 * the dialog view decides how the sample at that position is applied. In module mode, a few fixed
 * sample names call dedicated annotation helpers on the view helper, and any other name loads the
 * sample's drawing text and either replaces an empty drawing or adds its shapes. With the box
 * unchecked, the sample's shapes are always added, with false as the second argument.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.ui.draw.DrawImportAdapter
import com.dorrotec.draw.annotation.addOrChangeLegend
import com.dorrotec.draw.annotation.addA
import com.dorrotec.draw.annotation.addCompass
import com.dorrotec.draw.annotation.pickScale
import com.dorrotec.draw.annotation.addStandardExpl
import com.dorrotec.draw.annotation.hasTagShape
import com.dorrotec.draw.annotation.addA1
import com.dorrotec.draw.edit.isEmptyDraw
import com.dorrotec.draw.edit.addShapes

class TemplateItemClickListener(
    private val sampleStore: DrawImportAdapter,
    private val editor: TemplateEditFragment,
    private val dialogView: View,
    private val dialog: AlertDialog
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        dialog.dismiss()
        val isModuleTemplate = dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked
        if (isModuleTemplate) {
            val sample: DrawSample = sampleStore.data[position]
            val viewHelper = editor.viewHelperOf()
            val drawScale = editor.scale
            // The legend case looks up the shape tagged 120 and passes it along with the current
            // scale. Names matching none of the fixed cases fall to the else branch and are
            // treated as drawing content.
            when (sample.name) {
                "图例" -> viewHelper.addOrChangeLegend(
                    viewHelper.cmdView().doc().findShape(viewHelper.findShapeByTag(120)),
                    drawScale
                )
                "右基线" -> viewHelper.addA(drawScale)
                "左基线" -> viewHelper.addA1(drawScale)
                "指北针" -> when (viewHelper.hasTagShape(130)) {
                    // Shape tag 130 marks an existing compass, so a second one is refused with a
                    // toast.
                    true -> ToastUtils.showShort("图中已有指北针")
                    else -> viewHelper.addCompass()
                }
                "比例尺" -> viewHelper.pickScale()
                "标准探方" -> viewHelper.addStandardExpl(false)
                else -> {
                    // Inline vgContent wins, and the file at path is read only when it is null. A
                    // null from both ends the handler with a toast, with the dialog already
                    // closed.
                    val vgContent = sample.vgContent ?: FileIOUtils.readFile2String(sample.path)
                    if (vgContent == null) {
                        ToastUtils.showShort("模板文件损坏")
                        return
                    }
                    // An empty drawing takes the content whole and is zoomed to its extent;
                    // otherwise the shapes are merged in with true.
                    if (editor.viewHelperOf().isEmptyDraw()) {
                        editor.viewHelperOf().content = vgContent
                        editor.viewHelperOf().zoomToExtent(100f)
                    } else {
                        editor.viewHelperOf().addShapes(vgContent, true)
                    }
                }
            }
        } else {
            // Loads content the same way as the module branch but skips the empty-drawing check.
            val sample: DrawSample = sampleStore.data[position]
            val vgContent = sample.vgContent ?: FileIOUtils.readFile2String(sample.path)
            if (vgContent == null) {
                ToastUtils.showShort("模板文件无效")
                return
            }
            editor.viewHelperOf().addShapes(vgContent, false)
        }
    }
}
