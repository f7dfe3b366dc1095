/*
 * Receives the export settings chosen in the share dialog that ItemMenuAction opened, and exports
 * that menu's sample with them.
 */
package com.dorrotec.draw.ui.main

import com.dorrotec.draw.data.ExportConfig
import com.dorrotec.draw.helper.ShareDialog

class ExportResultHandler(val owner: ItemMenuAction) : (ExportConfig) -> Unit {

    override fun invoke(result: ExportConfig) {
        // Events raised by the export are tracked through ExportEventCallback, which reaches the
        // fragment through owner.
        ShareDialog.exportSample(
            owner.fragment.requireActivity(),
            result,
            owner.sample,
            ExportEventCallback(this)
        )
    }
}
