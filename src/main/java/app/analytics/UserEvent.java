/*
 * Immutable event record holding a name, params, origin and timestamp. writeToParcel writes it to
 * a parcel, and MultiParcelCreator type 1 reads it back using the same field ids.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.h_2;

import checks.Checks;
import app.navigation.Chronology;
import parcelwriter.ParcelWriter;

public final class UserEvent extends Chronology
{

    public static final Parcelable.Creator<UserEvent> CREATOR = new MultiParcelCreator(1);
    public final String name;
    public final LockedFabListener params;
    public final String origin;
    public final long timestamp;

    public UserEvent(String name, LockedFabListener params, String origin, long timestamp)
    {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    /**
     * Copies name, origin and the same params reference from an existing event but takes a new
     * timestamp, so both events share one params object.
     */
    public UserEvent(UserEvent userevent, long timestamp)
    {
        Checks.checkNotNull(userevent);
        name = userevent.name;
        params = userevent.params;
        origin = userevent.origin;
        this.timestamp = timestamp;
    }

    public final String toString()
    {
        String paramsText = String.valueOf(params);
        String originText = origin;
        String nameText = name;
        int length = h_2.i(21, originText);
        return h_2.p(new StringBuilder(paramsText.length() + h_2.i(length, nameText)).append("origin=").append(originText).append(",name=").append(nameText), ",params=", paramsText);
    }

    public final void writeToParcel(Parcel parcel, int flags)
    {
        // Writes fields as ids 2 to 5, the ids MultiParcelCreator case 1 reads; finishBlock closes
        // the block using the start returned by writeHeader.
        int start = ParcelWriter.writeHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, name);
        ParcelWriter.writeParcelable(parcel, 3, params, flags);
        ParcelWriter.writeString(parcel, 4, origin);
        // 8 is the byte width of the long written right after this call.
        ParcelWriter.writeIntFlags(parcel, 5, 8);
        parcel.writeLong(timestamp);
        ParcelWriter.finishBlock(parcel, start);
    }

}
