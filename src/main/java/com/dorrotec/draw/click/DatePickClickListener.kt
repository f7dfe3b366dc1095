/*
 * Opens a date picker dialog when a text view is tapped, preset to the date the view currently
 * shows. A new picker is built on every click. The picked date comes back through
 * DatePickListener, which reads this object's view and listener to write the text and call the
 * optional callback.
 */
package com.dorrotec.draw.click

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.dorrotec.draw.R
import java.util.Calendar
import java.util.Date

internal class DatePickClickListener(internal val view: TextView,
                                     internal val listener: ((Date) -> Unit)?,
                                     internal val title: String) : View.OnClickListener {

    override fun onClick(v: View) {
        KeyboardUtils.hideSoftInput(view)
        val pvTime = TimePickerBuilder(
                view.context,
                DatePickListener(this)
        ).run {
            // Dialog mode is required: the window sizing below reads pvTime.dialog, which only
            // exists in this mode.
            isDialog(true)
            setTitleText(title)
            val calendar = Calendar.getInstance().apply {
                // Text that fails to parse as yyyy-MM-dd, such as an empty field, makes
                // string2Date yield null, so the picker opens on today instead.
                time = TimeUtils.string2Date(view.text.toString(), Y_M_D_DATE_FORMAT) ?: Date()
            }
            setDate(calendar)
            build()
        }
        //自定义部分
        pvTime.dialog.window!!.run {
            // The dialog width is fixed to the dp_240 dimension; the attributes are assigned back
            // because the window applies changes only through that setter.
            val dp = attributes .apply {
                width = view.resources.getDimensionPixelSize(R.dimen.dp_240)
            }
            attributes = dp
        }
        pvTime.show()
    }

}
