package com.dorrotec.draw.ui.share

internal class SetFlagCallback(val parent: ConfirmSetFlagAction) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = setFlag(p1)

    /**
     * Ignores b. The settings dialog opens with true whatever the save result.
     */
    fun setFlag(b: Boolean) {
        ShareDrawActivity.callShowSettingDialog(parent.host.activity, true)
    }
}
