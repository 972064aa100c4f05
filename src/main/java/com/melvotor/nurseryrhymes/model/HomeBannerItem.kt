/*
 * Holds one banner image URL, which may be null.
 */
package com.melvotor.nurseryrhymes.model

data class HomeBannerItem(
    val img_url: String?
)
