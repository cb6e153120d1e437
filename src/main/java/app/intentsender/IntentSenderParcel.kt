/*
 * Writes an IntentSender, an optional Intent and two ints to a Parcel in a fixed order: sender,
 * intent, flags, then extraFlags. IntentSenderParcelCreator has to read them back in that same
 * order.
 */
package app.intentsender

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/** A Parcelable holding an IntentSender and an optional Intent. */
class IntentSenderParcel(
  @JvmField val intentSender: IntentSender,
  @JvmField val intent: Intent?,
  @JvmField val flags: Int,
  @JvmField val extraFlags: Int
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(intentSender, flags)
    dest.writeParcelable(intent, flags)
    // this.flags is the stored field, while the bare flags parameter is the parcel-write flag.
    dest.writeInt(this.flags)
    dest.writeInt(extraFlags)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<IntentSenderParcel> = IntentSenderParcelCreator(1)
  }
}
