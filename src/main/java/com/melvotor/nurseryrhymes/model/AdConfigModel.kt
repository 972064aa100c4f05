/*
 * Gson target for ad settings; storyConfig reads JSON key shulaiConfig.
 */
package com.melvotor.nurseryrhymes.model

import com.google.gson.annotations.SerializedName

data class AdConfigModel(
    val splashAd: SplashAdModel?,
    val rewardVideoAd: RewardVideoAdModel?,
    @SerializedName("shulaiConfig")
    val storyConfig: BearConfigModel?
)
