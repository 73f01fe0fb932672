/*
 * Stores a private light-mode flag, false by default, settable only through setLightMode.
 */
package galbedex.lib.entity

/**
 * 界面主题
 */
class Theme {
    private var lightMode = false

    fun setLightMode(lightMode: Boolean) {
        this.lightMode = lightMode
    }
}
