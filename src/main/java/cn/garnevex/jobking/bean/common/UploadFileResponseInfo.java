/*
 * Three-string Parcelable holding fileCode, filePath and requestId as public fields with getters
 * and setters. writeToParcel and the Parcel constructor, reached through CREATOR, must keep the
 * same field order.
 */
package cn.garnevex.jobking.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 上传文件返回数据
 */

public class UploadFileResponseInfo implements Parcelable {

    /**
     * Android finds this static field to rebuild instances; createFromParcel hands the Parcel to
     * the matching constructor.
     */
    public static final Creator<UploadFileResponseInfo> CREATOR = new Creator<UploadFileResponseInfo>() {
        @Override
        public UploadFileResponseInfo createFromParcel(Parcel source) {
            return new UploadFileResponseInfo(source);
        }

        @Override
        public UploadFileResponseInfo[] newArray(int size) {
            return new UploadFileResponseInfo[size];
        }
    };

    public String fileCode;
    public String filePath;
    public String requestId;

    /**
     * Leaves all three strings null until set.
     */
    public UploadFileResponseInfo() {
    }

    public String getFileCode() {
        return fileCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order fileCode, filePath, requestId must match the constructor's reads; null strings
     * survive the round trip because Parcel.writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileCode);
        dest.writeString(this.filePath);
        dest.writeString(this.requestId);
    }

    public UploadFileResponseInfo(Parcel in) {
        this.fileCode = in.readString();
        this.filePath = in.readString();
        this.requestId = in.readString();
    }
}
