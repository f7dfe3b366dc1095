/*
 * Requests runtime permissions through RxPermissions and routes the outcome to PermissionConsumer.
 * The file shortcuts fix the denial message and ask only for external storage write access.
 */
package com.dorrotec.draw.click

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import com.dorrotec.draw.R
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 错误传 Toast 需要 @Stringres
 */
@SuppressLint("CheckResult")
fun Activity.permission(@StringRes deniedMessage: Int, permissions: Array<String>, action: () -> Unit) {
    // request emits one combined value, which is true only when every listed permission is
    // granted. The subscription is not kept, hence the CheckResult suppression.
    RxPermissions(this).request(*permissions).subscribe(PermissionConsumer(this, deniedMessage, action))
}

fun Activity.permissionFile(action: () -> Unit) {
    this.permission(R.string.please_add_permission_file, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), action)
}

fun Fragment.permissionFile(action: () -> Unit) {
    // The fragment must be attached; otherwise activity is null and this throws.
    this.activity!!.permissionFile(action)
}
