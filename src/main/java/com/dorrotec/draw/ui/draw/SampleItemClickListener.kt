/*
 * Handles a tap on a template in the import dialog by closing the dialog and then applying the
 * tapped DrawSample to the current drawing. The ctvModuleTemplate check picks the branch. In the
 * module branch, named module templates call annotation helpers on DrawFragment.viewHelper, and
 * any other template loads its VG content and either replaces an empty drawing or is added to it.
 * In the project branch, the content is always merged, and the three square templates then get
 * their legend filled in with the current project's details.
 */
package com.dorrotec.draw.ui.draw

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileIOUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrotec.draw.R
import com.dorrotec.draw.annotation.addA as addBaseline
import com.dorrotec.draw.annotation.addA1 as addBaselineQuoted
import com.dorrotec.draw.annotation.addCompass
import com.dorrotec.draw.annotation.addOrChangeLegend
import com.dorrotec.draw.annotation.hasTagShape as hasShapeWithTag
import com.dorrotec.draw.annotation.importLegend
import com.dorrotec.draw.annotation.modifyLegend
import com.dorrotec.draw.annotation.pickScale
import com.dorrotec.draw.annotation.addStandardExpl as showStandardExplDialog
import com.dorrotec.draw.config.DateFormats
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.User
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.edit.addShapes
import com.dorrotec.draw.edit.selectNull as clearSelection
import com.dorrotec.draw.helper.ifNullOrEmpty

internal class SampleItemClickListener(
        private val callback: DrawImportAdapter,
        private val drawFragment: DrawFragment,
        private val dialogView: View,
        private val dialog: AlertDialog
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The dialog is closed before any branch runs, so it stays closed even after the early
        // error returns.
        dialog.dismiss()
        if (dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked) {
            // Throws ClassCastException if the adapter holds anything other than a DrawSample at
            // this position.
            val templateSampleBean = callback.data[position] as DrawSample
            if (templateSampleBean.name == "图例") {
                // Returns right after the import. It passes the current scale and the selected
                // sample's name, which is null when getSelectedSample returns null.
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
                            ToastUtils.showShort("图中已有指北针")
                            return
                        } else {
                            addCompass()
                        }
                    "比例尺" -> pickScale()
                    "标准探方" -> showStandardExplDialog(true)
                    else -> {
                        // Content stored on the bean takes priority. The file at path is read only
                        // when that content is null, and a failed read gives null, which triggers
                        // the toast below.
                        val vgContent = if (templateSampleBean.vgContent == null) FileIOUtils.readFile2String(templateSampleBean.path) else templateSampleBean.vgContent
                        if (vgContent == null) {
                            ToastUtils.showShort("模板文件损坏")
                            return
                        }
                        // An empty drawing takes the template as its whole content and is zoomed
                        // to its extent. Otherwise the shapes are added with true as the second
                        // argument to addShapes.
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
            val templateSampleBean = callback.data[position] as DrawSample
            val vgContent = if (templateSampleBean.vgContent == null) FileIOUtils.readFile2String(templateSampleBean.path) else templateSampleBean.vgContent
            if (vgContent == null) {
                ToastUtils.showShort("模板文件无效")
                return
            }
            val helper = drawFragment.viewHelper
            // Project templates are always merged with false as the second argument to addShapes,
            // even into an empty drawing.
            helper.addShapes(vgContent, false)
            when (templateSampleBean.name) {
                "10x10-探方", "1x1-探方", "5x5-探方" -> drawFragment.viewHelper.run {
                    val shape = cmdView().doc().findShape(findShapeByTag(120))
                    val drawName = CurrentProjectHolder.currentProject.drawName ?: ""
                    val drawNo = CurrentProjectHolder.currentProject.drawNo ?: ""
                    val drawAuthor = CurrentProjectHolder.currentProject.drawAuthor
                    val user: User? = Settings.user
                    // The designer is drawAuthor.ifNullOrEmpty with the user's name as the
                    // fallback, and becomes an empty string if that result is null.
                    val designer = drawAuthor.ifNullOrEmpty(user?.userName) ?: ""
                    val drawScale = drawFragment.getDrawScale()
                    val drawDate = TimeUtils.getNowString(DateFormats.dateFormat)
                    modifyLegend(shape, true, drawName, drawNo, drawScale, designer, drawDate)
                    clearSelection()
                }
            }
        }
    }
}
