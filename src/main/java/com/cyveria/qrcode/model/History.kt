/*
 * Holds one saved scan record as mutable fields and lets it travel between Android components
 * through a Parcel. The Parcel constructor reads the fields back in exactly the order and types
 * that writeToParcel writes them.
 */
package com.cyveria.qrcode.model

import android.os.Parcel
import android.os.Parcelable

class History() : Parcelable {

    var id: Long = 0
    var rawText: String? = null
    var resultType: Int = 0
    var resultSecondType: Int = 0
    var format: String? = null
    var name: String? = null
    var display: String? = null
    var details: String? = null
    /**
     * Starts at -1 and favType at 0 until the caller assigns values.
     */
    var historyType = -1
    var favType = 0
    var time: Long = 0

    /**
     * Reads must mirror writeToParcel one for one; adding, removing or reordering a field in only
     * one of the two shifts every later read and corrupts the object.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        rawText = parcel.readString()
        resultType = parcel.readInt()
        resultSecondType = parcel.readInt()
        format = parcel.readString()
        name = parcel.readString()
        display = parcel.readString()
        details = parcel.readString()
        historyType = parcel.readInt()
        favType = parcel.readInt()
        time = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(rawText)
        parcel.writeInt(resultType)
        parcel.writeInt(resultSecondType)
        parcel.writeString(format)
        parcel.writeString(name)
        parcel.writeString(display)
        parcel.writeString(details)
        parcel.writeInt(historyType)
        parcel.writeInt(favType)
        parcel.writeLong(time)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild History objects; newArray returns
         * slots filled with null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<History> = object : Parcelable.Creator<History> {
            override fun createFromParcel(parcel: Parcel): History {
                return History(parcel)
            }

            override fun newArray(size: Int): Array<History?> {
                return arrayOfNulls(size)
            }
        }
    }
}
