/*
 * Static, so the one flag lives for the whole process and keeps its last written value until code
 * sets it again.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

/** Holds the flag the collage sets for the editor: opened with a collage, the editor hides Beautify and Change image. */
public class FPE_FaceActivity {
    public static boolean fromFaceEditor;
}
