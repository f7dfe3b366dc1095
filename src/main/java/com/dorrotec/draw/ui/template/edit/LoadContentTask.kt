/*
 * Loads a drawing file into the editor view, or only sets a small scale when the file is absent,
 * then zooms to the extent and starts undo recording.
 */
package com.dorrotec.draw.ui.template.edit

import com.blankj.utilcode.util.FileUtils
import com.dorrotec.draw.config.DrawPaths

class LoadContentTask(
    private val editor: TemplateEditFragment, private val path: String?
) : Runnable {

    override fun run() {
        // If the fragment view or the command view is already null, nothing runs.
        if (editor.getFragmentView() == null || editor.viewHelperOf().cmdView() == null) {
            return
        }
        if (!FileUtils.isFileExists(path)) {
            editor.viewHelperOf().viewScale = 0.1f
        } else {
            editor.viewHelperOf().loadFromFile(path)
        }

        editor.viewHelperOf().zoomToExtent(100f)
        editor.viewHelperOf().startUndoRecord(DrawPaths.DRAW_UNDO)

    }
}
