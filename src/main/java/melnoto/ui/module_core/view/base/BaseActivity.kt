/*
 * onCreate fixes the order of setup: route injection, then binding inflation with this activity as
 * lifecycle owner and presenter, then initView, then loadData(false). Subclasses only supply the
 * layout and those two steps.
 */
package melnoto.ui.module_core.view.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.launcher.ARouter
import melnoto.ui.module_core.BR
import melnoto.ui.module_core.widget.ToastUtil

/**
 * 数据绑定界面基类：布局绑定、路由参数注入，点击交给 presenter（onClick）
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity(), Presenter {

    lateinit var mBinding: B
    lateinit var mContext: Context

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun loadData(isRefresh: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // Injecting before initView lets it read the routed fields.
        ARouter.getInstance().inject(this)
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData bound in the layout update while this activity is alive.
        mBinding.lifecycleOwner = this
        mBinding.setVariable(BR.presenter, this)
        initView()
        loadData(false)
    }

    override fun onClick(v: View?) {
    }

    /**
     * True for null or ""; a blank " " counts as not empty.
     */
    fun isTextEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun showErrorTips(msg: String) {
        ToastUtil.newInstance(mContext).toastError(msg)
    }
}
