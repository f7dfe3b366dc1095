/*
 * Applies edited note text. Empty text shows a toast and leaves the dialog open. Otherwise the
 * dialog closes and a clone carrying the new text replaces the shape.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog

import brimeria.touchvg.core.MgNote

internal class NoteTextUpdater(val callback: NoteEditCallback, val text: String, val dialog: AlertDialog) : Runnable {
    override fun run() {
        if (text.isEmpty()) {
            com.blankj.utilcode.util.ToastUtils.showShort("请输入文字标注")
            return
        }
        dialog.dismiss()
        // The clone is edited and passed to updateShape instead of changing the stored shape in
        // place.
        val shape = callback.shape.cloneShape()
        val note = MgNote.cast(shape.shape())
        note.text = text
        callback.motion.view.shapes().updateShape(shape)
        // Regenerates the view so the new text is shown.
        callback.motion.view.regenAll(true)
    }
}
