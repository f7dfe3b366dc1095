package com.dorrotec.draw.helper

import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText

import com.dorrotec.draw.R
import com.dorrotec.draw.click.string
import com.dorrotec.draw.data.ProjectBean

/** 项目坐标确定点击监听器 */
internal class CoordinateConfirmListener(
        private val dialog: AlertDialog,
        private val context: Context,
        private val bean: ProjectBean,
        private val dismissCallback: Function0<Unit>?,
        private val confirmCallback: (x: Double, y: Double) -> Unit
) : View.OnClickListener {
    /**
     * Closes the dialog, then reads etX and etY through parseDoubleOrZero, so confirmCallback always
     * receives two non-null Doubles.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
        confirmCallback(parseDoubleOrZero(dialog.findViewById<EditText>(R.id.etX)!!.string())
                , parseDoubleOrZero(dialog.findViewById<EditText>(R.id.etY)!!.string()))
    }
}
