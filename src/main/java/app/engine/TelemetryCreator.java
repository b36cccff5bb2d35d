package app.engine;

import android.os.Parcel;
import android.os.Parcelable;

public final class TelemetryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = parcelio.ParcelReader.readHeader(parcel);
        String string = null;
        int number = 0;
        int number2 = 0;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == '\u0002') {
                string = parcelio.ParcelReader.readString(parcel, header);
            } else if (c == '\u0003') {
                number = parcelio.ParcelReader.readInt(parcel, header);
            } else if (c == '\u0004') {
                number2 = parcelio.ParcelReader.readInt(parcel, header);
            } else if (c == '\u0005') {
                z = parcelio.ParcelReader.readBoolean(parcel, header);
            } else if (c != '\u0006') {
                parcelio.ParcelReader.skipField(parcel, header);
            } else {
                z2 = parcelio.ParcelReader.readBoolean(parcel, header);
            }
        }
        parcelio.ParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(string, number, number2, z, z2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TelemetryData[i];
    }
}
