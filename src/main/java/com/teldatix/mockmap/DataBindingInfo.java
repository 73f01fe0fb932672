/*
 * Empty class carrying the androidx BindingBuildInfo annotation.
 */
package com.teldatix.mockmap;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
