/*
 * Holds one media's app ID and enabled flag, plus mutable lists of its ADNs and codes.
 */
package org.nordaren.easyads.gm

import org.nordaren.easyads.bean.GroMoreADN
import org.nordaren.easyads.bean.GroMoreCode

class GroMoreMedia(
    val appId: String,
    val enabled: Boolean,
) {
    val adnList = ArrayList<GroMoreADN>()
    val codeList = ArrayList<GroMoreCode>()
}
