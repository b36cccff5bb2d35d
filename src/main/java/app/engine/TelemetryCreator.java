package app.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TelemetryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String string = null;
        int number = 0;
        int number2 = 0;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == '\u0002') {
                string = SafeParcelReader.createString(parcel, header);
            } else if (c == '\u0003') {
                number = SafeParcelReader.readInt(parcel, header);
            } else if (c == '\u0004') {
                number2 = SafeParcelReader.readInt(parcel, header);
            } else if (c == '\u0005') {
                z = SafeParcelReader.readBoolean(parcel, header);
            } else if (c != '\u0006') {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                z2 = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(string, number, number2, z, z2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TelemetryData[i];
    }
}
