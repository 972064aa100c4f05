package com.melvotor.nurseryrhymes.model

/**
 * The reward-ad part of the remote config: provider "gdt" or "tt" and that network's ids.
 */
data class RewardVideoAdModel(
    val provider: String?,
    val appId: String?,
    val codeId: String?
)
