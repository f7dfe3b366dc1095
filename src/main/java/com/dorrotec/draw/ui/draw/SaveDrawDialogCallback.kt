package com.dorrotec.draw.ui.draw

import android.app.Activity
import android.support.v7.app.AlertDialog
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.k
import com.dorrotec.draw.R
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.edit.clearSelection
import com.dorrotec.draw.edit.isDrawEmpty
import com.dorrotec.draw.edit.saveAllFormats
import com.dorrotec.draw.helper.UuidUtils
import com.dorrotec.draw.view.DrawView

/**
 * Validates the entered name, then saves a new sample in the same directories as the current one.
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
    val bool: Boolean
    val sample = DrawSample()
    // With no current sample nothing happens, and the dialog stays open.
    if (fragment.currentSample != null) {
      when {
        drawName.isBlank() -> {
          ToastUtils.b("绘图名称不可为空")
        }
        drawName.isBlank() -> {
          ToastUtils.b("名称为空")
        }
        // Rejects backslash, whitespace, '/', '.', '<', '>', '|', '*', '?' and ':', e.g. "a b" or
        // "x.y". The dialog stays open.
        drawName.contains(Regex("[\\\\\\s/.<>|*?:]")) -> {
          ToastUtils.b("名称包含/.<>|*?:或空白字符")
        }
        // Name clashes are checked only within the current sample's dirs.
        fragment.presenter.containsSample(
          fragment.currentSample!!.dirs!!,
          drawName
        ) -> {
          ToastUtils.b("绘图已存在")
        }
        else -> {
          dialog.dismiss()
          sample.drawType = fragment.viewMode
          sample.name = drawName
          sample.dir = fragment.currentSample!!.dir
          sample.childDir = fragment.currentSample!!.childDir
          sample.child2Dir = fragment.currentSample!!.child2Dir
          sample.dirs = fragment.currentSample!!.dirs
          sample.fileType = 0
          // Adds the parent's fileType to its dirType, e.g. 2 + 1 = 3.
          sample.dirType = fragment.currentSample!!.dirType + fragment.currentSample!!.fileType
          sample.guid = fragment.currentGuid
          sample.scale = fragment.drawScale
          sample.layer = fragment.layerIndex
          sample.state = -2
          // An empty drawing writes no files but still counts as a successful save.
          bool = if (isDrawEmpty(fragment.viewHelper)) true
          else saveAllFormats(
            fragment.viewHelper,
            sample.pathName,
            fragment.viewHelper.getViewBox().width() / fragment.view!!.findViewById<DrawView>(R.id.drawView).width.toDouble(),
            CurrentProjectHolder.currentProject().x,
            CurrentProjectHolder.currentProject().y
          )
          if (bool) {
            sample.createTime = TimeUtils.getNowString()
            sample.updateTime = sample.createTime
            k.a(fragment.requireActivity())
            dialog.dismiss()
            // A fresh guid after each successful save keeps the next save from reusing this
            // sample's guid.
            fragment.currentGuid = UuidUtils.generateUuid()
            // For a new draw, the fragment keeps its old sample and dirty flags.
            if (!newDraw) {
              fragment.currentSample = sample
              fragment.hasUnsavedChanges = false
              fragment.wasDrawn = true
            }
            fragment.presenter.saveSample(sample)
            clearSelection(fragment.viewHelper)
            ToastUtils.b("保存成功")
            fragment.activity?.setResult(Activity.RESULT_OK)
            if (finishAfterSave) fragment.activity?.finish()
            callback?.invoke(true)
          } else {
            ToastUtils.b("保存失败")
            callback?.invoke(false)
          }
        }
      }
    }
  }
}
