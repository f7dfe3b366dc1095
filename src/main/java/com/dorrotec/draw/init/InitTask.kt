/*
 * Runs first-launch setup. It saves the asset templates plus the built-in samples, creates the
 * default project, then records that setup finished along with the current app version.
 */
package com.dorrotec.draw.init

import com.blankj.utilcode.util.AppUtils
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import com.dorrotec.draw.data.prefs.Settings

internal object InitTask : Runnable {
    override fun run() {

        // 1.加载模板
        val datas: MutableList<DrawSample> = ResourceLoader.loadProjectSamples()
        datas.addAll(ResourceLoader.createSamples())
        DrawSampleRepository.saveAll(datas)

        // 2.初始项目
        DrawSampleRepository.createProject("默认项目")

        // 标记添加完成
        Settings.isAddAssets = true
        Settings.lastAppVersion = AppUtils.getAppVersionCode()
    }
}
