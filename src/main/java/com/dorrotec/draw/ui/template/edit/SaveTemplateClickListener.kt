package com.dorrotec.draw.ui.template.edit

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import com.blankj.utilcode.util.k
import com.blankj.utilcode.util.t
import com.blankj.utilcode.util.v
import com.dorrotec.draw.R
import com.dorrotec.draw.click.getText
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.helper.UuidUtils
import com.dorrotec.draw.view.DrawView

class SaveTemplateClickListener(
        private val fragment: TemplateEditFragment,
        private val dialog: AlertDialog,
        private val rootView: View
) : View.OnClickListener {
    /**
     * Saves the drawing as a new template: checks the name, writes the files, then records the
     * sample.
     */
    override fun onClick(view: View) {
        //保存
        val sample = DrawSample()
        // A checked project box gives type 2, otherwise type 1; this also picks the target folder.
        sample.type = if (dialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)!!.isChecked) 2 else 1
        // Every character up to and including space is trimmed, so a name of only whitespace
        // counts as empty.
        val name = getText(dialog.findViewById<EditText>(R.id.etDialogInput)!!).trim { it <= ' ' }.toString()
        if (name.isEmpty()) {
            v.b("模板名称不能为空")
            return
        }
        // The duplicate check uses name and type together.
        if (fragment.presenter.hasTemplate(name, sample.type)) {
            v.b("模板名称已存在")
            return
        }
        k.a(rootView)
        val baseUrl = if (sample.type == 2) {
            DrawPaths.instance.templateProject
        } else {
            DrawPaths.instance.templateModule
        }
        val imagePath = "$baseUrl/$name.png"
        val vgPath = "$baseUrl/$name.vg"
        val svgPath = "$baseUrl/$name.svg"
        // Same three-file export as SampleExportTask; nothing is recorded unless all three
        // succeed.
        if (fragment.viewHelper.saveToFile(vgPath)
                && fragment.viewHelper.exportPNG(imagePath, false)
                && fragment.viewHelper.exportSVG(svgPath, fragment.viewHelper.viewBox.width() / fragment.requireView().findViewById<DrawView>(R.id.drawView).width.toDouble())) {
            // One value fills both createTime and updateTime, so a new template starts with them
            // equal.
            val time = t.b()
            v.b("保存成功")
            dialog.dismiss()
            //入库
            sample.guid = UuidUtils.generateUuid()
            sample.name = name
            sample.scale = fragment.scale
            sample.createTime = time
            sample.updateTime = time
            //setResult 回传页面
            fragment.setCurrentSample(sample)
            fragment.presenter.addTemplate(sample)
            fragment.saved = true
            fragment.requireActivity().setResult(Activity.RESULT_OK)
        } else {
            v.b("保存失败")
        }
        dialog.dismiss()
    }
}
