/*
 * Activity lifecycle callbacks that act only when an activity starts: its content view then gets
 * an ActivityClickListener bound to that activity. Every other callback is empty.
 */
package com.dorrotec.draw.click

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered by registerClickHindKeyboard: a tap on an activity's content hides the soft keyboard.
 */
internal class KeyboardHidingCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * This runs on every start, not just on creation, so the listener is set again after a
     * restart. The safe call skips an activity whose content view is not found.
     */
    override fun onActivityStarted(activity: Activity) {
        activity.findViewById<android.view.View>(android.R.id.content)?.setOnClickListener(ActivityClickListener(activity))
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
