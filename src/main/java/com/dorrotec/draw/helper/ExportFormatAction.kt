/*
 * Runs one export of a drawing in the format named by the config. When invoked, it matches
 * options.format, shows a progress dialog, and starts that format's exporter with a file extension
 * and a result handler built from this action and the dialog. jpg and tif share
 * GridExporter.exportDrawing and differ only by extension and handler; svg uses
 * GridExporter.exportSvg, and shape uses SvgExporter.exportSvg with ".rar".
 */
package com.dorrotec.draw.helper

import android.app.Activity
import com.dorrotec.draw.annotation.GridExporter
import com.dorrotec.draw.click.showProgress as showProgressDialog
import com.dorrotec.draw.data.DrawSample
import com.dorrotec.draw.data.ExportConfig
import com.dorrotec.draw.export.SvgExporter

internal class ExportFormatAction(val options: ExportConfig, val activity: Activity, val sample: DrawSample, val callback: (action: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        exportByFormat()
    }

    /** 按格式导出 */
    private fun exportByFormat(){
        // Any other format string, including an empty one, matches no branch, so no progress
        // dialog appears and nothing is exported.
        when(options.format){
            "jpg" ->{
                val pd = activity.showProgressDialog("导出中...")
                GridExporter.exportDrawing(activity, options,sample, ".jpg", ExportResultQuiet(this,pd))
            }
            "svg" ->{
                val pd = activity.showProgressDialog("导出中...")
                GridExporter.exportSvg(activity, options,sample, ".svg", ExportResultMessageLogged(this, pd))
            }
            "tif" ->{
                val pd = activity.showProgressDialog("导出中...")
                GridExporter.exportDrawing(activity, options,sample, ".tif", ExportResultMessage(this, pd))
            }
            "shape" ->{
                val pd = activity.showProgressDialog("导出中...")
                SvgExporter.exportSvg(activity, options,sample, ".rar", ExportResultShare(this,pd))
            }
        }
    }
}
