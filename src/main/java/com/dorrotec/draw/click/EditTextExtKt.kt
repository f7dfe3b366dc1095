/*
 * Toggles whether an EditText can take focus, and so keyboard input.
 */
package com.dorrotec.draw.click

import android.widget.EditText

fun EditText.editable(editable: Boolean) {
    isFocusable = editable
    isFocusableInTouchMode = editable
}
