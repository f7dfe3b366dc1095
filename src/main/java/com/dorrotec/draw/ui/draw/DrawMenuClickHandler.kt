/*
 * Handles clicks from the drawing screen's popup menu, called as a function with the clicked
 * item's id. Each click first closes the popup, then picks one action by id. The actions act on
 * the fragment: a camera permission request, a scale-picker dialog, grid and image toggles, save,
 * export and share (with a confirm prompt while work is unsaved), exit, and the save-template
 * dialog. State is shared through fragment fields such as showGrid, showImage, drawScale,
 * hasUnsavedChanges and wasDrawn, which these branches read or flip.
 */
package com.dorrotec.draw.ui.draw

import android.Manifest
import android.support.design.widget.CheckableImageButton
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.helper.setAllOnClickListeners
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.view.DrawView
import com.zyyoona7.lib.EasyPopup
import com.tbruyelle.rxpermissions2.RxPermissions
import brimeria.touchvg.view.StdGraphView

class DrawMenuClickHandler(
  val rootView: View,
  val popup: EasyPopup,
  val fragment: DrawFragment
) : (Int) -> Unit {
  override fun invoke(id: Int) {
    handleMenuClick(id)
  }

  private fun handleMenuClick(id: Int) {
    // The popup closes before the id is matched, so an id with no branch still closes the menu and
    // does nothing else.
    popup.dismiss()
    when (id) {
      R.id.llAddImage -> {
        fragment.logEvent("click_image")
        // activity!! throws if the fragment is detached; the permission result goes to a
        // PermissionCallback that holds this handler.
        RxPermissions(fragment.activity!!).request(Manifest.permission.CAMERA)
          .subscribe(PermissionCallback<Boolean>(this))
      }
      R.id.llChangeScale -> {
        val dialog: AlertDialog = AlertDialog.Builder(fragment.activity!!)
          .setView(R.layout.draw_dialog_scale).show()
        // The scale-1 option is always hidden; the when below also hides the option equal to the
        // current scale.
        dialog.findViewById<CheckedTextView>(R.id.tvChangeScale1)!!.visibility = View.GONE
        dialog.window?.setBackgroundDrawable(null)
        dialog.findViewById<TextView>(R.id.tvDialogTitle)!!.text = "修改比例尺"
        // For example, drawScale 20 hides tvChangeScale20 and leaves 10, 50 and 100; any other
        // value hides none of these four.
        when (fragment.drawScale) {
          10 -> dialog.findViewById<CheckedTextView>(R.id.tvChangeScale10)!!.visibility = View.GONE
          20 -> dialog.findViewById<CheckedTextView>(R.id.tvChangeScale20)!!.visibility = View.GONE
          50 -> dialog.findViewById<CheckedTextView>(R.id.tvChangeScale50)!!.visibility = View.GONE
          100 -> dialog.findViewById<CheckedTextView>(R.id.tvChangeScale100)!!.visibility = View.GONE
        }
        // All five options, hidden ones included, get the same ZoomOptionSelected built on this
        // dialog and handler; a hidden view cannot be clicked.
        setAllOnClickListeners(
          arrayOf(
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale1)!!,
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale10)!!,
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale20)!!,
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale50)!!,
            dialog.findViewById<CheckedTextView>(R.id.tvChangeScale100)!!
          ), ZoomOptionSelected(
            dialog, this
          )
        )
      }
      R.id.llGridSwitch -> {
        fragment.logEvent("click_grid")
        // The flag flips first and the checkable button is set from it, so the button always shows
        // the new state; only turning the grid on calls refreshGrid.
        fragment.showGrid = !fragment.showGrid
        rootView.findViewById<CheckableImageButton>(R.id.cibGridSwitch).isChecked = fragment.showGrid
        if (fragment.showGrid) {
          fragment.view!!.findViewById<DrawView>(R.id.drawView).visibility = View.VISIBLE
          fragment.refreshGrid()
        } else {
          fragment.view!!.findViewById<DrawView>(R.id.drawView).visibility = View.GONE
        }
      }
      R.id.llImageSwitch -> {
        // If the view is not a StdGraphView the click does nothing, and showImage is not flipped.
        val view = fragment.viewHelper.getView() as? StdGraphView
        if (view != null) {
          fragment.showImage = !fragment.showImage
          rootView.findViewById<CheckableImageButton>(R.id.cibImageSwitch).isChecked = fragment.showImage
          val adapter = view.getRegenAdapter()
          adapter.setShowImg(fragment.showImage)
          // Nudge the scale and restore it so the view is regenerated.
          val scale = fragment.viewHelper.getViewScale()
          fragment.viewHelper.setViewScale(fragment.viewHelper.getViewScale() + 0.001f)
          // The saved value is restored exactly, for example 1.0 goes to 1.001 and back to 1.0, so
          // the user sees no zoom change.
          fragment.viewHelper.setViewScale(scale)
        }
      }
      R.id.llSaveCoyp -> {
        fragment.saveWithThrottle(true)
      }
      R.id.llExportFile -> {
        // The confirm prompt appears while the drawing has unsaved changes (the opposite of the
        // test handleExit uses to leave without asking). Otherwise export runs at once with false.
        if (fragment.hasUnsavedChanges || (!fragment.wasDrawn && fragment.viewHelper.canUndo())) DialogUtils.showConfirmDialog(
          fragment.requireActivity(),
          "请保存绘图文件后再导出",
          ClearFlagAction(this),
          EmptyExportCancel
        )
        else fragment.exportOrShare(false)
      }
      R.id.llShare -> {
        // Same condition as export; confirming saves and then shares, and sharing passes true.
        if (fragment.hasUnsavedChanges || (!fragment.wasDrawn && fragment.viewHelper.canUndo())) DialogUtils.showConfirmDialog(
          fragment.requireActivity(),
          "请保存绘图文件后再分享",
          SetFlagAction(this),
          EmptyShareCancel
        )
        else fragment.exportOrShare(true)
      }
      R.id.tvExit -> {
        fragment.handleExit()
      }
      R.id.llSaveTemp -> {
        fragment.showSaveTemplateDialog()
      }
    }
  }
}
