/*
 * Saves over the fragment's existing savedSample and does nothing when there is none. An empty
 * drawing deletes the sample's path, svg and image files and stores the sample. It then always
 * finishes the activity, whatever finishAfterSave says. A drawing with content is written through
 * saveAllFormats and stored with the current layer. A failed write stores nothing and reports
 * false.
 */
package com.dorrotec.draw.ui.draw

import android.app.Activity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.view.DrawView

internal class SaveDrawRunnable(
  private val fragment: DrawFragment,
  private val callback: ((Boolean) -> Unit)?,
  private val finishAfterSave: Boolean
) : Runnable {
  override fun run() {
    fragment.savedSample?.let {
      // state is set on the object before either branch, so it changes in memory even when the
      // write fails and nothing is stored.
      it.state = 0
      if (isDrawEmpty(fragment.viewHelper)) {
        FileUtils.delete(it.path)
        FileUtils.delete(it.svg)
        FileUtils.delete(it.imageUrl)
        it.updateTime = TimeUtils.getNowString()
        fragment.presenter.saveSample(it)
        clearSelection(fragment.viewHelper)
        fragment.hasUnsavedChanges = false
        ToastUtils.showShort("保存成功")
        fragment.activity?.setResult(Activity.RESULT_OK)
        fragment.activity?.finish()
        callback?.invoke(true)
        return@let
      }
      if (saveAllFormats(
          fragment.viewHelper,
          it.pathName,
          fragment.viewHelper.getViewBox().width() / fragment.view!!.findViewById<DrawView>(R.id.drawView).width.toDouble(),
          CurrentProjectHolder.currentProject.x,
          CurrentProjectHolder.currentProject.y
        )
      ) {
        it.updateTime = TimeUtils.getNowString()
        it.layer = fragment.layerIndex
        fragment.presenter.saveSample(it)
        clearSelection(fragment.viewHelper)
        fragment.activity?.setResult(Activity.RESULT_OK)
        ToastUtils.showShort("保存成功")
        // The unsaved and drawn flags are reset only when the activity stays open.
        if (finishAfterSave) {
          fragment.activity?.finish()
        }
        else {
          fragment.hasUnsavedChanges = false
          fragment.wasDrawn = true
        }
        callback?.invoke(true)
        return@let
      }
      ToastUtils.showShort("保存失败")
      callback?.invoke(false)
      return@let
    }
  }
}
