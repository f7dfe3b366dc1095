/*
 * Builds the export-or-share options dialog and starts the chosen export. showShareDialog creates
 * one ExportConfig, and every switch and radio group writes its changes straight into it. The
 * confirm button closes the dialog and hands that same config to actionConfirm. The format group
 * also shows or hides the dpi, paper-size, scale and grid-scale sections to match the format.
 * exportSample runs an ExportFormatAction for a config through permissionFile, and openShareFile
 * either launches a share intent for a finished file or shows a toast.
 */
package com.dorrotec.draw.helper

import android.app.Activity
import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.dorrotec.draw.R
import com.dorrotec.draw.click.permissionFile as runWithPermission
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.ExportConfig
import com.dorrotec.draw.data.PaperSize
import com.dorrotec.draw.data.prefs.Settings

object ShareDialog {

    /**
     * isShare picks the title text and sets cropToFit, and scale preselects the matching scale
     * button. The call returns at once. Options arrive only through actionConfirm, which the
     * cancel button never triggers.
     */
    fun showShareDialog(
        context: Context,
        isShare:Boolean,
        scale:Int,
        actionConfirm: (options: ExportConfig) -> Unit
    ) {
        // This only shows a toast; the dialog is still built and shown when no user is signed in.
        if (!Settings.hasUser()){
            ToastUtils.showLong(R.string.user_not_login)
        }
        // This one config is shared by every listener below and is what actionConfirm receives.
        // Each field holds whatever its listener last wrote, or the ExportConfig value if the user
        // never touched that control.
        val options = ExportConfig()
        val dialogView = LayoutInflater.from(context).inflate(R.layout.main_dialog_share_dialog, null)
        //窗口
        val shareDialog: android.app.Dialog = AlertDialog.Builder(context).setView(dialogView).show()
        // Removes the window's background drawable, so only the inflated layout draws the dialog's
        // background.
        shareDialog.window?.setBackgroundDrawable(null)
        // The title differs by mode, but the section heading text is the same in both.
        if (!isShare){
            shareDialog.findViewById<TextView>(R.id.tvDialogTitle).text = "导出"
            shareDialog.findViewById<TextView>(R.id.export_share_title).text = "格式选择"
        }else{
            shareDialog.findViewById<TextView>(R.id.tvDialogTitle).text = "分享"
            shareDialog.findViewById<TextView>(R.id.export_share_title).text = "格式选择"
        }
        //确定按钮
        shareDialog.findViewById<Button>(R.id.btnSure).setOnClickListener {
            // The dialog is dismissed before actionConfirm runs, so the callback always sees it
            // closed.
            shareDialog.dismiss()
            actionConfirm(options)
        }
        //取消按钮
        shareDialog.findViewById<Button>(R.id.btnCancel).setOnClickListener { shareDialog.dismiss() }
        //无网格
        shareDialog.findViewById<Switch>(R.id.grid_cb).setOnCheckedChangeListener { buttonView, isChecked ->
            options.rasterized = isChecked
        }
        //图例
        shareDialog.findViewById<Switch>(R.id.Legend).setOnCheckedChangeListener { buttonView, isChecked ->
            options.withText = isChecked
        }
        bindPaperSizeListeners(
                shareDialog.findViewById(R.id.btnSize_A3),
                shareDialog.findViewById(R.id.btnSize_A4),
                shareDialog.findViewById(R.id.btnSize_A2),
                shareDialog.findViewById(R.id.btnSize_A1),
                shareDialog.findViewById(R.id.btnSize_A0))
        //比例
        shareDialog.findViewById<RadioGroup>(R.id.scale_rg).apply {
            // This is registered before check() below, so the initial selection can also write
            // options.quality. Any unlisted id, including -1 from clearCheck, falls back to 20.
            setOnCheckedChangeListener { _, checkedId ->
                options.quality = when(checkedId){
                    R.id.btnScale_100 ->100
                    R.id.btnScale_50 ->50
                    R.id.btnScale_20 ->20
                    R.id.btnScale_10 ->10
                    else ->20
                }
            }
            // Preselects the caller's scale; for example, scale 1 or 200 maps to btnScale_20 and
            // so to quality 20. RadioGroup calls the listener only when the checked id changes, so
            // if the layout already has that button checked, quality keeps the config's value.
            check(when(scale){
                100 ->R.id.btnScale_100
                50 ->R.id.btnScale_50
                20 ->R.id.btnScale_20
                10 ->R.id.btnScale_10
                else ->R.id.btnScale_20
            })
        }
        //纸张大小
        shareDialog.findViewById<RadioGroup>(R.id.size_rg).setOnCheckedChangeListener { _, checkedId ->
            options.paperSize = when(checkedId){
                // Nothing here checks a paper-size button, so paperSize keeps the config's value
                // until the user picks one. An unknown id gives A4.
                R.id.btnSize_A0 ->PaperSize.A0
                R.id.btnSize_A1 ->PaperSize.A1
                R.id.btnSize_A2 ->PaperSize.A2
                R.id.btnSize_A3 ->PaperSize.A3
                R.id.btnSize_A4 ->PaperSize.A4
                else ->PaperSize.A4
            }
        }
        //精度
        shareDialog.findViewById<RadioGroup>(R.id.dpi_rg).setOnCheckedChangeListener { _, checkedId ->
            options.pixelWidth = when(checkedId){
                // btnDpi_600 sets pixelWidth to 300 and every other id sets 640. Until this group
                // is touched, pixelWidth keeps the config's value.
                R.id.btnDpi_600 ->300
                else ->640
            }
        }
        // Share mode crops to fit and export mode does not, independent of the format chosen
        // below.
        options.cropToFit = isShare
        // No format button is checked in code, so format and the four sections' visibility stay as
        // the config and layout give them until the user picks a format.
        shareDialog.findViewById<RadioGroup>(R.id.share_rg).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Raster formats show all four sections: dpi, paper size, scale and grid scale.
                R.id.btnExportJpg -> {
                    options.format = "jpg"
                    // The format setter resets the switches; the user's grid and legend choices stay.
                    options.isRasterized = shareDialog.findViewById<Switch>(R.id.grid_cb).isChecked
                    options.isWithText = shareDialog.findViewById<Switch>(R.id.Legend).isChecked
                    shareDialog.findViewById<RadioGroup>(R.id.dpi_rg).visibility = View.VISIBLE
                    shareDialog.findViewById<LinearLayout>(R.id.size_ll).visibility = View.VISIBLE
                    shareDialog.findViewById<LinearLayout>(R.id.scale_ll).visibility = View.VISIBLE
                    shareDialog.findViewById<LinearLayout>(R.id.grid_scale_ll).visibility = View.VISIBLE
                }
                R.id.btnExportTif -> {
                    options.format = "tif"
                    // The format setter resets the switches; the user's grid and legend choices stay.
                    options.isRasterized = shareDialog.findViewById<Switch>(R.id.grid_cb).isChecked
                    options.isWithText = shareDialog.findViewById<Switch>(R.id.Legend).isChecked
                    shareDialog.findViewById<RadioGroup>(R.id.dpi_rg).visibility = View.VISIBLE
                    shareDialog.findViewById<LinearLayout>(R.id.size_ll).visibility = View.VISIBLE
                    shareDialog.findViewById<LinearLayout>(R.id.scale_ll).visibility = View.VISIBLE
                    shareDialog.findViewById<LinearLayout>(R.id.grid_scale_ll).visibility = View.VISIBLE
                }
                // SVG keeps dpi and scale but hides paper size and grid scale. Only the legend
                // switch is copied back, not the grid switch.
                R.id.btnExportSvg -> {
                    options.format = "svg"
                    // The format setter resets the legend switch; the user's choice stays.
                    options.isWithText = shareDialog.findViewById<Switch>(R.id.Legend).isChecked
                    shareDialog.findViewById<RadioGroup>(R.id.dpi_rg).visibility = View.VISIBLE
                    shareDialog.findViewById<LinearLayout>(R.id.size_ll).visibility = View.GONE
                    shareDialog.findViewById<LinearLayout>(R.id.scale_ll).visibility = View.VISIBLE
                    shareDialog.findViewById<LinearLayout>(R.id.grid_scale_ll).visibility = View.GONE
                }
                // Shape hides every section and copies neither switch back after setting the
                // format.
                R.id.btnExportShape -> {
                    options.format = "shape"
                    shareDialog.findViewById<RadioGroup>(R.id.dpi_rg).visibility = View.GONE
                    shareDialog.findViewById<LinearLayout>(R.id.size_ll).visibility = View.GONE
                    shareDialog.findViewById<LinearLayout>(R.id.scale_ll).visibility = View.GONE
                    shareDialog.findViewById<LinearLayout>(R.id.grid_scale_ll).visibility = View.GONE
                }
                else -> {
                    // Any other id, such as -1 after clearCheck, falls back to jpg. Unlike the jpg
                    // button, it hides everything except dpi and copies no switches.
                    options.format = "jpg"
                    shareDialog.findViewById<RadioGroup>(R.id.dpi_rg).visibility = View.VISIBLE
                    shareDialog.findViewById<LinearLayout>(R.id.size_ll).visibility = View.GONE
                    shareDialog.findViewById<LinearLayout>(R.id.scale_ll).visibility = View.GONE
                    shareDialog.findViewById<LinearLayout>(R.id.grid_scale_ll).visibility = View.GONE
                }
            }
        }
    }

    /** 分享文件，否则提示 */
    internal fun openShareFile(activity: Activity, isShare: Boolean, filePath: String?, tips: String?, callback: (action: String) -> Unit) {
        // filePath must be non-null when isShare is true, because !! throws on null; when isShare
        // is false it is never read. An empty path, like export mode, shows tips as a short toast,
        // and callback fires only after the share activity starts.
        if (isShare && filePath!!.isNotEmpty()) {
            val shareIntent = ShareIntentUtils.createShareIntent(filePath)
            activity.startActivity(shareIntent)
            callback("click_file_share")
        } else {
            ToastUtils.showShort(tips)
        }
    }

    /** 导出图纸 */
    fun exportSample(activity: Activity, exportBean: ExportConfig, drawSample: DrawSample,
                     action: (action: String) -> Unit) {
        // ExportFormatAction is itself a () -> Unit, so it is passed to permissionFile as the
        // block to run, and it reads exportBean.format to choose the exporter.
        activity.runWithPermission(ExportFormatAction(exportBean, activity, drawSample, action))
    }
    private fun bindPaperSizeListeners(vararg sizeRadioButton:RadioButton) {
        for (radioButton in sizeRadioButton) {
            radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    when (radioButton.id) {
                        R.id.btnSize_A0 -> PaperSize.A0
                        R.id.btnSize_A1 -> PaperSize.A1
                        R.id.btnSize_A2 -> PaperSize.A2
                        R.id.btnSize_A3 -> PaperSize.A3
                        R.id.btnSize_A4 -> PaperSize.A4
                        else -> PaperSize.A4
                    }
                }
            }
        }
    }
}
