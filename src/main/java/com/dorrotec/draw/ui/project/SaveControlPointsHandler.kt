/*
 * Writes the x and y from the control point dialog into the project bean, saves it, and shows a
 * toast saying whether the save succeeded.
 */
package com.dorrotec.draw.ui.project

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.data.ProjectBean
import com.dorrotec.draw.data.prefs.DrawSampleRepository

internal class SaveControlPointsHandler(private val bean: ProjectBean) : (Double, Double) -> Unit {
    /**
     * 保存绘图控制点
     */
    override fun invoke(x: Double, y: Double) {
        bean.x = x
        bean.y = y
        if (DrawSampleRepository.saveProject(bean)) ToastUtils.showShort("绘图控制点保存成功")
        else ToastUtils.showShort("绘图控制点保存失败")
    }
}
