/*
 * Static helpers shared by the screens. They cover reading text from files, assets and private
 * storage through one stream reader, display-metric lookups, sampled decoding of picked images,
 * mapping a kind and photo count to a collage layout class, capturing a PuzzleView as a bitmap,
 * and resetting collage background selections. Nothing holds instance state. Read failures become
 * an empty string or null instead of exceptions; only decodeUriBitmap lets IOException reach the
 * caller.
 */
package app.image.util.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import editor.shared.collage.kit.background.adapter.BackgroundAdapter;
import editor.shared.collage.kit.background.adapter.ColorAdapter;
import editor.shared.collage.kit.background.adapter.PatternAdapter;
import editor.shared.collage.kit.maker.layout.alternate.TypeOneAlternateLayout;
import editor.shared.collage.kit.maker.layout.alternate.TypeThreeAlternateLayout;
import editor.shared.collage.kit.maker.layout.alternate.TypeTwoAlternateLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeEightLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeFiveLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeFourLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeNineLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeOneLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeSevenLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeSixLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeThreeLayout;
import editor.shared.collage.kit.maker.layout.standard.TypeTwoLayout;
import editor.shared.collage.kit.puzzle.PuzzlePiece;
import editor.shared.collage.kit.puzzle.PuzzleView;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage.CollageLayout;

/** File, asset and bitmap helpers shared by the screens. */
public final class ImageFileUtils {

    /**
     * Private, so the class only ever serves as a holder of static methods.
     */
    private ImageFileUtils() {
    }

    /** Whole text of a file, or "" when it cannot be read. */
    public static String readFile(String path) {
        // try-with-resources closes the stream whether reading succeeds or fails.
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        } catch (IOException e) {
            // Callers get an empty string for an unreadable file and cannot tell it apart from a
            // file that is really empty.
            return "";
        }
    }

    /** Whole text of an asset, or "" when it cannot be read. */
    public static String readAsset(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return readAll(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** Stores an encoded catalogue in the app's private files. */
    public static void writeEncodedAsset(Context context, String data, String fileName) {
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            // Written as UTF-8 to match the decoding in readAll, so the same text reads back.
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only logged; the caller is not told.
            e.printStackTrace();
        }
    }

    /** What {@link #writeEncodedAsset} stored under that name, or null. */
    public static String readEncodedAsset(Context context, String fileName) {
        try (InputStream in = context.openFileInput(fileName)) {
            return readAll(in);
        } catch (IOException e) {
            // Unlike the empty string from the other readers, null lets callers tell a name that
            // was never written from stored text.
            return null;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks into a growing buffer, so the whole stream ends up in memory.
        byte[] buffer = new byte[8192];
        // With a non-empty buffer, read blocks until at least one byte arrives, so the loop ends
        // only at -1, the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Decoding once at the end, rather than per chunk, keeps multi-byte characters that span
        // two chunks intact.
        return out.toString("UTF-8");
    }

    public static int dipToPixels(Context context, float dp) {
        // The cast truncates: 10 dp at density 2.75 is 27.5 px and is returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Filtering smooths the result, but the aspect ratio is not kept, so the two sizes given
        // decide the shape.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** Decodes a picked image, sampled down to fit within maxWidth x maxHeight. */
    public static Bitmap decodeUriBitmap(Context context, Uri uri, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the header to learn outWidth and outHeight without allocating
        // pixels. The stream is opened a second time because the first one has been consumed.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // Example: a 4000×3000 image with limits of 1000×1000. With sample 1, 4000/2 = 2000 ≥
        // 1000, so sample becomes 2. With sample 2, 4000/4 = 1000 ≥ 1000, so it becomes 4. With
        // sample 4, 500 and 375 are both below the limits, so sampling stops at 4 and decodes
        // about 1000×750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // BitmapFactory returns null when the stream is not a decodable image, so the result
            // may be null without an exception.
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The collage layout of a kind and photo count in the given theme: kind 0 takes the slanted
     * layouts (1 to 3 photos), any other kind the straight ones (1 to 9); other counts take the
     * one-photo layout of the kind.
     */
    public static CollageLayout createLayout(int kind, int count, int theme) {
        // Every call builds a new layout object with the given theme passed to its constructor;
        // nothing is cached.
        if (kind == 0) {
            switch (count) {
                case 2:
                    return new TypeTwoAlternateLayout(theme);
                case 3:
                    return new TypeThreeAlternateLayout(theme);
                default:
                    return new TypeOneAlternateLayout(theme);
            }
        }
        switch (count) {
            case 2:
                return new TypeTwoLayout(theme);
            case 3:
                return new TypeThreeLayout(theme);
            case 4:
                return new TypeFourLayout(theme);
            case 5:
                return new TypeFiveLayout(theme);
            case 6:
                return new TypeSixLayout(theme);
            case 7:
                return new TypeSevenLayout(theme);
            case 8:
                return new TypeEightLayout(theme);
            case 9:
                return new TypeNineLayout(theme);
            default:
                return new TypeOneLayout(theme);
        }
    }

    /** The collage as the view shows it, without the selected piece's outline. */
    public static Bitmap createBitmap(PuzzleView view) {
        // handlingPiece is detached only for the draw and put back afterwards, so the user's
        // selection on screen survives the capture.
        PuzzlePiece selected = view.handlingPiece;
        view.handlingPiece = null;
        // The view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws synchronously on the calling thread, which has to be the one that owns the view.
        view.draw(new Canvas(bitmap));
        view.handlingPiece = selected;
        return bitmap;
    }

    /** A new collage screen starts with no background picked in the lists of the last one. */
    public static void prepareActivity(Activity activity) {
        // These are static fields, so they outlive the screen that set them; -1 is the
        // no-selection value that these lines store.
        ColorAdapter.selectedPosition = -1;
        PatternAdapter.selectedPosition = -1;
        BackgroundAdapter.selectedPosition = -1;
    }

    /** The collage screen needs no other set-up: it makes its window full screen itself. */
    public static void configureActivity(Activity activity) {
    }
}
