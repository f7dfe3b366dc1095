package com.dorrotec.draw.ui.draw

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.e_2
import com.chad.library.base.holder.g_2
import com.dorrotec.draw.R
import com.dorrotec.draw.shape.annotation.addBaseline
import com.dorrotec.draw.shape.annotation.addBaselineQuoted
import com.dorrotec.draw.shape.annotation.addCompass
import com.dorrotec.draw.shape.annotation.addOrChangeLegend
import com.dorrotec.draw.shape.annotation.hasShapeWithTag
import com.dorrotec.draw.shape.annotation.importLegend
import com.dorrotec.draw.shape.annotation.modifyLegend
import com.dorrotec.draw.shape.annotation.pickScale
import com.dorrotec.draw.shape.annotation.showStandardExplDialog
import com.dorrotec.draw.config.Constants
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.User
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.shape.annotation.edit.addShapes
import com.dorrotec.draw.shape.annotation.edit.clearSelection
import com.dorrotec.draw.shape.annotation.edit.isDrawEmpty
import com.dorrotec.draw.helper.ifNullOrEmpty

internal class SampleItemClickListener(
        private val callback: DrawImportAdapter,
        private val drawFragment: DrawFragment,
        private val dialogView: View,
        private val dialog: AlertDialog
) : g_2.b_2 {
    /**
     * The dialog is dismissed before any work, so every early return below leaves it closed.
     */
    override fun a(adapter: g_2<*, *>?, view: View?, position: Int) {
        dialog.dismiss()
        // The checked option decides how an entry is used. Module entries are mostly dispatched by
        // name; project entries are always merged into the drawing.
        if (dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked) {
            val templateSampleBean = callback.a()[position] as DrawSample
            // The legend entry goes to importLegend with the selected sample's name, which may be
            // null.
            if (templateSampleBean.name == "图例") {
                drawFragment.viewHelper.importLegend(drawFragment.getDrawScale(),
                        drawFragment.getSelectedSample()?.name)
                return
            }
            drawFragment.viewHelper.run {
                val drawScale = drawFragment.getDrawScale()
                when (templateSampleBean.name) {
                    // 120 is the tag of the legend shape
                    "图例" -> addOrChangeLegend(cmdView().doc().findShape(findShapeByTag(120)), drawScale)
                    "右基线" -> addBaseline(drawScale)
                    "左基线" -> addBaselineQuoted(drawScale)
                    "指北针" ->
                        // 130 is the tag of the compass shape
                        if (hasShapeWithTag(130)) {
                            ToastUtils.b("图中已有指北针")
                            return
                        } else {
                            addCompass()
                        }
                    "比例尺" -> pickScale()
                    "标准探方" -> showStandardExplDialog(true)
                    else -> {
                        // Stored content takes precedence; the file at path is read only when
                        // vgContent is null.
                        val vgContent = if (templateSampleBean.vgContent == null) e_2.a(templateSampleBean.path) else templateSampleBean.vgContent
                        // If neither source yields content, the template is rejected and the
                        // drawing stays untouched.
                        if (vgContent == null) {
                            ToastUtils.b("模板文件损坏")
                            return
                        }
                        // An empty drawing takes the template as its whole content and zooms to
                        // fit. Otherwise the shapes are added on top.
                        if (drawFragment.viewHelper.isDrawEmpty) {
                            setContent(vgContent)
                            drawFragment.viewHelper.zoomToExtent(100f)
                        } else {
                            addShapes(vgContent, true)
                        }
                    }
                }
            }
        } else {
            val templateSampleBean = callback.a()[position] as DrawSample
            val vgContent = if (templateSampleBean.vgContent == null) e_2.a(templateSampleBean.path) else templateSampleBean.vgContent
            if (vgContent == null) {
                ToastUtils.b("模板文件无效")
                return
            }
            val helper = drawFragment.viewHelper
            // Project templates are always added to the existing shapes, even on an empty drawing.
            helper.addShapes(vgContent, false)
            when (templateSampleBean.name) {
                "10x10-探方", "1x1-探方", "5x5-探方" -> drawFragment.viewHelper.run {
                    val shape = cmdView().doc().findShape(findShapeByTag(120))
                    val drawName = CurrentProjectHolder.current().drawName ?: ""
                    val drawNo = CurrentProjectHolder.current().drawNo ?: ""
                    val drawAuthor = CurrentProjectHolder.current().drawAuthor
                    val user: User? = Settings.user
                    // The author falls back to the logged-in user's name, then to an empty string.
                    val designer = drawAuthor.ifNullOrEmpty(user?.userName) ?: ""
                    val drawScale = drawFragment.getDrawScale()
                    val drawDate = TimeUtils.getNowString(Constants.DATE_YEAR_MONTH_DAY)
                    modifyLegend(shape, true, drawName, drawNo, drawScale, designer, drawDate)
                    // Selection is cleared after the legend is updated.
                    clearSelection()
                }
            }
        }
    }
}
