/*
 * Carries three strings describing a device (deviceId, productInfo and productType) through a
 * Parcel between Android components. The fields are private and reached only through the getters
 * and setters. writeToParcel and the Parcel constructor both move them in the order deviceId,
 * productInfo, productType.
 */
package com.fenrozo.bluetooth.fitprolib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductInfoModel implements Parcelable {

    //设备id
    private String deviceId;

    //信息
    private String productInfo;

    //类型
    private String productType;

    public ProductInfoModel() {

    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductInfo() {
        return productInfo;
    }

    public String getProductType() {
        return productType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductInfo(String productInfo) {
        this.productInfo = productInfo;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public String toString() {
        return "ProductInfoModel{" +
                "deviceId='" + deviceId + '\'' +
                ", productInfo='" + productInfo + '\'' +
                ", productType='" + productType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a field left unset by the no-argument constructor is
        // still written and reads back as null.
        dest.writeString(this.deviceId);
        dest.writeString(this.productInfo);
        dest.writeString(this.productType);
    }

    /**
     * All three values are strings, so an order mismatch against writeToParcel would not throw; it
     * would quietly put, for example, the product info into deviceId.
     */
    public ProductInfoModel(Parcel in) {
        this.deviceId = in.readString();
        this.productInfo = in.readString();
        this.productType = in.readString();
    }

    public static final Creator<ProductInfoModel> CREATOR = new Creator<ProductInfoModel>() {
        @Override
        public ProductInfoModel createFromParcel(Parcel source) {
            return new ProductInfoModel(source);
        }

        @Override
        public ProductInfoModel[] newArray(int size) {
            return new ProductInfoModel[size];
        }
    };
}
