package galbedex.lib.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * View model of a binding screen; the screen forwards its lifecycle to it (onCreate, onResume ...).
 */
open class BaseViewModel : ViewModel(), DefaultLifecycleObserver
