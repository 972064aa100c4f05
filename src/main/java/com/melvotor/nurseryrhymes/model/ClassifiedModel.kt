/*
 * A named category carrying its story items and a SongInfo list, made Parcelable by hand so it can
 * travel in Bundles and Intents. writeToParcel and the Parcel constructor must keep the same field
 * order (name, img, f4, items, list), or fields read back shifted.
 */
package com.melvotor.nurseryrhymes.model

import android.os.Parcel
import android.os.Parcelable
import lib.music.core.model.SongInfo

data class ClassifiedModel(
    val name: String?,
    var img: String?,
    val f4: String?,
    var items: List<StoryModel>?,
    var list: ArrayList<SongInfo> = arrayListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(StoryModel.CREATOR),
        parcel.createTypedArrayList(SongInfo.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(f4)
        parcel.writeTypedList(items)
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        // Returns 0 because no field holds a file descriptor.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassifiedModel> {
        override fun createFromParcel(parcel: Parcel): ClassifiedModel {
            return ClassifiedModel(parcel)
        }

        override fun newArray(size: Int): Array<ClassifiedModel?> {
            return arrayOfNulls(size)
        }
    }
}
