/*
 * Immutable ad configuration built through Builder: show limits per ad type, at most one GroMore
 * media, and a list of normal ad apps. The builder gathers ADNs and codes separately and drops
 * duplicates using each class's equals. Only build() merges these lists into the media, and only
 * when the request type is "GroMore". For any other request type they are never attached.
 */
package org.nordaren.easyads.bean

import org.nordaren.easyads.gm.GroMoreMedia

class EasyAdsData private constructor(
    val requestType: String,
    val showCtrl: Map<String, ShowCtrl>,
    val media: GroMoreMedia?,//仅支持一个appid
    val normalAdAppList: List<NormalAdApp>,
) {
    class Builder {
        /**
         * Defaults to "GroMore", so build() needs setGroMoreApp unless setRequestType changes this
         * first.
         */
        private var requestType = "GroMore"

        private val showCtrl = HashMap<String, ShowCtrl>()

        private var groMoreMedia: GroMoreMedia? = null
        private val groMoreAdnList = arrayListOf<GroMoreADN>()
        private val groMoreCodeList = arrayListOf<GroMoreCode>()

        private val normalAdAppList = arrayListOf<NormalAdApp>()

        fun setRequestType(requestType: String): Builder {
            this.requestType = requestType
            return this
        }

        /**
         * @param adType GroMore广告类型，参阅 [org.nordaren.easyads.gm.GroMoreMedia]
         */
        fun addShowCtrl(adType: String, interval: Int, dailyMax: Int): Builder {
            // A second call with the same adType replaces the earlier limits.
            showCtrl[adType] = ShowCtrl(interval, dailyMax)
            return this
        }

        fun setGroMoreApp(appId: String, enabled: Boolean): Builder {
            // Calling this again replaces the media, and the collected ADNs and codes still go to
            // whichever media exists at build time.
            groMoreMedia = GroMoreMedia(appId, enabled)
            return this
        }

        fun addGroMoreADN(adn: GroMoreADN): Builder {
            // contains relies on GroMoreADN.equals, which compares only id, so a second ADN with
            // the same id is ignored even if its keys differ.
            if (!groMoreAdnList.contains(adn)) {
                groMoreAdnList.add(adn)
            }
            return this
        }

        fun addGroMoreCode(code: GroMoreCode): Builder {
            // Duplicates are judged by type plus codeId only.
            if (!groMoreCodeList.contains(code)) {
                groMoreCodeList.add(code)
            }
            return this
        }

        fun addNormalAdApp(app: NormalAdApp): Builder {
            // Duplicates are judged by adnName plus appId only.
            if (!normalAdAppList.contains(app)) normalAdAppList.add(app)
            return this
        }

        @Throws(RuntimeException::class)
        fun build(): EasyAdsData {
            if (requestType == "GroMore") {
                // If no GroMore app was set, the null media skips addAll and this throws with a
                // "GroMore app info not set" message.
                groMoreMedia?.adnList?.addAll(groMoreAdnList) ?: run {
                    throw RuntimeException("未设置GroMore应用信息")
                }
                groMoreMedia?.codeList?.addAll(groMoreCodeList)
            }

            return EasyAdsData(
                requestType, showCtrl, groMoreMedia, normalAdAppList
            )
        }
    }
}
