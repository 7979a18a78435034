package com.example.libsecurity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import com.avl.engine.AVLAppInfo;

import java.util.Calendar;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.InfoBuilder;

public final class OHAVLAppInfo implements Parcelable {
    public static final Creator CREATOR = new Creator(null);
    public String appName = "";
    public int dangerLevel;
    public String installDate = "";
    public String packageName = "";
    public String path = "";
    public String virusDescription = "";
    public String virusName = "";

    public OHAVLAppInfo(AVLAppInfo avlAppInfo) {
        try {
            String avlAppName = avlAppInfo.getAppName();
            String str = "";
            this.appName = avlAppName == null ? str : avlAppName;
            String avlPackageName = avlAppInfo.getPackageName();
            this.packageName = avlPackageName == null ? str : avlPackageName;
            this.dangerLevel = avlAppInfo.getDangerLevel();
            String virusName2 = avlAppInfo.getVirusName();
            this.virusName = virusName2 == null ? str : virusName2;
            String avlPath = avlAppInfo.getPath();
            this.path = avlPath == null ? str : avlPath;
            String virusDesc = avlAppInfo.getVirusDescription();
            this.virusDescription = virusDesc == null ? str : virusDesc;
            Calendar calendar = Calendar.getInstance();
            Context context = BaseApplication.appContext;
            try {
                calendar.setTimeInMillis(context.getPackageManager().getPackageInfo(this.packageName, 128).firstInstallTime);
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // An APK file that is not installed has no install date.
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(calendar.get(1));
            sb.append("-");
            sb.append(calendar.get(2) + 1);
            sb.append("-");
            sb.append(calendar.get(5));
            String string = sb.toString();
            this.installDate = string;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public OHAVLAppInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.appName);
        parcel.writeString(this.packageName);
        parcel.writeInt(this.dangerLevel);
        parcel.writeString(this.virusName);
        parcel.writeString(this.path);
        parcel.writeString(this.virusDescription);
        parcel.writeString(this.installDate);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Creator implements android.os.Parcelable.Creator {

        public Creator(EmptyHolder holder) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new OHAVLAppInfo(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new OHAVLAppInfo[i];
        }
    }

    public OHAVLAppInfo(Parcel parcel) {
        String str = "";
        this.appName = str;
        this.packageName = str;
        this.virusName = str;
        this.path = str;
        this.virusDescription = str;
        this.installDate = str;
        String readString = parcel.readString();
        this.appName = readString == null ? str : readString;
        String readString2 = parcel.readString();
        this.packageName = readString2 == null ? str : readString2;
        this.dangerLevel = parcel.readInt();
        String readString3 = parcel.readString();
        this.virusName = readString3 == null ? str : readString3;
        String readString4 = parcel.readString();
        this.path = readString4 == null ? str : readString4;
        String readString5 = parcel.readString();
        this.virusDescription = readString5 == null ? str : readString5;
        String readString6 = parcel.readString();
        if (!(readString6 == null)) {
            str = readString6;
        }
        this.installDate = str;
    }

    public String toString() {
        InfoBuilder builder = new InfoBuilder();
        builder.append("\n");
        builder.title("");
        builder.field("appLabel", this.appName);
        builder.field("pkgName", this.packageName);
        builder.field("dangerLevel", this.dangerLevel);
        builder.field("virusName", this.virusName);
        builder.field("path", this.path);
        builder.field("virusDesc", this.virusDescription);
        builder.field("installDate", this.installDate);
        builder.append("=====================================");
        return builder.toString();
    }
}
