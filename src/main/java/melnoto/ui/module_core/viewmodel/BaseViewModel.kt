package melnoto.ui.module_core.viewmodel

import androidx.lifecycle.ViewModel

/**
 * ViewModel 基类
 */
open class BaseViewModel : ViewModel()
