/*
 * Wraps a file path and carries it through Parcels as a single string. Two Images are equal when
 * their paths match, which lets the picker's selection list find, remove and mark a picture even
 * after it has been rebuilt from a Parcel.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked picture: the path of its file. */
public class Image implements Parcelable {
    public String path;

    public Image(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Image && ((Image) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        // Hashes the same path that equals compares, so equal Images land in the same bucket.
        return path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
