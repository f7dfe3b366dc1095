package com.dorrotec.draw.helper

import android.view.View

/**
 * Gives each view's click to the listener as the view's id (the plain-call form of
 * click/ClickListenerKt's extension, for arrays of any view type; null entries are skipped).
 */
fun setAllOnClickListeners(views: Array<out View?>, listener: (Int) -> Unit) = views.setAllOnClickListeners(listener)

@JvmName("setAllOnClickListenersTo")
fun Array<out View?>.setAllOnClickListeners(listener: (Int) -> Unit) =
        forEach { view -> view?.setOnClickListener { listener(it.id) } }
