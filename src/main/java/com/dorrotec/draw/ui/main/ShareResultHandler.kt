/*
 * Receives the settings chosen in the share dialog that ItemMenuAction opened, and exports the
 * sample with them. Events are tracked through ShareEventCallback.
 */
package com.dorrotec.draw.ui.main

import com.dorrotec.draw.data.ExportConfig
import com.dorrotec.draw.helper.ShareDialog

class ShareResultHandler(val owner: ItemMenuAction) : (ExportConfig) -> Unit {

    override fun invoke(result: ExportConfig) {
        ShareDialog.exportSample(
            owner.fragment.requireActivity(),
            result,
            owner.sample,
            ShareEventCallback(this)
        )
    }
}
