package melnoto.ui.module_core.view.base

import android.view.View

/**
 * 布局中的点击事件回调（绑定变量 presenter）
 */
interface Presenter : View.OnClickListener
