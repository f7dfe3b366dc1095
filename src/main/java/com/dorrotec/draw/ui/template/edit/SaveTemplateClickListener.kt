/*
 * Saves the current drawing as a new template when the dialog's confirm view is clicked. The type
 * comes from the checked box, 2 for project and 1 for module. Empty, illegal or already existing
 * names are refused with a toast, and the dialog stays open. A valid name gets .vg, .png and .svg
 * files. Only if all three writes succeed is the sample filled in, made the fragment's current
 * sample and stored through the presenter.
 */
package com.dorrotec.draw.ui.template.edit

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.string
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.helper.UuidUtils
import com.dorrotec.draw.view.DrawView

class SaveTemplateClickListener(
        private val fragment: TemplateEditFragment,
        private val dialog: AlertDialog,
        private val rootView: View
) : View.OnClickListener {
    override fun onClick(view: View) {
        //保存
        val sample = DrawSample()
        sample.type = if (dialog.findViewById<CheckedTextView>(R.id.ctvProjectTemplate)!!.isChecked) 2 else 1
        // The trim drops spaces and control characters at both ends, so an input of only spaces
        // becomes empty and is refused below.
        val name = dialog.findViewById<EditText>(R.id.etDialogInput)!!.string().trim { it <= ' ' }.toString()
        if (name.isEmpty()) {
            ToastUtils.showShort("模板名称不能为空")
            return
        }
        // The class matches backslash, whitespace, slash, dot, angle brackets, pipe, asterisk,
        // question mark and colon, so a name such as "a.b" is refused.
        if (Regex("[\\\\\\s/.<>|*?:]").containsMatchIn(name)) {
            ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
            return
        }
        // Duplicates are checked per type, so the same name may exist once as a project and once
        // as a module template.
        if (fragment.presenter.existsSample(name, sample.type)) {
            ToastUtils.showShort("模板名称已存在")
            return
        }
        KeyboardUtils.hideSoftInput(rootView)
        val baseUrl = if (sample.type == 2) {
            DrawPaths.TEMPLATE_PROJECT
        } else {
            DrawPaths.TEMPLATE_MODULE
        }
        val imagePath = "$baseUrl/$name.png"
        val vgPath = "$baseUrl/$name.vg"
        val svgPath = "$baseUrl/$name.svg"
        // The SVG scale is the view box width over the draw view's pixel width; for example 2000 /
        // 1000 gives 2.0.
        if (fragment.viewHelper.saveToFile(vgPath)
                && fragment.viewHelper.exportPNG(imagePath, false)
                && fragment.viewHelper.exportSVG(svgPath, fragment.viewHelper.viewBox.width() / fragment.requireView().findViewById<DrawView>(R.id.drawView).width.toDouble(), 0.0, 0.0, 0f)) {
            // One timestamp serves as both the creation and update time.
            val time = TimeUtils.getNowString()
            ToastUtils.showShort("保存成功")
            dialog.dismiss()
            //入库
            sample.guid = UuidUtils.generateUuid()
            sample.name = name
            sample.scale = fragment.scale
            sample.createTime = time
            sample.updateTime = time
            //setResult 回传页面
            fragment.setCurrentSample(sample)
            fragment.presenter.saveSample(sample)
            fragment.saved = true
            fragment.requireActivity().setResult(Activity.RESULT_OK)
        } else {
            ToastUtils.showShort("保存失败")
        }
        // This runs on both branches; on failure it is the only dismiss.
        dialog.dismiss()
    }
}
