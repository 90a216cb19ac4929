package gms

import android.os.Parcel
import android.os.Parcelable

/** Writes [value] into a fresh parcel and reads it back with [creator]. */
@Suppress("UNCHECKED_CAST")
fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<*>): T {
    val parcel = Parcel.obtain()
    try {
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel) as T
    } finally {
        parcel.recycle()
    }
}
