/*
 * Confirm handler for the legend dialog. It dismisses the dialog and, if the default switch is on,
 * stores the typed name, number and author on the current project and saves it. It then rewrites
 * the legend shape at `index` from the dialog's fields. Field values are read from the held
 * `legendView`, which still holds its contents after dismissal.
 */
package com.dorrotec.draw.annotation

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.data.prefs.CurrentProjectHolder
import com.dorrotec.draw.data.prefs.DrawSampleRepository
import brimeria.touchvg.IViewHelper
import brimeria.touchvg.core.MgShape

internal class LegendConfirmListener(
    private val helper: IViewHelper,
    private val dialog: AlertDialog,
    private val legendView: View,
    private val shape: MgShape,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        val defSwitch = legendView.findViewById<Switch>(R.id.sDefault)
        // Only name, number and author are saved as project defaults; the date shown is not
        // stored.
        if (defSwitch.isChecked) {
            CurrentProjectHolder.currentProject.apply {
                drawName = getText(legendView.findViewById<EditText>(R.id.etLegendName))
                drawNo = getText(legendView.findViewById<EditText>(R.id.etLegendNo))
                drawAuthor = getText(legendView.findViewById<EditText>(R.id.etLegendAuthor))
                DrawSampleRepository.saveProject(this)
            }
        }
        // Argument order is name, number, index, author, date, so the index sits between the
        // number and the author.
        modifyLegend(helper, shape, false,
            getText(legendView.findViewById<EditText>(R.id.etLegendName)),
            getText(legendView.findViewById<EditText>(R.id.etLegendNo)),
            index,
            getText(legendView.findViewById<EditText>(R.id.etLegendAuthor)),
            getText(legendView.findViewById<TextView>(R.id.tvLegendDate)))
    }
}
