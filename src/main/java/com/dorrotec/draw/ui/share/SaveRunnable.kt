/*
 * Saves the drawing in all formats under DrawPaths.drawOther, the activity's directory and its
 * file name. It passes the result to an optional callback. On success it returns name, scale and
 * draw type to the caller, marks the activity saved and unmodified, and may finish it.
 */
package com.dorrotec.draw.ui.share

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.config.DrawPaths
import com.dorrotec.draw.view.DrawView

internal class SaveRunnable(
    private val activity: ShareDrawActivity,
    private val callback: ((Boolean) -> Unit)?,
    private val timestamp: Long,
    private val finishOnSuccess: Boolean
) : Runnable {
    override fun run() {
        val findViewById = activity.findViewById<DrawView>(R.id.drawView)
        // The JPG scale is the view box width over the on-screen DrawView width; for example, a
        // 2000-wide box on a 1000-pixel view gives 2.0.
        val jpgScale: Double = activity.callGetViewHelper().viewBox.width().toDouble() / findViewById.width
        val success = saveAllFormats(activity.callGetViewHelper(), DrawPaths.drawOther + "/" + activity.fileDir2 + "/" + activity.fileName2, jpgScale, 0.0, 0.0)
        callback?.invoke(success)
        if (success) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_FILE_NAME", activity.fileName2).putExtra("EXTRA_FILE_SCALE", activity.drawScale).putExtra("EXTRA_DRAW_TYPE", activity.drawType))
            activity.saved = true
            activity.modified = false
            // The save time comes from the caller's timestamp, not from a clock read here.
            activity.lastSaveTime = timestamp
            // The toast below still appears after finish(), because finish only schedules the
            // activity's teardown.
            if (finishOnSuccess) activity.finish()
            ToastUtils.showShort("保存成功")
        } else ToastUtils.showShort("保存失败")
    }
}
