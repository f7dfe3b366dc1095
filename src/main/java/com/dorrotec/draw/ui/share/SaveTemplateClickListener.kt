/*
 * Validates a template name typed into the save-template dialog and writes the drawing under the
 * template directory for the chosen type. The checked option sets the type: 2 for project, 1 for
 * module. The trimmed name must be non-empty, free of path and wildcard characters, and not
 * already used for that type. Any failed check toasts and returns with the dialog still open. Only
 * when writing succeeds is a DrawSample stored, with a new id, the activity's scale and the same
 * time for creation and update.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.string as inputText
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.helper.UuidUtils

internal class SaveTemplateClickListener(
    private val activity: ShareDrawActivity,
    private val dialog: AlertDialog,
    private val view: View
) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        val drawSample = DrawSample()
        val ctvProjectTemplate = dialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)!!
        drawSample.type = if (ctvProjectTemplate.isChecked) 2 else 1
        // Trimming drops every character at or below space from both ends, so "  door " becomes
        // "door".
        val input = dialog.findViewById<EditText>(R.id.etDialogInput)!!.inputText().trim { it <= ' ' }.toString()
        if (input.isEmpty()) {
            ToastUtils.showShort("模板名称不能为空")
            return
        }
        // The name becomes a path segment. This rejects backslash, any whitespace, slash, dot,
        // angle brackets, pipe, asterisk, question mark and colon, so "a.b" or "my plan" is
        // refused.
        if (Regex("[\\\\\\s/.<>|*?:]").containsMatchIn(input)) {
            ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
            return
        }
        if (DrawSampleRepository.existsNameOfType(input, drawSample.type)) {
            ToastUtils.showShort("模板名称已存在")
            return
        }
        KeyboardUtils.hideSoftInput(view)
        val baseDir = if (drawSample.type == 2) DrawPaths.templateProject else DrawPaths.templateModule
        val savePath = "$baseDir/$input"
        // With shapes selected exportSelectedShapes writes only those; with none, saveAsTemplate
        // writes the whole drawing.
        val saved = if (activity.callGetViewHelper().selectedCount > 0) exportSelectedShapes(activity.callGetViewHelper(), savePath)
        else saveAsTemplate(activity.callGetViewHelper(), savePath)
        if (saved) {
            val now = TimeUtils.getNowString()
            ToastUtils.showShort("保存成功")
            dialog.dismiss()
            drawSample.guid = UuidUtils.generateUuid()
            drawSample.name = input
            drawSample.scale = activity.drawScale
            drawSample.createTime = now
            drawSample.updateTime = now
            DrawSampleRepository.saveSample(drawSample)
        } else { ToastUtils.showShort("保存失败") }
        // The dialog is closed on both outcomes; on success it was already dismissed above.
        dialog.dismiss()
    }
}
