package com.dorrotec.draw.ui.share

internal class SetFlagCallback(val parent: ConfirmSetFlagAction) : Function1<Boolean, Unit> {
    override fun invoke(saved: Boolean) = setFlag(saved)

    /**
     * Ignores saved. The settings dialog opens with true whatever the save result.
     */
    fun setFlag(saved: Boolean) {
        ShareDrawActivity.callShowSettingDialog(parent.host.activity, true)
    }
}
