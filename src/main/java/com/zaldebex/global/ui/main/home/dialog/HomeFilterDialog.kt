package com.zaldebex.global.ui.main.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.config.PermissionGroups
import app.databinding2.FilterSheetBinding
import app.dialog.BaseHiltDialogFragment
import app.preferences.AppPreferences

/**
 * The home screen's filter sheet, absent from the first commit: the Hilt dialog that app.dialog's
 * BaseHiltDialogFragment, FilterDialogInjector and FilterDialogSetters inject, over the filter
 * sheet's binding.
 */
class HomeFilterDialog : BaseHiltDialogFragment<FilterSheetBinding, Bundle>() {
    lateinit var permissionConstants: PermissionGroups
    lateinit var preferenceUtil: AppPreferences

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FilterSheetBinding =
        FilterSheetBinding.inflate(inflater, container, false)
}
