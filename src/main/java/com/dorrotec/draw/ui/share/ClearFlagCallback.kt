package com.dorrotec.draw.ui.share

internal class ClearFlagCallback(val parent: ConfirmClearFlagAction) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = clearFlag(p1)

    /**
     * Ignores b. The settings dialog opens with false whatever the save result.
     */
    fun clearFlag(b: Boolean) {
        ShareDrawActivity.callShowSettingDialog(parent.host.activity, false)
    }
}
