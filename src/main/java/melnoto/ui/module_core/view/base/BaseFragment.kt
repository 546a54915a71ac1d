/*
 * onAttach stores the context, onCreateView inflates the binding, and onViewCreated runs initView
 * and then loadData(false). Subclasses supply only the layout and those two steps.
 */
package melnoto.ui.module_core.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * 数据绑定 Fragment 基类
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    lateinit var mBinding: B
    lateinit var mContext: Context

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun loadData(isRefresh: Boolean)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // viewLifecycleOwner stops layout observers when the view is destroyed, even if the
        // fragment itself lives on.
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is recreated, e.g. on return from the back stack, so both steps
        // repeat.
        initView()
        loadData(false)
    }
}
