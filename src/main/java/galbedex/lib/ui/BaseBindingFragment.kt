package galbedex.lib.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

/**
 * Binding fragment with a view model of [getViewModelClass], which follows this fragment's lifecycle.
 */
abstract class BaseBindingFragment<VM : BaseViewModel, B : ViewDataBinding> : BaseSimpleBindingFragment<B>() {
    lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set in onCreate, before onCreateView makes the binding. It observes the fragment's
        // lifecycle, not the view's.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        lifecycle.addObserver(viewModel)
        super.onCreate(savedInstanceState)
    }
}
