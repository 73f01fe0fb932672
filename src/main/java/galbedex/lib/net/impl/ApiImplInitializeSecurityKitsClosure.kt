/*
 * Completion hook for security-kit initialization: it records SUCCESS or SECURITY_KITS_INIT_FAIL
 * in impl.initResult on the calling thread, then reports that result to the optional callback
 * through impl.mainHandler.
 */
package galbedex.lib.net.impl

import galbedex.lib.entity.InitResult
import galbedex.lib.iter.InitCallback

internal class ApiImplInitializeSecurityKitsClosure(private val impl: ApiImpl, private val callback: InitCallback?) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        impl.initResult = if (success) InitResult.SUCCESS else InitResult.SECURITY_KITS_INIT_FAIL
        impl.mainHandler.post {
            if (callback != null) {
                callback.onInitComplete(impl.initResult!!)
            }
        }
    }
}
