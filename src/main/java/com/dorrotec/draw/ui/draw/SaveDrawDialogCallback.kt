/*
 * Runs when the save-as dialog returns a name. It checks the name in order, and the first failed
 * check shows a toast and leaves the dialog open. A name that passes gives a new DrawSample with
 * its folder fields copied from fragment.defaultSample. The drawing's files are written through
 * saveAllFormats unless the drawing is empty. The sample is then stored through the presenter, and
 * the result goes to the optional callback.
 */
package com.dorrotec.draw.ui.draw

import android.app.Activity
import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.helper.UuidUtils
import com.dorrotec.draw.view.DrawView

/**
 * Validates the entered name, then saves a new sample in the same directories as the default
 * sample (the current sample, or the folder a new drawing goes into).
 */
internal class SaveDrawDialogCallback(
  private val fragment: DrawFragment,
  private val newDraw: Boolean,
  private val finishAfterSave: Boolean,
  private val callback: ((Boolean) -> Unit)?
) : (String, AlertDialog) -> Unit {
  override fun invoke(
    drawName: String,
    dialog: AlertDialog
  ) {
    saveDraw(drawName, dialog)
  }

  private fun saveDraw(
    drawName: String,
    dialog: AlertDialog
  ) {
    // True when the files were written, and also true without writing when the drawing is empty.
    val bool: Boolean
    val sample = DrawSample()
    // The folder fields come from the default sample; without one nothing happens, and the
    // dialog stays open.
    val base = fragment.defaultSample
    if (base != null) {
      when {
        // Checks run top to bottom and stop at the first match. For example, "plan.v2" fails the
        // character check because of the dot, and "a b" fails it because of the space.
        drawName.isBlank() -> {
          ToastUtils.showShort("绘图名称不可为空")
        }
        drawName.isBlank() -> {
          ToastUtils.showShort("名称为空")
        }
        drawName.contains(Regex("[\\\\\\s/.<>|*?:]")) -> {
          ToastUtils.showShort("名称包含/.<>|*?:或空白字符")
        }
        // base.dirs!! throws if the default sample has no dirs; the duplicate test looks only
        // inside those dirs.
        fragment.presenter.containsSample(
          base.dirs!!,
          drawName
        ) -> {
          ToastUtils.showShort("绘图已存在")
        }
        else -> {
          // The dialog closes before any file is written, so a failed save is reported only by the
          // toast and callback(false).
          dialog.dismiss()
          sample.drawType = fragment.viewMode
          sample.name = drawName
          sample.dir = base.dir
          sample.childDir = base.childDir
          sample.child2Dir = base.child2Dir
          sample.dirs = base.dirs
          sample.fileType = 0
          // The new dirType is the sum of the base's dirType and fileType; for example, 1 and 2
          // give 3.
          sample.dirType = base.dirType + base.fileType
          sample.guid = fragment.currentGuid
          sample.scale = fragment.drawScale
          sample.layer = fragment.layerIndex
          sample.state = -2
          // The scale argument is the view box width over the DrawView pixel width, for example
          // 500 / 1000 = 0.5; view!! throws if the fragment has no view.
          bool = if (isDrawEmpty(fragment.viewHelper)) true
          else saveAllFormats(
            fragment.viewHelper,
            sample.pathName,
            fragment.viewHelper.getViewBox().width() / fragment.view!!.findViewById<DrawView>(R.id.drawView).width.toDouble(),
            CurrentProjectHolder.currentProject.x,
            CurrentProjectHolder.currentProject.y
          )
          if (bool) {
            sample.createTime = TimeUtils.getNowString()
            sample.updateTime = sample.createTime
            KeyboardUtils.hideSoftInput(fragment.requireActivity())
            dialog.dismiss()
            // The sample keeps the old currentGuid, and the fragment gets a fresh one, so a later
            // new save does not reuse this guid.
            fragment.currentGuid = UuidUtils.generateUuid()
            // For a new drawing the fragment's current sample and flags stay as they were;
            // otherwise the saved sample becomes current and is marked clean.
            if (!newDraw) {
              fragment.currentSample = sample
              fragment.hasUnsavedChanges = false
              fragment.wasDrawn = true
            }
            fragment.presenter.saveSample(sample)
            clearSelection(fragment.viewHelper)
            ToastUtils.showShort("保存成功")
            // The result is set before the optional finish, and the callback still runs after
            // finish is requested.
            fragment.activity?.setResult(Activity.RESULT_OK)
            if (finishAfterSave) fragment.activity?.finish()
            callback?.invoke(true)
          } else {
            ToastUtils.showShort("保存失败")
            callback?.invoke(false)
          }
        }
      }
    }
  }
}
