/*
 * Closes the menu popup and opens a scale dialog offering 10, 20, 50 and 100. The choice equal to
 * the fragment's current scale is hidden. Picking a choice dismisses the dialog and passes its
 * value to setScaleValue.
 */
package com.dorrotec.draw.ui.template.edit

import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import com.dorrotec.draw.R
import com.dorrotec.draw.click.setAllOnClickListeners
import com.zyyoona7.lib.EasyPopup

class ScaleMenuListener(private val popup: EasyPopup, private val fragment: TemplateEditFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
        // show() returns the dialog already displayed, so its views can be looked up right away;
        // activity!! requires the fragment to be attached.
        val scaleDialog = AlertDialog.Builder(fragment.activity!!).setView(R.layout.draw_dialog_scale).show()
        // Clearing the window background leaves only the layout's own background visible.
        scaleDialog.window?.setBackgroundDrawable(null)
        // The 1 option is hidden on every opening, yet it still gets a listener below.
        scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale1)?.visibility = View.GONE
        scaleDialog.window?.setBackgroundDrawable(null)
        scaleDialog.findViewById<TextView>(R.id.tvDialogTitle)?.text = "修改比例尺"
        // For example, with scale 20 only 10, 50 and 100 remain visible; any other scale hides
        // nothing beyond the 1 option.
        when (fragment.scale) {
            10 -> {
                scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale10)?.visibility = View.GONE
            }
            50 -> {
                scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale50)?.visibility = View.GONE
            }
            20 -> {
                scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale20)?.visibility = View.GONE
            }
            100 -> {
                scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale100)?.visibility = View.GONE
            }
        }
        // The !! calls need every option to exist in the layout, hidden ones included.
        arrayOf<View>(
                scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale1)!!,
                scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale10)!!,
                scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale20)!!,
                scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale50)!!,
                scaleDialog.findViewById<CheckedTextView>(R.id.tvChangeScale100)!!
        ).setAllOnClickListeners {
            scaleDialog.dismiss()
            // The block receives the clicked view's id, which is matched against the option ids.
            when (it) {
                R.id.tvChangeScale1 -> fragment.setScaleValue(1)
                R.id.tvChangeScale10 -> fragment.setScaleValue(10)
                R.id.tvChangeScale20 -> fragment.setScaleValue(20)
                R.id.tvChangeScale50 -> fragment.setScaleValue(50)
                R.id.tvChangeScale100 -> fragment.setScaleValue(100)
            }
        }
    }
}
