/*
 * Confirms coordinate entry. On click it dismisses the dialog, then reads the etX and etY fields,
 * converts each text with asDoubleOrZero and passes the results to confirmCallback as x and y.
 * dismissCallback is never invoked on this path.
 */
package com.dorrotec.draw.helper

import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.dorrotec.draw.R
import com.dorrotec.draw.click.string as textValue
import com.dorrotec.draw.data.ProjectBean

/** 项目坐标确定点击监听器 */
internal class CoordinateConfirmListener(
        private val dialog: android.app.Dialog,
        private val context: Context,
        private val bean: ProjectBean,
        private val dismissCallback: Function0<Unit>?,
        private val confirmCallback: (x: Double, y: Double) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        confirmCallback(dialog.findViewById<EditText>(R.id.etX).textValue().asDoubleOrZero()
                , dialog.findViewById<EditText>(R.id.etY).textValue().asDoubleOrZero())
    }
}
