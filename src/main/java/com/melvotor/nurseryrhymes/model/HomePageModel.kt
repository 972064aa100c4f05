package com.melvotor.nurseryrhymes.model

/**
 * home_data.json: the banner images, the albums and the child stories. Any part may be missing.
 */
data class HomePageModel(
    val banner: List<HomeBannerItem>?,
    val album: List<ClassifiedModel>?,
    val child_story: List<StoryModel>?
)
