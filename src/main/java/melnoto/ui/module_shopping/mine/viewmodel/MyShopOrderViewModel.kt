/*
 * Empty view model that exists so the order screen has a binding variable.
 */
package melnoto.ui.module_shopping.mine.viewmodel

import melnoto.ui.module_core.viewmodel.BaseViewModel

class MyShopOrderViewModel constructor() : BaseViewModel() {

}
