/*
 * Builds a progress dialog from the dialog_progress layout with optional message text, for
 * activities or fragments. createProgress only builds the dialog. The show variants build it and
 * also show it, returning the dialog so the caller can dismiss it later. The remaining functions
 * are aliases.
 */
package com.dorrotec.draw.click

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.widget.TextView
import com.dorrotec.draw.R

fun Activity.createProgress(content: String?): AlertDialog {
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null)
    // A null content leaves the layout's own text in tvProgressContent untouched.
    content?.apply {
        val textView = view.findViewById<TextView>(R.id.tvProgressContent)
        textView.text = this
    }


    return AlertDialog.Builder(this)
            .setView(view)
            .create().apply {
                // Outside touches do not dismiss it, but the back key still can, since
                // cancelability is left at its default.
                setCanceledOnTouchOutside(false)
            }
}

fun Activity.showProgress(content: String?): AlertDialog {
    return createProgress(content).apply {
        show()
        // Clears the dialog window's default background so only the inflated layout is drawn; this
        // is done after show(), once the window is set up.
        window?.setBackgroundDrawable(null)
    }
}

/**
 * requireActivity throws if the fragment is not attached.
 */
fun Fragment.showProgress(content: String? = null) =
        requireActivity().showProgress(content)

/** Other names callers use for [createProgress] and [showProgress]. */
fun Fragment.createProgressDialog(content: String? = null) = requireActivity().createProgress(content)

@JvmName("createProgressDialogOf")
fun createProgressDialog(fragment: Fragment, content: String?) = fragment.createProgressDialog(content)

fun Activity.showProgressDialog(content: String?) = showProgress(content)
