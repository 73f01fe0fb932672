package galbedex.lib.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

/**
 * Binding activity with a view model of [getViewModelClass], which follows this activity's lifecycle.
 */
abstract class BaseBindingActivity<VM : BaseViewModel, B : ViewDataBinding> : BaseSimpleBindingActivity<B>() {
    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Made and observing before super.onCreate binds the layout, so viewModel is set by the
        // time binding exists.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        lifecycle.addObserver(viewModel)
        super.onCreate(savedInstanceState)
    }
}
