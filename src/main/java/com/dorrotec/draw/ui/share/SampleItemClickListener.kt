/*
 * Adds the tapped sample to the drawing. The state of ctvModuleTemplate decides whether it is a
 * standard sample or a project template. Standard samples named 图例, 指北针, 标准探方, 比例尺, 左基线 or 右基线
 * call a dedicated view helper method. Other standard samples load their content, which either
 * replaces an empty drawing or is merged into it. Project templates are always merged, and the
 * three square templates then get their title block filled from the current project.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dorrotec.draw.R
import com.dorrotec.draw.config.DateFormats
import com.dorrotec.draw.edit.addShapes
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.helper.defaultIfEmpty

internal class SampleItemClickListener(
    private val adapter: DrawSampleAdapter,
    private val activity: ShareDrawActivity,
    private val dialogView: View,
    private val dialog: AlertDialog
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Dismissal comes first, so the dialog closes even when the template later fails to load.
        dialog.dismiss()
        // The two Template*ClickListener classes flip this checkbox together with the adapter's
        // data, so position is read against the list that matches the flag.
        if (dialogView.findViewById<CheckedTextView>(R.id.ctvModuleTemplate).isChecked) {
            val sample = this.adapter.data[position]
            if ("图例" == sample.name) {
                //添加图例
                activity.viewHelperValue.addLegend(activity.drawScale, null)
                return
            }

            val vh = activity.viewHelperValue
            val scale = activity.drawScale

            when (sample.name) {
                "图例" -> {
                    vh.addLegendToShape(
                        vh.cmdView().doc().findShape(vh.findShapeByTag(120)),
                        scale
                    )
                    return
                }
                "指北针" -> {
                    // A shape with tag 130 already present blocks a second add. The user gets a
                    // toast and the drawing is left unchanged.
                    if (vh.hasShapeWithTag(130)) {
                        ToastUtils.showShort("图中已有指北针")
                        return
                    }
                    vh.addNorthArrow()
                    //添加指北箭头
                    return
                }
                "标准探方" -> {
                    vh.addStandardSquare(false)
                    //绘制考古探方
                    return
                }
                "比例尺" -> {
                    vh.addScaleBar()
                    return
                }
                "左基线" -> {
                    vh.addLeftBaseline(scale)
                    return
                }
                "右基线" -> {
                    vh.addRightBaseline(scale)
                    return
                }
            }

            // Inline content wins. A null vgContent falls back to reading the file at sample.path,
            // which yields null when it cannot be read.
            val vgContent = if ((sample.vgContent == null))
                FileIOUtils.readFile2String(sample.path) else sample.vgContent

            vgContent ?: return ToastUtils.showShort("模板文件损坏")
            // In an empty drawing the template becomes the whole content and is zoomed to its
            // extent. Otherwise its shapes are added on top with the flag true.
            if (activity.viewHelperValue.isDrawEmpty()) {

                activity.viewHelperValue.apply {
                    setContent(vgContent)
                    zoomToExtent(100f)
                }
            } else {
                activity.viewHelperValue.addShapes(vgContent, true)
            }

        } else {
            val sample = this.adapter.data[position]

            val vgContent = if ((sample.vgContent == null))
                FileIOUtils.readFile2String(sample.path) else sample.vgContent

            vgContent ?: return ToastUtils.showShort("模板文件无效")

            // Project templates are merged with the flag false whether or not the drawing is
            // empty.
            activity.viewHelperValue.addShapes(vgContent, false)

            val view = activity.viewHelperValue
            when (sample.name) {
                "1x1-探方", "5x5-探方", "10x10-探方" -> {
                    // For the three square templates, the shape tagged 120 receives: the project's
                    // name and number, or empty strings when they are null; the activity's scale;
                    // and the author from defaultIfEmpty, with Settings.user's userName as the
                    // fallback and an empty string if both are missing. It also gets the current
                    // time formatted with DateFormats.dateFormat.
                    val shape = activity.viewHelperValue.cmdView().doc()
                        .findShape(activity.viewHelperValue.findShapeByTag(120))
                    view.fillDrawInfo(
                        shape,
                        true,
                        CurrentProjectHolder.currentProject.drawName ?: "",
                        CurrentProjectHolder.currentProject.drawNo ?: "",
                        activity.drawScale,
                        defaultIfEmpty(
                            CurrentProjectHolder.currentProject.drawAuthor,
                            Settings.user?.userName
                        ) ?: "",
                        TimeUtils.getNowString(DateFormats.dateFormat)
                    )
                    view.clearSelection()
                }
            }

        }
    }
}
