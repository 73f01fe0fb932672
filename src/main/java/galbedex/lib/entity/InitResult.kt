/*
 * One success value and three failure kinds, each naming the stage that failed.
 */
package galbedex.lib.entity

/**
 * 初始化结果
 */
enum class InitResult {
    SUCCESS,
    SECURITY_KITS_INIT_FAIL,
    NATIVE_LIB_INIT_FAIL,
    INIT_DATA_LOAD_FAIL
}
