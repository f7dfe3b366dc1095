package com.dorrotec.draw.click

import android.app.Activity
import android.widget.Toast
import io.reactivex.functions.Consumer

internal class PermissionConsumer(private val activity: Activity,
                                  private val requestCode: Int,
                                  private val action: () -> Unit) : Consumer<Boolean> {
    override fun accept(bool: Boolean) {
        if (!bool) {
            // requestCode is a string resource id, so the Toast shows that message when permission
            // is denied.
            Toast.makeText(activity, requestCode, Toast.LENGTH_SHORT).show()
            return
        }
        action.invoke()
    }
}
