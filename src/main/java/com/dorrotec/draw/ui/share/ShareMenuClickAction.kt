/*
 * Handles the share popup menu. Its options request camera permission, open export or share
 * settings, open the template export dialog, toggle image or grid display, or open a scale dialog.
 * Export and share go straight to their settings dialog when the drawing is saved or has nothing
 * to undo. Otherwise a confirm dialog asks the user to save first and hands the choice to
 * ConfirmClearFlagAction or ConfirmSetFlagAction. The branches read and flip shared state kept on
 * the activity: saved, imageEnabled, gridEnabled and drawScale.
 */
package com.dorrotec.draw.ui.share

import android.support.design.widget.CheckableImageButton
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.setAllOnClickListeners
import com.dorrotec.draw.helper.DialogUtils
import com.dorrotec.draw.view.DrawView
import brimeria.touchvg.view.StdGraphView

/**
 * Routes clicks from the share popup menu; each item id maps to one branch, and unknown ids do
 * nothing after popup.dismiss().
 */
internal class ShareMenuClickAction(
    val view: View,
    val popup: com.zyyoona7.lib.EasyPopup,
    val activity: ShareDrawActivity
) {
    fun handleClick(itemId: Int) {
        popup.dismiss()
        when (itemId) {
            R.id.llDrawImage -> {
                activity.trackEvent("click_image")
                // The camera permission outcome goes to PermissionCameraConsumer; this branch
                // takes no further action itself.
                com.tbruyelle.rxpermissions2.RxPermissions(activity).request("android.permission.CAMERA").subscribe(PermissionCameraConsumer(this))
            }
            R.id.llDrawExport -> {
                // With nothing to undo, the drawing counts as unchanged, so export skips the save
                // prompt even when saved is false. The argument false selects export here; share
                // passes true.
                if (activity.saved || !activity.callGetViewHelper().canUndo()) {
                    activity.callShowSettingDialog(false)
                } else {
                    confirmAndClearFlag()
                }
            }
            R.id.llDrawShare -> {
                if (activity.saved || !activity.callGetViewHelper().canUndo()) {
                    activity.callShowSettingDialog(true)
                } else {
                    confirmAndSetFlag()
                }
            }
            R.id.llDrawExportJpg -> {
                activity.callShowExportTemplateDialog()
            }
            R.id.llDrawShowImg -> {
                // The image toggle takes effect only when the helper's view is a StdGraphView; for
                // other view types imageEnabled is left unchanged.
                val graphView = activity.callGetViewHelper().view as? StdGraphView
                val cibSwitch = view.findViewById<CheckableImageButton>(R.id.cibImageSwitch)
                cibSwitch.isChecked = !activity.imageEnabled
                if (graphView != null) {
                    activity.imageEnabled = !activity.imageEnabled
                    val adapter = graphView.regenAdapter
                    adapter.setShowImg(activity.imageEnabled)
                    val scale = activity.callGetViewHelper().viewScale
                    // Setting the scale slightly off and then back leaves the zoom where it was
                    // (1.0 becomes 1.001, then 1.0). The two scale changes make the view re-render
                    // with the new image setting.
                    activity.callGetViewHelper().viewScale = activity.callGetViewHelper().viewScale + 0.001f
                    activity.callGetViewHelper().viewScale = scale
                }
            }
            R.id.llDrawGrid -> {
                activity.trackEvent("click_grid")
                activity.gridEnabled = !activity.gridEnabled
                val cibSwitch = view.findViewById<CheckableImageButton>(R.id.cibGridSwitch)
                cibSwitch.isChecked = activity.gridEnabled
                // The grid is the DrawView overlay itself. Its rect is refreshed only when the
                // grid is shown, so a hidden grid is recomputed the next time it appears.
                if (activity.gridEnabled) {
                    val drawView = activity.findViewById<DrawView>(R.id.drawView)
                    drawView.visibility = View.VISIBLE
                    activity.callRefreshDrawRect()
                } else {
                    val drawView = activity.findViewById<DrawView>(R.id.drawView)
                    drawView.visibility = View.GONE
                }
            }
            // The 1 option is always hidden, and so is the option equal to the current drawScale,
            // so only other scales are offered. For drawScale 20 the visible choices are 10, 50
            // and 100.
            R.id.llDrawScale -> {
                val dialog: AlertDialog =
                    AlertDialog.Builder(activity).setView(R.layout.draw_dialog_scale).show()
                val ctvScale1 = dialog.findViewById<CheckedTextView>(R.id.tvChangeScale1)!!
                ctvScale1.visibility = View.GONE
                dialog.window?.setBackgroundDrawable(null)
                val tvTitle = dialog.findViewById<TextView>(R.id.tvDialogTitle)!!
                tvTitle.text = "修改比例尺"
                when (activity.drawScale) {
                    10 -> dialog.findViewById<CheckedTextView>(R.id.tvChangeScale10)!!.visibility = View.GONE
                    20 -> dialog.findViewById<CheckedTextView>(R.id.tvChangeScale20)!!.visibility = View.GONE
                    50 -> dialog.findViewById<CheckedTextView>(R.id.tvChangeScale50)!!.visibility = View.GONE
                    100 -> dialog.findViewById<CheckedTextView>(R.id.tvChangeScale100)!!.visibility = View.GONE
                }
                // All five options, hidden ones included, share one SizeMenuSelector, which gets
                // the dialog and this action.
                setAllOnClickListeners(
                    dialog.findViewById(R.id.tvChangeScale1),
                    dialog.findViewById(R.id.tvChangeScale10),
                    dialog.findViewById(R.id.tvChangeScale20),
                    dialog.findViewById(R.id.tvChangeScale50),
                    dialog.findViewById(R.id.tvChangeScale100),
                    action = SizeMenuSelector(dialog, this)
                )
            }
        }
    }

    private fun confirmAndClearFlag() {
        // Confirming lets ConfirmClearFlagAction handle the unsaved drawing before export;
        // cancelling leaves everything as it is.
        DialogUtils.showConfirmDialog(activity, "请保存绘图文件后再导出", { ConfirmClearFlagAction(this).confirmAndClearFlag() }, { ShareNoOpAction.doNothing() })
    }

    private fun confirmAndSetFlag() {
        // Share mirrors export, but confirming goes through ConfirmSetFlagAction instead.
        DialogUtils.showConfirmDialog(activity, "请保存绘图文件后再分享", { ConfirmSetFlagAction(this).confirmAndSetFlag() }, { ShareEmptyAction.doNothing() })
    }
}
