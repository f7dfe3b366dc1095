/*
 * Registers KeyboardHidingCallbacks to receive the lifecycle events of every activity.
 */
package com.dorrotec.draw.click

import android.app.Application

fun Application.registerClickHindKeyboard() {
    registerActivityLifecycleCallbacks(KeyboardHidingCallbacks())
}
