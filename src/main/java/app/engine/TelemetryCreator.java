package app.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TelemetryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String versionString = null;
        int buddyApkVersion = 0;
        int clientJarVersion = 0;
        boolean isClientJar = false;
        boolean isLiteSdk = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == '\u0002') {
                versionString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == '\u0003') {
                buddyApkVersion = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == '\u0004') {
                clientJarVersion = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == '\u0005') {
                isClientJar = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId != '\u0006') {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                isLiteSdk = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(versionString, buddyApkVersion, clientJarVersion, isClientJar, isLiteSdk);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TelemetryData[size];
    }
}
