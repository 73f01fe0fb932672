/*
 * Holds one popup menu entry: a shown title and an optional value of any type.
 */
package com.teldatix.mockmap.ui.mockmap.main

data class MenuItem(
    val title: String,
    val value: Any? = null
)
