package com.dorrotec.draw.ui.main

import com.dorrotec.draw.click.permissionFile
import com.dorrotec.draw.data.prefs.Settings
import com.dorrotec.draw.ui.combine.CombineDialog
import com.dorrotec.draw.ui.draw.DrawActivity

/**
 * Builds the add popup; each chosen entry opens the draw screen or the combine dialog
 * once the permission request has passed.
 */
internal class AddDialogFactoryLambda(private val fragment: MainFragment) : () -> AddPopupDialog {
    override fun invoke(): AddPopupDialog = AddPopupDialog.newInstance { index ->
        fragment.permissionFile {
            // Without curDrawDir.dirs every entry falls back to Settings.selectProject.
            val drawDir = fragment.mainLayerAdapter.curDrawDir.dirs ?: Settings.selectProject
            // These indices must match the ones AddPopupDialog passes: 0 new image, 1 flat
            // section, 2 layer, 3 sum, 4 four wall.
            when (index) {
                0 -> DrawActivity.startDraw(fragment, drawDir, type = 0, requestCode = 11)
                1 -> DrawActivity.startDraw(fragment, drawDir, type = 1, requestCode = 11)
                2 -> CombineDialog.show(fragment.childFragmentManager, drawDir, 2, CreateDrawTypeTwoAction(fragment, drawDir))
                3 -> CombineDialog.show(fragment.childFragmentManager, drawDir, 3, CreateDrawTypeThreeAction(fragment, drawDir))
                4 -> DrawActivity.startDraw(fragment, drawDir, type = 4, requestCode = 11)
            }
        }
    }
}
