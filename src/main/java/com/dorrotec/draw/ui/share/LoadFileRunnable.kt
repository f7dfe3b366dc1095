/*
 * Loads the file through the view helper with no check that the file exists, then calls
 * cmdView().doc() directly, so the command view must already exist when this runs.
 */
package com.dorrotec.draw.ui.share

import android.app.Dialog
import com.dorrotec.draw.config.DrawPaths

/**
 * 文件加载 Runnable：加载本地文件后刷新画布与绘图类型，关闭对话框并开始撤消记录。
 */
class LoadFileRunnable(
    private val activity: ShareDrawActivity,
    private val filePath: String,
    private val progressDialog: Dialog
) : Runnable {

    override fun run() {
        activity.viewHelper.loadFromFile(filePath)
        activity.updateDrawTypeView()
        progressDialog.dismiss()
        activity.viewHelper.zoomToExtent(100f)
        activity.updateCanvasRect()
        activity.refreshDrawRect()
        val doc = activity.viewHelper.cmdView().doc()
        // The loaded document's tag is overwritten with the activity's current drawType.
        doc.tag = activity.drawType
        activity.viewHelper.startUndoRecord(DrawPaths.undoMode())
        // Only draw type 2 opens the standard explanation dialog, with false as its flag.
        if (activity.drawType == 2) {
            showStandardExplDialog(activity.viewHelper, false)
        }
    }
}
