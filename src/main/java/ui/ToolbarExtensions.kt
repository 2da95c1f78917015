package ui

import app.viewmodel.MainViewModel

/**
 * MainViewModel.setLoginState (the toolbar of the main screens) by the parameter names
 * TransferOtherDataFragment and AppManualFragment pass; the member names its third parameter
 * backArrowVisible. Callers import it; positional calls still go to the member.
 */
fun MainViewModel.setLoginState(title: String, visible: Boolean = true, visibleFaqIcon: Boolean = true, visibleSettingIcon: Boolean = true) =
    setLoginState(title, visible, visibleFaqIcon, visibleSettingIcon)
