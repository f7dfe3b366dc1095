/*
 * Receives the edited note text and passes a NoteTextUpdater, holding the text and the dialog, to
 * the view helper's combineRegen.
 */
package com.dorrotec.draw.ui.share

import android.support.v7.app.AlertDialog

import brimeria.touchvg.core.MgMotion
import brimeria.touchvg.core.MgShape

internal class NoteEditCallback(val shape: MgShape, val actionListener: ContextActionListener, val motion: MgMotion) : Function2<String, AlertDialog, Unit> {
    override fun invoke(text: String, dialog: AlertDialog) {
        ShareDrawActivity.callGetViewHelper(actionListener.activity).combineRegen(NoteTextUpdater(this, text, dialog))
    }
}
