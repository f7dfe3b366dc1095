package com.dorrotec.draw.annotation

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.string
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
        // The dialog closes before the fields are read; the views remain readable after dismissal.
        dialog.dismiss()
        val defSwitch = legendView.findViewById<Switch>(R.id.sDefault)
        // With the default switch on, name, number and author are saved to the current project
        // before the legend is updated. The date is never saved.
        if (defSwitch.isChecked) {
            CurrentProjectHolder.currentProject.apply {
                drawName = legendView.findViewById<EditText>(R.id.etLegendName).string()
                drawNo = legendView.findViewById<EditText>(R.id.etLegendNo).string()
                drawAuthor = legendView.findViewById<EditText>(R.id.etLegendAuthor).string()
                DrawSampleRepository.saveProject(this)
            }
        }
        // The legend is updated from the fields whether or not the switch is on.
        helper.modifyLegend(shape, false,
            legendView.findViewById<EditText>(R.id.etLegendName).string(),
            legendView.findViewById<EditText>(R.id.etLegendNo).string(),
            index,
            legendView.findViewById<EditText>(R.id.etLegendAuthor).string(),
            legendView.findViewById<TextView>(R.id.tvLegendDate).string())
    }
}
