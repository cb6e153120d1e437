/*
 * Rebuilds IntentSenderParcel objects from a Parcel, reading fields in the same order they were
 * written.
 */
package app.intentsender

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/** Reads an IntentSenderParcel in the order it is written: sender, intent, flags, extraFlags. */
class IntentSenderParcelCreator(val kind: Int) : Parcelable.Creator<IntentSenderParcel> {
    override fun createFromParcel(source: Parcel): IntentSenderParcel {
        // The !! throws NullPointerException if a null sender was written.
        val sender = source.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
        val intent = source.readParcelable<Intent>(Intent::class.java.classLoader)
        // Arguments are evaluated left to right, so the first readInt is flags and the second is
        // extraFlags.
        return IntentSenderParcel(sender, intent, source.readInt(), source.readInt())
    }

    override fun newArray(size: Int): Array<IntentSenderParcel?> = arrayOfNulls(size)
}
