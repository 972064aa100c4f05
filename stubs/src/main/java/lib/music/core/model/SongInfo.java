// Stand-in for the app's music-player library: the song record the player queues and the app shows,
// parcels and stores as JSON.
package lib.music.core.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SongInfo implements Parcelable {
    /** id */
    public String a;
    /** name */
    public String b;
    /** cover URL */
    public String c;
    /** audio URL, or the local file once downloaded */
    public String j;
    /** tag text */
    public String l;
    /** album text */
    public String o;
    /** size text */
    public String s;
    /** play count */
    public long u;
    /** 1 = downloaded */
    public int O;
    /** 1 = free or unlocked */
    public int P;

    public SongInfo() {
    }

    protected SongInfo(Parcel in) {
        a = in.readString();
        b = in.readString();
        c = in.readString();
        j = in.readString();
        l = in.readString();
        o = in.readString();
        s = in.readString();
        u = in.readLong();
        O = in.readInt();
        P = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeString(b);
        dest.writeString(c);
        dest.writeString(j);
        dest.writeString(l);
        dest.writeString(o);
        dest.writeString(s);
        dest.writeLong(u);
        dest.writeInt(O);
        dest.writeInt(P);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };
}
