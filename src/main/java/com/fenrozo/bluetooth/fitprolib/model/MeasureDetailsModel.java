/*
 * Holds one set of readings keyed by a long time value (heart, lblood, hblood and spo, all ints)
 * and passes it between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must move the five fields in the same order. CREATOR is
 * what Android calls to rebuild instances from that stream.
 */
package com.fenrozo.bluetooth.fitprolib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureDetailsModel implements Parcelable {

    /**
     * A no-argument instance starts with every field at zero, so an unset reading looks the same
     * as a zero reading.
     */
    public MeasureDetailsModel() { }

    //时间戳
    public long time;

    //心率
    public int heart;

    //低压
    public int lblood;

    //高压
    public int hblood;

    //血氧
    public int spo;

    public int getHblood() {
        return hblood;
    }

    public int getHeart() {
        return heart;
    }

    public int getLblood() {
        return lblood;
    }

    public int getSpo() {
        return spo;
    }

    public long getTime() {
        return time;
    }

    public void setHblood(int hblood) {
        this.hblood = hblood;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setLblood(int lblood) {
        this.lblood = lblood;
    }

    public void setSpo(int spo) {
        this.spo = spo;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "MeasureDetailsModel{" +
                "time=" + time +
                ", heart=" + heart +
                ", lblood=" + lblood +
                ", hblood=" + hblood +
                ", spo=" + spo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is time, heart, lblood, hblood, spo. Because lblood and hblood are both ints,
        // swapping them here without changing the constructor would not throw; it would silently
        // exchange the two values on the reading side.
        dest.writeLong(this.time);
        dest.writeInt(this.heart);
        dest.writeInt(this.lblood);
        dest.writeInt(this.hblood);
        dest.writeInt(this.spo);
    }

    /**
     * Reads the long first and then the four ints, in exactly the write order. For example, a
     * model written with time 5000 and heart 72 comes back with those same values only because the
     * positions line up.
     */
    public MeasureDetailsModel(Parcel in) {
        this.time = in.readLong();
        this.heart = in.readInt();
        this.lblood = in.readInt();
        this.hblood = in.readInt();
        this.spo = in.readInt();
    }

    public static final Creator<MeasureDetailsModel> CREATOR = new Creator<MeasureDetailsModel>() {
        @Override
        public MeasureDetailsModel createFromParcel(Parcel source) {
            return new MeasureDetailsModel(source);
        }

        @Override
        public MeasureDetailsModel[] newArray(int size) {
            return new MeasureDetailsModel[size];
        }
    };
}
