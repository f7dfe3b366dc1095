package com.dorrotec.draw.annotation

import android.widget.TextView
import com.dorrotec.draw.click.string

/**
 * The text of a dialog field, as the dialog listeners of this package read it.
 */
internal fun getText(view: TextView): String = view.string()
