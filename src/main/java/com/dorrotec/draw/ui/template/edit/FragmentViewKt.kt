package com.dorrotec.draw.ui.template.edit

import android.support.v4.app.Fragment
import android.view.View

/**
 * The support library's Fragment has no requireView(): the fragment's view, or an
 * IllegalStateException while it has none.
 */
internal fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this has no view")
