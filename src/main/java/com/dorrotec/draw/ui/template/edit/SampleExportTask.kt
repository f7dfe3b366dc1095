/*
 * Writes the editor's current drawing for an existing sample as .vg, .png and .svg files, all
 * named after the sample. The files go under the project folder when the sample type is 2 and
 * under the module folder otherwise. The three exports run in that order, and && stops at the
 * first failure. Only if all succeed does it show a toast, mark the fragment saved and set
 * RESULT_OK on the activity.
 */
package com.dorrotec.draw.ui.template.edit

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.view.DrawView

class SampleExportTask(private val sample: DrawSample, private val fragment: TemplateEditFragment) : Runnable {

    override fun run() {
        val baseUrl = if (sample.type == 2) {
            DrawPaths.TEMPLATE_PROJECT
        } else {
            DrawPaths.TEMPLATE_MODULE
        }
        val imagePath = "$baseUrl/${sample.name}.png"
        val vgPath = "$baseUrl/${sample.name}.vg"
        val svgPath = "$baseUrl/${sample.name}.svg"
        if (fragment.viewHelper.saveToFile(vgPath)
                && fragment.viewHelper.exportPNG(imagePath, false)
                && fragment.viewHelper.exportSVG(svgPath, fragment.viewHelper.viewBox.width() / fragment.requireView().findViewById<DrawView>(R.id.drawView).width.toDouble(), 0.0, 0.0, 0f)) {
            ToastUtils.showShort("保存成功")
            //setResult 回传页面
            fragment.saved = true
            fragment.requireActivity().setResult(Activity.RESULT_OK)
        }
    }
}
