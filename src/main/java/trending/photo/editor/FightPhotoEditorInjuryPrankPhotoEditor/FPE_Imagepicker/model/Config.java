/*
 * Bundles the picker's flags, limits, labels, save folder and preselected pictures so they can
 * travel in an Intent. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them: six flags as one boolean array, two ints, five strings, the save path
 * string, then the typed image list. A new field has to go in at the same place in both methods.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** The image picker's settings, handed over in the extra "ImagePickerConfig". */
public class Config implements Parcelable {
    /** Open the camera instead of the picker (the caller decides; it also skips the transition). */
    public boolean cameraOnly;
    /** Offer the camera in the picker. */
    public boolean showCamera;
    /** List the folders first, then the pictures of the one tapped. */
    public boolean folderMode;
    /** Several pictures may be picked; otherwise a tap replaces the pick. */
    public boolean multipleMode;
    /** Keep the status bar; otherwise the picker is full screen. */
    public boolean showStatusBar;
    /** Return as soon as a picture is picked. */
    public boolean returnAfterFirst;
    /**
     * The limit is only checked in multiple mode. The default leaves the count effectively
     * unbounded.
     */
    public int limitImages = Integer.MAX_VALUE;
    public int requestCode;
    public String doneTitle;
    public String folderTitle;
    public String imageTitle;
    public String limitMessage;
    /** The picker's bar colour, as "#RRGGBB". */
    public String actionBarColor;
    public SavePath savePath = SavePath.DEFAULT;
    public ArrayList<Image> selectedImages = new ArrayList<>();

    public Config() {
    }

    protected Config(Parcel in) {
        // The length must match the six values writeToParcel packs into its array.
        boolean[] flags = new boolean[6];
        in.readBooleanArray(flags);
        cameraOnly = flags[0];
        showCamera = flags[1];
        folderMode = flags[2];
        multipleMode = flags[3];
        showStatusBar = flags[4];
        returnAfterFirst = flags[5];
        limitImages = in.readInt();
        requestCode = in.readInt();
        doneTitle = in.readString();
        folderTitle = in.readString();
        imageTitle = in.readString();
        limitMessage = in.readString();
        actionBarColor = in.readString();
        // Only the folder string travels, so a new SavePath is built from it.
        savePath = new SavePath(in.readString());
        // Image.CREATOR rebuilds each entry from its path string.
        selectedImages = in.createTypedArrayList(Image.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor above. The six flags go in as one
        // array so they are read back together.
        dest.writeBooleanArray(new boolean[]{cameraOnly, showCamera, folderMode, multipleMode, showStatusBar, returnAfterFirst});
        dest.writeInt(limitImages);
        dest.writeInt(requestCode);
        dest.writeString(doneTitle);
        dest.writeString(folderTitle);
        dest.writeString(imageTitle);
        dest.writeString(limitMessage);
        dest.writeString(actionBarColor);
        dest.writeString(savePath.path);
        dest.writeTypedList(selectedImages);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are carried.
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
