/*
 * Its one string is all that a Config parcels for it, and the camera screen joins it to the
 * Pictures folder.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model;

/** Where the camera stores its pictures: a folder under Pictures. */
public class SavePath {
    public static final SavePath DEFAULT = new SavePath("Camera");

    public final String path;

    public SavePath(String path) {
        this.path = path;
    }
}
