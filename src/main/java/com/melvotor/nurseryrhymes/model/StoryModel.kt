package com.melvotor.nurseryrhymes.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One story of the asset data. id may be a number or a string in the JSON; it is read as text.
 * The parcel order is id, title, img_url, audio_url, size, tag, play_num.
 */
data class StoryModel(
    val id: String?,
    val title: String?,
    var img_url: String?,
    var audio_url: String?,
    val size: String?,
    var tag: String?,
    val play_num: Long?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as Long?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(img_url)
        parcel.writeString(audio_url)
        parcel.writeString(size)
        parcel.writeString(tag)
        parcel.writeValue(play_num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryModel> {
        override fun createFromParcel(parcel: Parcel): StoryModel {
            return StoryModel(parcel)
        }

        override fun newArray(size: Int): Array<StoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
