package com.fenrozo.bluetooth.fitprolib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

/**
 * Blood pressure reading from one device. The date is written to the parcel as its time in
 * milliseconds (-1 for none), so it survives a parcel round trip.
 */
public class MeasureBloodModel implements Parcelable {

    //设备id
    public String devid;

    //hBlood
    public int hBlood;

    //lBlood
    public int lBlood;

    //sysTime
    public Date date = TimeUtils.getNowDate();

    public MeasureBloodModel() {

    }

    public Date getDate() {
        return date;
    }

    public String getDevid() {
        return devid;
    }

    public int gethBlood() {
        return hBlood;
    }

    public int getlBlood() {
        return lBlood;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void sethBlood(int hBlood) {
        this.hBlood = hBlood;
    }

    public void setlBlood(int lBlood) {
        this.lBlood = lBlood;
    }

    @Override
    public String toString() {
        return "MeasureBloodModel{" +
                "devid='" + devid + '\'' +
                ", date=" + date +
                ", hBlood=" + hBlood +
                ", lBlood=" + lBlood +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly. Adding a field means adding
        // it at the same position in both.
        dest.writeString(this.devid);
        dest.writeInt(this.hBlood);
        dest.writeInt(this.lBlood);
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
    }

    /**
     * The date is read back last, so an unparcelled copy carries the time it was measured.
     */
    public MeasureBloodModel(Parcel in) {
        this.devid = in.readString();
        this.hBlood = in.readInt();
        this.lBlood = in.readInt();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
    }

    public static final Creator<MeasureBloodModel> CREATOR = new Creator<MeasureBloodModel>() {
        @Override
        public MeasureBloodModel createFromParcel(Parcel source) {
            return new MeasureBloodModel(source);
        }

        @Override
        public MeasureBloodModel[] newArray(int size) {
            return new MeasureBloodModel[size];
        }
    };
}
