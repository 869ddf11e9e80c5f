/*
 * Base fragment that inflates a data-binding layout under a fixed theme and runs subclass hooks in
 * order. onCreateView calls initData, inflates getLayoutId into mBinding, then calls initViews and
 * bindData before returning the root; onResume forwards to refreshOnResume.
 */
package base

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.coroutines.ThemeRes
import kotlin.properties.Delegates

abstract class BaseBindingFragment<DB : ViewDataBinding, VM : BaseViewModel> : Fragment() {
    /**
     * 上下文
     */
    lateinit var mContext: Context

    //chat type
    @set:JvmName("assignMChatType") private var mChatType: Int by Delegates.notNull()

    /**
     * Layout resource inflated in [onCreateView].
     */
    abstract fun getLayoutId(): Int

    /**
     * Assigned only after initData has run, so initData must not read it or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ViewDataBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * 初始化变量
         */
        initData()

        // Cloning the activity inflater with this wrapper makes the layout resolve attributes from
        // ThemeRes.fragmentTheme; passing false leaves attaching the root to the fragment.
        val contextThemeWrapper: Context = ContextThemeWrapper(requireActivity(), ThemeRes.fragmentTheme)
        mBinding = DataBindingUtil.inflate(
            requireActivity().layoutInflater.cloneInContext(contextThemeWrapper),
            getLayoutId(), container, false
        )

        /**
         * 初始化布局
         */
        initViews()

         bindData()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    open fun refreshOnResume() {

    }


    /**
     * 初始化变量
     */
    abstract fun initData()

    /**
     * 初始化布局
     */
    abstract fun initViews()


    /**
     * 初始化数据
     */
    abstract fun bindData()


    /**
     * Writes through the JvmName-renamed private setter, which keeps it from clashing with this
     * method's JVM signature; reading mChatType before any call throws IllegalStateException.
     */
    fun setMChatType(chatType:Int) {
        mChatType = chatType
    }

}
