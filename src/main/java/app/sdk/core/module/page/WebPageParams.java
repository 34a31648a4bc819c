/*
 * Carries a web page's display settings to WebViewActivity2 as a Parcelable: the no-argument
 * constructor starts from the field defaults, writeToParcel flattens every field, and the Parcel
 * constructor reads them back in the same sequence, with CREATOR connecting the reading side to
 * the framework.
 */
package app.sdk.core.module.page;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class WebPageParams implements Parcelable {
    /**
     * The framework calls CREATOR to rebuild instances when the intent extra is read; newArray
     * only sizes an empty array.
     */
    public static final Creator<WebPageParams> CREATOR = new Creator<WebPageParams>() {
        public WebPageParams createFromParcel(Parcel parcel) {
            return new WebPageParams(parcel);
        }

        public WebPageParams[] newArray(int size) {
            return new WebPageParams[size];
        }
    };

    public String iconViewUrl = HexDecryptUtils.decrypt(new byte[]{}, 27);
    public int listeners = 0;
    public int layoutStyle = 1;
    public int errorHandler = 0;
    public int coverStyle = 1;
    public int layoutGravity = 1;
    public String haloStyle = HexDecryptUtils.decrypt(new byte[]{}, 229);
    public String viewWidth = "";
    public String viewHeight = "";
    public String currentScreen = null;
    public String closeView = null;
    /**
     * A Bitmap travels inside the parcel itself, so a large one enlarges the intent extra that
     * carries it.
     */
    public Bitmap attributes = null;
    public String descViewUrl = null;
    public int centerOffset = 1;

    public WebPageParams() {
    }

    /**
     * Reads in write sequence, not declaration sequence: layoutGravity comes before coverStyle
     * here, just as in writeToParcel.
     */
    public WebPageParams(Parcel parcel) {
        this.iconViewUrl = parcel.readString();
        this.haloStyle = parcel.readString();
        this.listeners = parcel.readInt();
        this.layoutStyle = parcel.readInt();
        this.errorHandler = parcel.readInt();
        this.layoutGravity = parcel.readInt();
        this.coverStyle = parcel.readInt();
        this.viewWidth = parcel.readString();
        this.viewHeight = parcel.readString();
        this.currentScreen = parcel.readString();
        this.closeView = parcel.readString();
        this.descViewUrl = parcel.readString();
        // Uses Bitmap's class loader so the parcel can instantiate the bitmap; a null written by
        // writeParcelable reads back as null.
        this.attributes = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.centerOffset = parcel.readInt();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero declares no file descriptors in the flattened content.
        return 0;
    }

    // field order must match the Parcel constructor
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.iconViewUrl);
        parcel.writeString(this.haloStyle);
        parcel.writeInt(this.listeners);
        parcel.writeInt(this.layoutStyle);
        parcel.writeInt(this.errorHandler);
        parcel.writeInt(this.layoutGravity);
        parcel.writeInt(this.coverStyle);
        parcel.writeString(this.viewWidth);
        parcel.writeString(this.viewHeight);
        parcel.writeString(this.currentScreen);
        parcel.writeString(this.closeView);
        parcel.writeString(this.descViewUrl);
        parcel.writeParcelable(this.attributes, 0);
        parcel.writeInt(this.centerOffset);
    }
}
