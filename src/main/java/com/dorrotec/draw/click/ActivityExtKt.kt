/*
 * Activity helpers: one installs the shared toolbar layout as the action bar, the other asks the
 * media scanner to index a written file.
 */
package com.dorrotec.draw.click

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.dorrotec.draw.R
import java.io.File

fun AppCompatActivity.initToolbar() {
    // The layout must contain R.id.toolbar; tapping the toolbar hides the keyboard through
    // ToolbarClickListener.
    setSupportActionBar(findViewById(R.id.toolbar))
    findViewById<Toolbar>(R.id.toolbar).setOnClickListener(ToolbarClickListener(this))
    // For centered-title layouts, the current title is copied into tvTbTitle once and the default
    // title is hidden, so later title changes do not reach the TextView.
    if (resources.getBoolean(R.bool.isCenterTitle)) {
        supportActionBar?.let {
            val textView = findViewById<TextView>(R.id.tvTbTitle)
            textView.visibility = View.VISIBLE
            textView.text = it.title
            it.setDisplayShowTitleEnabled(false)
        }
    }
}

/**
 * 通知系统图库
 */
fun Activity.refreshFile(filePath: String) {
    val uri = Uri.fromFile(File(filePath))
    sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
}

/** Plain-function form of [initToolbar], as fragments call it. */
@JvmName("initToolbarOf")
fun initToolbar(activity: AppCompatActivity) = activity.initToolbar()
