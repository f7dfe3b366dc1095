package com.dorrotec.draw.ui.main

import android.support.v4.app.Fragment
import android.view.View
import android.widget.PopupMenu
import com.dorrotec.draw.R

/** Shows the long-click menu for a directory item. */
fun Fragment.showLongClickDirPop(view: View): PopupMenu {
    // The menu is shown before it is returned, so the caller can still attach listeners or dismiss
    // it.
    val menu = PopupMenu(requireContext(), view)
    menu.menuInflater.inflate(R.menu.pop_file_dir_menu, menu.menu)
    menu.show()
    return menu
}

/** Shows the long-click menu for a drawing item. */
fun Fragment.showLongClickDrawPop(view: View): PopupMenu {
    val menu = PopupMenu(requireContext(), view)
    menu.menuInflater.inflate(R.menu.pop_file_menu, menu.menu)
    menu.show()
    return menu
}
