/*
 * A view model with no members of its own, relying wholly on BaseViewModel.
 */
package melnoto.ui.userprivate.about.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel

class AboutUsViewModel : BaseViewModel()
