/*
 * Saves the current drawing, or only its selected shapes, as a named template and records it
 * through templateDao. The name is checked in this order: it must not be blank, must contain no
 * forbidden characters and must not already be used for the chosen type. Each failed check shows a
 * toast and leaves the dialog open. The database record is inserted only when the file write
 * reports success.
 */
package com.dorrotec.draw.ui.draw

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.string
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.edit.exportSelect as exportSelectedShapes
import com.dorrotec.draw.edit.saveTemplate as saveAsTemplate
import com.dorrotec.draw.helper.UuidUtils

internal class SaveTemplateListener(
        private val drawFragment: DrawFragment,
        private val dialog: android.app.Dialog,
        private val dialogView: View
) :View.OnClickListener {
    override fun onClick(v: View?) {
        val sample = DrawSample()
        // Type 2 means a project template and 1 a module template. The same value picks the
        // directory and limits the duplicate-name check to that type.
        sample.type =  if(dialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate).isChecked) 2 else 1

        // Trimming strips leading and trailing characters up to and including the space code, so "
        // plan " becomes "plan".
        val inputName = dialog.findViewById<EditText>(R.id.etDialogInput).string().trim { it <= ' ' }.toString()
        if (inputName.isEmpty()) {
            ToastUtils.showShort("模板名称不能为空")
            return
        }
        // Rejects backslash, whitespace and / . < > | * ? :, so names such as "site.v2" or "a b"
        // fail. The name is joined into the file path below.
        if (Regex("[\\\\\\s/.<>|*?:]").containsMatchIn(inputName)) {
            ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
            return
        }
        if (templateDao(drawFragment).isNameExists(inputName, sample.type)) {
            ToastUtils.showShort("模板名称已存在")
            return
        }
        KeyboardUtils.hideSoftInput(dialogView)

        val templateDir = if (sample.type == 2) {
            DrawPaths.TEMPLATE_PROJECT
        }else {
            DrawPaths.TEMPLATE_MODULE
        }

        // With a selection only the selected shapes are saved, otherwise the whole drawing
        val result = if (drawFragment.viewHelper.selectedCount > 0) {
            drawFragment.viewHelper.exportSelectedShapes(templateDir + "/" + inputName)
        }else {
            drawFragment.viewHelper.saveAsTemplate(templateDir + "/" + inputName)
        }

        if (result) {
            val currentTime = TimeUtils.getNowString()
            ToastUtils.showShort("保存成功")
            dialog.dismiss()
            sample.guid = UuidUtils.generateUuid()
            sample.name = inputName
            sample.scale = drawFragment.getDrawScale()
            sample.createTime = currentTime
            sample.updateTime = currentTime
            templateDao(drawFragment).insert(sample)
        } else {
            ToastUtils.showShort("保存失败")
        }
        // This runs after both outcomes, so a failed save also closes the dialog.
        dialog.dismiss()
    }
}
