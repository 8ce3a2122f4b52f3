package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model;

/** Where the camera stores its pictures: a folder under Pictures, or a full path. */
public class SavePath {
    public static final SavePath DEFAULT = new SavePath("Camera", false);

    public final String path;
    public final boolean isFullPath;

    public SavePath(String path, boolean isFullPath) {
        this.path = path;
        this.isFullPath = isFullPath;
    }
}
