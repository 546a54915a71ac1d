/*
 * Empty view model that CancelSuccessActivity binds to its layout.
 */
package melnoto.ui.userprivate.cancel.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel

class CancelSuccessViewModel : BaseViewModel() {

}
