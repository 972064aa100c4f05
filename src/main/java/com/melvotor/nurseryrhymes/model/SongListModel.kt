package com.melvotor.nurseryrhymes.model

import lib.music.core.model.SongInfo

/**
 * A stored song list, kept as JSON under the key "list".
 */
data class SongListModel(
    val list: ArrayList<SongInfo>?
)
