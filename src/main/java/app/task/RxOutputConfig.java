/*
 * Holds one receiver output's settings and carries them through a Parcel. The function and type
 * travel as their int codes and are turned back with fromValue. The three flags travel as 0 or 1
 * ints. The read order in the Parcel constructor must match the write order in writeToParcel
 * exactly, or every later field shifts.
 */
package app.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Configuration of one output of the receiver, filled from the device's "O" replies and sent with
 * the RX_OUTPUT_CONFIG broadcast.
 */
public class RxOutputConfig implements Parcelable {
    public int outputNr;
    /**
     * The defaults keep function and type non-null, which writeToParcel relies on when it calls
     * getValue on both.
     */
    public CommandFrame function = CommandFrame.UNDEFINED;
    public OutputMode type = OutputMode.UNDEFINED;
    public boolean failSave;
    public boolean reverse;
    public boolean parkMode;
    public int maxValue;
    public int minValue;

    public RxOutputConfig() {
    }

    protected RxOutputConfig(Parcel in) {
        outputNr = in.readInt();
        // An unknown code read back from the parcel becomes UNDEFINED instead of failing.
        function = CommandFrame.fromValue(in.readInt());
        type = OutputMode.fromValue(in.readInt());
        // Any non-zero int reads as true, matching the 1 written for true.
        failSave = in.readInt() != 0;
        reverse = in.readInt() != 0;
        parkMode = in.readInt() != 0;
        maxValue = in.readInt();
        minValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(outputNr);
        dest.writeInt(function.getValue());
        dest.writeInt(type.getValue());
        dest.writeInt(failSave ? 1 : 0);
        dest.writeInt(reverse ? 1 : 0);
        dest.writeInt(parkMode ? 1 : 0);
        dest.writeInt(maxValue);
        dest.writeInt(minValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RxOutputConfig> CREATOR = new Creator<RxOutputConfig>() {
        @Override
        public RxOutputConfig createFromParcel(Parcel in) {
            return new RxOutputConfig(in);
        }

        @Override
        public RxOutputConfig[] newArray(int size) {
            return new RxOutputConfig[size];
        }
    };
}
