/*
 * Shows the chosen photos as a collage in a PuzzleView and lets the user change it before
 * rendering it to one bitmap. The static photoPaths, photoCount and layoutKind must be set before
 * the activity starts. onCreate builds the first layout from them, wires every button and list,
 * and fills the layout list from photoCount. It then posts loadPieceImages, which decodes one
 * bitmap per area. Background picks (colour, pattern, gradient) all write the same view background
 * and colour filter, and reset the static selection markers on the adapters. Clicks on the piece
 * tools act on the view's handlingPiece. Two AsyncTasks render the view off the UI thread and
 * block touches while they run: one saves a PNG, the other hands the bitmap to the editor screen.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CollageMaker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.image.util.common.ImageFileUtils;

import editor.shared.collage.kit.background.BackgroundSelectListener;
import editor.shared.collage.kit.background.adapter.BackgroundAdapter;
import editor.shared.collage.kit.background.adapter.ColorAdapter;
import editor.shared.collage.kit.background.adapter.PatternAdapter;
import photo.editor.app.core.util.AppConstants;
import app.collage.BackClickListener;
import app.collage.BitmapTarget;
import app.collage.CollageAdapter;
import app.collage.CycleClickListener;
import app.collage.DismissDialogListener;
import app.collage.ExitDialogListener;
import app.collage.HideProgressRunnable;
import app.collage.ItemClickContext;
import app.collage.LineSeekBarListener;
import app.collage.PaddingSeekBarListener;
import editor.shared.collage.kit.maker.PieceSelectedListener;
import app.collage.ResetClickListener;
import app.collage.SaveClickListener;
import app.collage.SizedBitmapTarget;
import app.collage.SwapClickListener;
import app.collage.TaskClickListener;
import app.collage.UpdateRunnable;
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
import editor.shared.collage.kit.puzzle.MatrixUtils;
import editor.shared.collage.kit.puzzle.PuzzlePiece;
import editor.shared.collage.kit.puzzle.PuzzleView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_FaceActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_SaveActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_CustomCollage.CollageLayout;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Config;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.Image;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.model.SavePath;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Imagepicker.ui.imagepicker.ImagePickerActivity;

/**
 * Receives clicks from the option buttons and piece tools through onClick, and background picks
 * from the colour and pattern lists through BackgroundSelectListener.
 */
public class PCM_CollageMakerActivity extends AppCompatActivity

        implements View.OnClickListener, BackgroundSelectListener {

    /**
     * Paths of the chosen photos, read by loadPieceImages. Null fills the collage with launcher
     * icons instead. onActivityResult replaces single entries in place, and onDestroy empties the
     * list object itself rather than dropping the reference.
     */
    public static List<String> photoPaths;
    /**
     * Number of photos the layouts are built for. Both createLayout calls receive it, and onCreate
     * uses it to choose the layout families for the list, which only has entries for values 1 to
     * 9.
     */
    public static int photoCount;
    /**
     * Layout kind that onCreate passes to createLayout for the first layout; applyPuzzleLayout
     * takes its kind as a parameter instead.
     */
    public static int layoutKind;
    public LinearLayout blurOptionButton;
    public LinearLayout borderOptionButton;
    public LinearLayout colorOptionButton;
    public LinearLayout gradientOptionButton;
    public LinearLayout patternOptionButton;
    public LinearLayout borderPanel;
    public LinearLayout editingOptionPanel;
    public LinearLayout layoutPanel;
    public LinearLayout layoutOptionButton;
    public LinearLayout blurPanel;
    public LinearLayout colorPanel;
    public LinearLayout gradientPanel;
    public LinearLayout patternPanel;
    public LinearLayout progressLayout;
    /**
     * Display width in pixels, set in onCreate. Every Glide target uses it as both width and
     * height, so each piece bitmap is fitted within a square one screen wide.
     */
    public int screenWidth = 0;
    public LinearLayout mainFooter;
    public RelativeLayout optionPanel;
    public ImageView newGradientButton;
    public ImageView randomGradientButton;
    public CollageLayout puzzleLayout;
    public PuzzleView puzzleView;
    /**
     * degreeSeekBar is shared: it edits the line size after btn_border and the corner radius after
     * btn_corner. paddingSeekBar has its own listener.
     */
    public SeekBar degreeSeekBar, paddingSeekBar;
    /**
     * 1 while the degree bar is set up for line size, 2 while it is set up for corner radius;
     * starts at 2. btn_corner also reads it to decide whether a second tap should hide the bar.
     */
    public int mode = 2;
    public ImageView closeButton;
    /**
     * Starts at -1. onActivityResult uses it as the photoPaths slot to replace when the list holds
     * more than one path, so it must name a valid entry by then.
     */
    public int selectedIndex = -1;
    public LinearLayoutManager puzzleListManager;
    public LinearLayoutManager colorListManager;
    public LinearLayoutManager patternListManager;
    public RecyclerView colorList;
    public RecyclerView patternList;
    public TextView loaderText;
    /**
     * Colours read from R.array.androidcolors in onCreate. A position from the colour list indexes
     * straight into this array.
     */
    public int[] colorValues;
    public ColorAdapter colorAdapter;
    public PatternAdapter patternAdapter;
    /**
     * Eighty-one tile drawables, ptn0 to ptn80; a pattern list position is the index into this
     * array.
     */
    public int[] patternResIds = new int[]{R.drawable.ptn0, R.drawable.ptn1, R.drawable.ptn2, R.drawable.ptn3, R.drawable.ptn4,
            R.drawable.ptn5, R.drawable.ptn6, R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9, R.drawable.ptn10,
            R.drawable.ptn11, R.drawable.ptn12, R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15, R.drawable.ptn16,
            R.drawable.ptn17, R.drawable.ptn18, R.drawable.ptn19, R.drawable.ptn20,
            R.drawable.ptn21, R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24, R.drawable.ptn25, R.drawable.ptn26,
            R.drawable.ptn27, R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30, R.drawable.ptn31, R.drawable.ptn32,
            R.drawable.ptn33, R.drawable.ptn34, R.drawable.ptn35, R.drawable.ptn36, R.drawable.ptn37, R.drawable.ptn38,
            R.drawable.ptn39, R.drawable.ptn40,
            R.drawable.ptn41, R.drawable.ptn42, R.drawable.ptn43, R.drawable.ptn44, R.drawable.ptn45, R.drawable.ptn46,
            R.drawable.ptn47, R.drawable.ptn48, R.drawable.ptn49, R.drawable.ptn50, R.drawable.ptn51, R.drawable.ptn52,
            R.drawable.ptn53, R.drawable.ptn54, R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57, R.drawable.ptn58,
            R.drawable.ptn59, R.drawable.ptn60,
            R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63, R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66,
            R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69, R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72,
            R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75, R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78,
            R.drawable.ptn79, R.drawable.ptn80};
    /**
     * Rebuilt by buildGradient each time the direction or colours change, then loaded into the
     * puzzle view.
     */
    public GradientDrawable gradientDrawable;
    /**
     * Direction code from 1 to 8 that buildGradient reads; 1 means top to bottom.
     */
    public int gradientOrientation = 1;
    /**
     * Start and end colours of the gradient, in that order; opening the gradient panel fills both
     * with random colours.
     */
    public int[] gradientColors = new int[2];
    /**
     * Created at the end of onCreate and reused by every scrollToItem call, so each call only
     * moves its target.
     */
    public LinearSmoothScroller smoothScroller;

    /**
     * Starts one Glide bitmap load per collage area, each decoded in RGB_565 and fitted within a
     * square one screen wide. All targets get the same list and the same total count. With real
     * paths, each target also gets its index. With placeholders, each gets the id array instead.
     * The loads run asynchronously and can finish in any order.
     */
    public static void loadPieceImages(PCM_CollageMakerActivity collageMakerActivity) {
        Objects.requireNonNull(collageMakerActivity);
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, which halves the memory
        // each piece bitmap needs.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_RGB_565;
        List<String> list = photoPaths;
        int i = 0;
        if (list == null) {
            ArrayList bitmaps = new ArrayList();
            int[] placeholderIds = new int[]{
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher,
                    R.mipmap.ic_launcher
            };
            // placeholderIds has nine entries, so the count is capped at nine and
            // placeholderIds[i] stays in range for layouts with more areas.
            int count = Math.min(9, collageMakerActivity.puzzleLayout.getAreaCount());
            while (i < count) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(collageMakerActivity).asBitmap().load(placeholderIds[i]).centerInside().format(decodeFormat);
                int size = collageMakerActivity.screenWidth;
                requestBuilder.into(new SizedBitmapTarget(collageMakerActivity, size, size, bitmaps, count, placeholderIds));
                i++;
            }
            return;
        }
        ArrayList bitmaps = new ArrayList();
        // Loads stop at whichever is smaller. For example, 5 paths and a layout of 3 areas start 3
        // loads with indexes 0 to 2, while 2 paths and 3 areas start only 2.
        int count = Math.min(photoPaths.size(), collageMakerActivity.puzzleLayout.getAreaCount());
        while (i < count) {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(collageMakerActivity).asBitmap();
            requestBuilder.load(photoPaths.get(i));
            RequestBuilder<Bitmap> formattedBuilder = requestBuilder.centerInside().format(decodeFormat);
            int size = collageMakerActivity.screenWidth;
            formattedBuilder.into(new BitmapTarget(collageMakerActivity, size, size, bitmaps, count, i));
            i++;
        }
    }

    /**
     * Builds a layout of the given kind and theme for the current photoCount, stores it on the
     * activity and gives it to the view. UpdateRunnable is posted to the view's queue, so it runs
     * after this call returns rather than inside it.
     */
    public static void applyPuzzleLayout(PCM_CollageMakerActivity activity, int kind, int theme) {
        Objects.requireNonNull(activity);
        CollageLayout collageLayout = ImageFileUtils.createLayout(kind, photoCount, theme);
        activity.puzzleLayout = collageLayout;
        activity.puzzleView.setPuzzleLayout(collageLayout);
        activity.puzzleView.post(new UpdateRunnable(activity));
    }

    /**
     * Passes only the absolute path and the PNG MIME type. The null callback means no notice comes
     * back when the scan ends.
     */
    public static void insertIntoMediaStore(PCM_CollageMakerActivity collageMakerActivity, File file) {
        Objects.requireNonNull(collageMakerActivity);
        // The media store refuses a path ("_data") written by an app, so the file goes to the
        // media scanner, which registers it by its absolute path as a PNG image.
        MediaScannerConnection.scanFile(collageMakerActivity, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onPatternSelected(int position) {
        if (ColorAdapter.selectedPosition != -1) {
            ColorAdapter.selectedPosition = -1;
            // The colour list is redrawn so that its old highlight disappears.
            this.colorAdapter.notifyDataSetChanged();
        }
        if (BackgroundAdapter.selectedPosition != -1) {
            BackgroundAdapter.selectedPosition = -1;
        }
        // Opaque white. Together with filter 0, this undoes both values a colour pick sets,
        // so the pattern is not shown over the last colour.
        this.puzzleView.setBackgroundColor(Color.WHITE);
        this.puzzleView.setColorFilter(0);

        try {
            // Uses the view's width and height at this moment, so the view must already be laid
            // out. A size of 0 makes createBitmap throw, and the catch below handles that.
            Bitmap patternBitmap = createPatternBitmap(this.patternResIds[position], this.puzzleView.getWidth(), this.puzzleView.getHeight());
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(patternBitmap);
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            requestBuilder.into(this.puzzleView);
        } catch (Exception | OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
        }
        scrollToItem(position, patternListManager);
    }

    @Override
    public void onColorSelected(int position) {
        if (PatternAdapter.selectedPosition != -1) {
            PatternAdapter.selectedPosition = -1;
            this.patternAdapter.notifyDataSetChanged();
        }
        if (BackgroundAdapter.selectedPosition != -1) {
            BackgroundAdapter.selectedPosition = -1;
        }
        this.puzzleView.setBackgroundColor(this.colorValues[position]);
        this.puzzleView.setColorFilter(this.colorValues[position]);
        scrollToItem(position, colorListManager);
    }

    /**
     * Maps gradientOrientation to a direction. Each step from 1 to 8 turns the flow 45 degrees
     * clockwise: 1 is top to bottom, 3 right to left, 5 bottom to top and 7 left to right. A value
     * outside 1 to 8 leaves gradientDrawable as it was. The view's background and filter are then
     * reset, as for a pattern, and the gradient is cross-faded in.
     */
    public final void buildGradient() {
        if (this.gradientOrientation == 1) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, this.gradientColors);
        } else if (this.gradientOrientation == 2) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, this.gradientColors);
        } else if (this.gradientOrientation == 3) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, this.gradientColors);
        } else if (this.gradientOrientation == 4) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, this.gradientColors);
        } else if (this.gradientOrientation == 5) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, this.gradientColors);
        } else if (this.gradientOrientation == 6) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, this.gradientColors);
        } else if (this.gradientOrientation == 7) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, this.gradientColors);
        } else if (this.gradientOrientation == 8) {
            this.gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, this.gradientColors);
        }
        // A linear gradient, so the 300 radius has no effect on it.
        this.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.gradientDrawable.setGradientRadius(300.0f);
        this.gradientDrawable.setCornerRadius(0.0f);
        this.puzzleView.setBackgroundColor(Color.WHITE);
        this.puzzleView.setColorFilter(0);
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(this.gradientDrawable);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(this.puzzleView);
    }

    /**
     * Hides every sub-panel first, so at most one is visible. The footer is made INVISIBLE rather
     * than GONE, so it keeps its space in the layout.
     */
    public final void showOptionPanel(LinearLayout linearLayout) {
        this.borderPanel.setVisibility(View.GONE);
        this.layoutPanel.setVisibility(View.GONE);
        this.editingOptionPanel.setVisibility(View.GONE);
        this.patternPanel.setVisibility(View.GONE);
        this.gradientPanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.blurPanel.setVisibility(View.GONE);
        this.optionPanel.setVisibility(View.VISIBLE);
        this.mainFooter.setVisibility(View.INVISIBLE);
        // With a sub-panel, the selected piece is also deselected. With null, the editing panel is
        // shown instead and the piece selection is kept.
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
            this.puzzleView.clearSelection();
            return;
        }
        this.editingOptionPanel.setVisibility(View.VISIBLE);
    }

    // Scrolls the list so that the tapped item and its neighbours stay in view.
    public final void scrollToItem(int i, LinearLayoutManager linearLayoutManager) {
        try {
            // If the item sits at the first visible or first completely visible position, or one
            // past it, the target moves one or two items back and never goes below 0. For example,
            // i = 5 at the first visible position + 1 targets 3.
            // When no case matches, the scroller keeps the target from the previous call.
            if (linearLayoutManager.findFirstVisibleItemPosition() == i) {
                if (i == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else {
                    this.smoothScroller.setTargetPosition(i - 1);
                }
            } else if (linearLayoutManager.findFirstVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 2) {
                    this.smoothScroller.setTargetPosition(i - 1);
                } else {
                    this.smoothScroller.setTargetPosition(i - 2);
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == i) {
                if (i == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else {
                    this.smoothScroller.setTargetPosition(i - 1);
                }
            } else if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == i) {
                if (i == 0) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 1) {
                    this.smoothScroller.setTargetPosition(0);
                } else if (i == 2) {
                    this.smoothScroller.setTargetPosition(i - 1);
                } else {
                    this.smoothScroller.setTargetPosition(i - 2);
                }
            } else if (linearLayoutManager.findLastVisibleItemPosition() + 1 == i) {
                this.smoothScroller.setTargetPosition(i + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == i) {
                this.smoothScroller.setTargetPosition(i + 2);
            } else if (linearLayoutManager.findLastVisibleItemPosition() == i) {
                this.smoothScroller.setTargetPosition(i + 1);
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == i) {
                this.smoothScroller.setTargetPosition(i + 1);
            }
        } catch (NumberFormatException unused) {
            return;
        }
        // Any exception from starting the scroll is dropped, so a failed scroll never stops the
        // pick that called it.
        try {
            linearLayoutManager.startSmoothScroll(this.smoothScroller);
        } catch (Exception e) {
        }
    }

    /**
     * Always fully opaque; each of red, green and blue is drawn from 0 to 255 with a new Random on
     * every call.
     */
    public int randomColor() {
        Random random = new Random();
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    /**
     * Decodes the tile resource and paints it across a width by height ARGB_8888 bitmap with a
     * shader that repeats in both directions from the top-left corner. At 4 bytes per pixel, a
     * 1080 by 1080 result takes about 4.7 MB. A width or height of 0 makes createBitmap throw
     * IllegalArgumentException, which passes out to the caller.
     */
    public final Bitmap createPatternBitmap(int resId, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), resId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawRect(rect, paint);
            return bitmap;
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Low Memory Detected !! Please DELETE Catch Data", Toast.LENGTH_SHORT).show();
            finish();
            return bitmap;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            ArrayList pickedImages = data.getParcelableArrayListExtra("ImagePickerImages");
            // A missing or empty result list throws here, and the handler ends with a toast
            // without loading anything.
            try {
                path = ((Image) pickedImages.get(0)).path;
            } catch (Exception e) {
                Toast.makeText(this, "Something Went Wrong!!!", Toast.LENGTH_SHORT).show();
                return;
            }
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
            requestBuilder.load(path);
            int size = this.screenWidth;
            // The target is sized to the screen width, as in loadPieceImages, so a replacement
            // piece is decoded at the same size as the original pieces.
            requestBuilder.centerInside().format(DecodeFormat.PREFER_RGB_565).into(new CustomTarget(size, size) {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    // The path list is kept in step with the pieces; placeholder pieces have none. A
                    // single-photo collage always replaces entry 0; otherwise the entry at
                    // selectedIndex is replaced.
                    if (PCM_CollageMakerActivity.photoPaths == null) {
                    } else if (PCM_CollageMakerActivity.photoPaths.size() == 1) {
                        PCM_CollageMakerActivity.photoPaths.remove(0);
                        PCM_CollageMakerActivity.photoPaths.add(0, path);
                    } else {
                        // Removing and then adding at the same index replaces that one entry and
                        // keeps the list's length and order.
                        PCM_CollageMakerActivity.photoPaths.remove(PCM_CollageMakerActivity.this.selectedIndex);
                        PCM_CollageMakerActivity.photoPaths.add(PCM_CollageMakerActivity.this.selectedIndex, path);
                    }
                    PuzzleView view = PCM_CollageMakerActivity.this.puzzleView;
                    String imagePath = path;
                    Objects.requireNonNull(view);
                    BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
                    drawable.setAntiAlias(true);
                    drawable.setFilterBitmap(true);
                    // When no piece is being handled, the decoded bitmap is not shown.
                    PuzzlePiece piece = view.handlingPiece;
                    if (piece != null) {
                        piece.path = imagePath;
                        piece.setDrawable(drawable);
                        PuzzlePiece handlingPiece = view.handlingPiece;
                        float[] points = MatrixUtils.tempPoints;
                        // The piece matrix is rebuilt from its bounds and scale and replaces the
                        // old one. This drops any rotation, flip or pan stored in that matrix, so
                        // the new photo starts fitted to its area.
                        Matrix matrix = MatrixUtils.generateMatrix(handlingPiece.bounds, handlingPiece.scale, 0.0f);
                        handlingPiece.matrix.set(matrix);
                        handlingPiece.onMatrixChanged(null);
                        view.invalidate();
                    }
                }

                @Override
                public void onLoadCleared(Drawable drawable) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (this.optionPanel.getVisibility() == View.VISIBLE) {
            this.optionPanel.setVisibility(View.GONE);
            this.mainFooter.setVisibility(View.VISIBLE);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Are You Sure ?").setCancelable(true).setMessage("Do You Wanna EXIT Without Saving Your Editing ?");
        builder.setPositiveButton("Yes", new ExitDialogListener(this, 0)).setNegativeButton("No", new DismissDialogListener(this));
        // show throws BadTokenException when the window can no longer host a dialog, such as while
        // the activity is finishing; in that case no dialog appears.
        try {
            builder.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.OP_blur:
                showOptionPanel(this.blurPanel);
                return;
            case R.id.OP_color:
                showOptionPanel(this.colorPanel);
                return;
            case R.id.OP_gradient:
                // Each time the gradient panel opens, it starts with two new random colours and
                // shows them at once.
                this.gradientColors[0] = randomColor();
                this.gradientColors[1] = randomColor();
                buildGradient();
                showOptionPanel(this.gradientPanel);
                return;
            case R.id.OP_patturn:
                showOptionPanel(this.patternPanel);
                return;
            default:
                switch (id) {
                    case R.id.Op_border:
                        showOptionPanel(this.borderPanel);
                        return;
                    case R.id.Op_layout:
                        showOptionPanel(this.layoutPanel);
                        return;
                    case R.id.btn_border:
                        // Mode is set to 1 before the bar is changed, so progress changes made
                        // below are reported while the bar is in line-size mode.
                        this.mode = 1;
                        PuzzleView borderView = this.puzzleView;
                        borderView.setNeedDrawLine(!borderView.needDrawLine);
                        if (this.puzzleView.needDrawLine) {
                            this.degreeSeekBar.setVisibility(View.VISIBLE);
                            // Progress is set while the old max is still in place, and setMax(30)
                            // then clamps it. For example, a line size of 40 would show as 30.
                            this.degreeSeekBar.setProgress(this.puzzleView.getLineSize());
                            this.degreeSeekBar.setMax(30);
                            return;
                        }
                        this.degreeSeekBar.setVisibility(View.INVISIBLE);
                        return;
                    case R.id.btn_corner:
                        // A second tap on the corner button, while the bar already shows the
                        // corner radius, hides the bar instead.
                        if (this.mode == 2 && this.degreeSeekBar.getVisibility() == View.VISIBLE) {
                            this.degreeSeekBar.setVisibility(View.INVISIBLE);
                            return;
                        }
                        // A new max reports the bar's progress to the current mode, and so does
                        // setProgress: the max changes while the bar still holds the line size, and
                        // the corner value goes on only in mode 2.
                        this.degreeSeekBar.setMax(100);
                        this.mode = 2;
                        // The corner radius is truncated to an int and lands within the bar's
                        // range of 0 to 100.
                        this.degreeSeekBar.setProgress((int) this.puzzleView.getPieceRadian());
                        this.degreeSeekBar.setVisibility(View.VISIBLE);
                        return;
                    case R.id.btn_flip_horizontal:
                        PuzzleView horizontalView = this.puzzleView;
                        PuzzlePiece horizontalPiece = horizontalView.handlingPiece;
                        if (horizontalPiece != null) {
                            // Scaling by -1 in x around the centre of the piece's bounds mirrors
                            // the piece left to right in place. The piece then saves its state and
                            // the view redraws.
                            horizontalPiece.matrix.postScale(-1.0f, 1.0f, horizontalPiece.bounds.centerX(), horizontalPiece.bounds.centerY());
                            horizontalView.handlingPiece.saveState();
                            horizontalView.invalidate();
                            return;
                        }
                        return;
                    case R.id.btn_flip_vertical:
                        PuzzleView verticalView = this.puzzleView;
                        PuzzlePiece verticalPiece = verticalView.handlingPiece;
                        if (verticalPiece != null) {
                            // Scaling by -1 in y around the same centre mirrors the piece top to
                            // bottom in place.
                            verticalPiece.matrix.postScale(1.0f, -1.0f, verticalPiece.bounds.centerX(), verticalPiece.bounds.centerY());
                            verticalView.handlingPiece.saveState();
                            verticalView.invalidate();
                            return;
                        }
                        return;
                    case R.id.btn_replace:
                        // Several config fields are set twice, and the later values are the ones
                        // used: no camera, one image, request code 100, "Album" as the folder
                        // title, the status bar shown and a return after the first pick.
                        ArrayList<Image> selectedImages = new ArrayList<>();
                        Config config = new Config();
                        Resources resources = getResources();
                        config.cameraOnly = false;
                        config.multipleMode = true;
                        config.folderMode = true;
                        config.showCamera = true;
                        config.limitImages = Integer.MAX_VALUE;
                        config.doneTitle = resources.getString(R.string.imagepicker_action_done);
                        config.folderTitle = resources.getString(R.string.imagepicker_title_folder);
                        config.imageTitle = resources.getString(R.string.imagepicker_title_image);
                        config.limitMessage = resources.getString(R.string.imagepicker_msg_limit_images);
                        config.savePath = SavePath.DEFAULT;
                        config.showStatusBar = false;
                        config.returnAfterFirst = false;
                        config.selectedImages = new ArrayList<>();
                        config.folderMode = true;
                        config.cameraOnly = false;
                        config.showCamera = false;
                        config.folderTitle = "Album";
                        config.multipleMode = true;
                        config.selectedImages = selectedImages;
                        config.limitImages = 1;
                        config.actionBarColor = "#212121";
                        config.showStatusBar = true;
                        config.requestCode = 100;
                        config.returnAfterFirst = true;
                        Intent intent = new Intent(this, ImagePickerActivity.class);
                        intent.putExtra("ImagePickerConfig", config);
                        // A request code of 0 would fall back to 100, the code onActivityResult
                        // checks; here it is already 100.
                        int i = config.requestCode;
                        if (i == 0) {
                            i = 100;
                        }
                        // Both branches start the same picker. The camera-only branch also turns
                        // off the transition animation, but cameraOnly is false at this point.
                        if (config.cameraOnly) {
                            overridePendingTransition(0, 0);
                            startActivityForResult(intent, i);
                            return;
                        }
                        startActivityForResult(intent, i);
                        return;
                    case R.id.btn_rotate:
                        PuzzleView rotateView = this.puzzleView;
                        PuzzlePiece rotatePiece = rotateView.handlingPiece;
                        if (rotatePiece != null) {
                            // Turns the piece 90 degrees about the centre of its bounds. If the
                            // turn leaves it below the minimum scale from MatrixUtils, it is
                            // scaled up by the missing factor around its mapped centre. For
                            // example, a scale of 0.8 against a minimum of 1.0 grows the piece by
                            // 1.25.
                            rotatePiece.matrix.postRotate(90.0f, rotatePiece.bounds.centerX(), rotatePiece.bounds.centerY());
                            float minScale = MatrixUtils.getMinScale(rotatePiece);
                            if (rotatePiece.getMatrixScale() < minScale) {
                                PointF pointF = new PointF();
                                pointF.set(rotatePiece.getMappedCenterPoint());
                                rotatePiece.scaleBy(minScale / rotatePiece.getMatrixScale(), minScale / rotatePiece.getMatrixScale(), pointF);
                            }
                            // The piece corners and the area corners are turned back by the
                            // piece's angle, so both can be compared as upright rectangles.
                            float angle = rotatePiece.getMatrixAngle();
                            Matrix matrix = MatrixUtils.tempMatrix;
                            matrix.reset();
                            matrix.setRotate(-angle);
                            float[] pieceCorners = new float[8];
                            float[] areaCorners = new float[8];
                            rotatePiece.matrix.mapPoints(rotatePiece.mappedPoints, rotatePiece.originalPoints);
                            matrix.mapPoints(pieceCorners, rotatePiece.mappedPoints);
                            matrix.mapPoints(areaCorners, MatrixUtils.getCornersFromRect(rotatePiece.bounds.getAreaRect()));
                            // Moves the piece back so that it still covers its whole area after the rotation.
                            if (!MatrixUtils.pointsToRect(pieceCorners).contains(MatrixUtils.pointsToRect(areaCorners))) {
                                matrix.reset();
                                matrix.setRotate(-rotatePiece.getMatrixAngle());
                                rotatePiece.matrix.mapPoints(rotatePiece.mappedPoints, rotatePiece.originalPoints);
                                float[] mappedPoints = rotatePiece.mappedPoints;
                                float[] uprightPiece = Arrays.copyOf(mappedPoints, mappedPoints.length);
                                float[] uprightArea = MatrixUtils.getCornersFromRect(rotatePiece.bounds.getAreaRect());
                                matrix.mapPoints(uprightPiece);
                                matrix.mapPoints(uprightArea);
                                RectF pieceRect = MatrixUtils.pointsToRect(uprightPiece);
                                RectF areaRect = MatrixUtils.pointsToRect(uprightArea);
                                // Only gaps where the piece fails to reach the area are kept: a
                                // positive left or top difference, or a negative right or bottom
                                // difference. For example, an upright piece spanning 10 to 110
                                // over an area from 0 to 100 gives a leftGap of 10 and a rightGap
                                // of 0.
                                float leftDiff = pieceRect.left - areaRect.left;
                                float leftGap = 0.0f;
                                if (leftDiff > 0.0f) {
                                    leftGap = leftDiff;
                                }
                                float topGap = pieceRect.top - areaRect.top;
                                if (topGap <= 0.0f) {
                                    topGap = 0.0f;
                                }
                                float rightGap = pieceRect.right - areaRect.right;
                                if (rightGap >= 0.0f) {
                                    rightGap = 0.0f;
                                }
                                float bottomGap = pieceRect.bottom - areaRect.bottom;
                                if (bottomGap >= 0.0f) {
                                    bottomGap = 0.0f;
                                }
                                // mapPoints treats the array as two vectors, (left, top) and
                                // (right, bottom). Rotating them back to the piece's angle
                                // expresses the gaps in screen axes.
                                float[] gaps = {leftGap, topGap, rightGap, bottomGap};
                                matrix.reset();
                                matrix.setRotate(rotatePiece.getMatrixAngle());
                                matrix.mapPoints(gaps);
                                // The piece moves by minus the summed gaps. In the example, that
                                // is 10 pixels left, so it spans 0 to 100 and covers the area
                                // again.
                                rotatePiece.matrix.postTranslate(-(gaps[0] + gaps[2]), -(gaps[1] + gaps[3]));
                            }
                            rotateView.handlingPiece.saveState();
                            rotateView.invalidate();
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_process);

        this.screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The layout is built from the static layoutKind and photoCount before any view exists. Both
        // statics therefore have to be set before this activity starts.
        this.puzzleLayout = ImageFileUtils.createLayout(layoutKind, photoCount, 0);
        ImageFileUtils.prepareActivity(this);
        ImageFileUtils.configureActivity(this);
        this.progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);
        this.loaderText = (TextView) findViewById(R.id.loadertext);
        this.loaderText.setText("Loading...");
        this.progressLayout.setVisibility(View.VISIBLE);
        // HideProgressRunnable is posted to run 1000 ms later, on a timer that does not depend on
        // when the piece images finish loading.
        new Handler().postDelayed(new HideProgressRunnable(this), 1000);
        this.blurOptionButton = (LinearLayout) findViewById(R.id.OP_blur);
        this.colorOptionButton = (LinearLayout) findViewById(R.id.OP_color);
        this.gradientOptionButton = (LinearLayout) findViewById(R.id.OP_gradient);
        this.patternOptionButton = (LinearLayout) findViewById(R.id.OP_patturn);

        this.layoutOptionButton = (LinearLayout) findViewById(R.id.Op_layout);
        this.borderOptionButton = (LinearLayout) findViewById(R.id.Op_border);
        this.blurPanel = (LinearLayout) findViewById(R.id.blurbg_LL);
        this.colorPanel = (LinearLayout) findViewById(R.id.color_LL);
        this.gradientPanel = (LinearLayout) findViewById(R.id.gradient_LL);
        this.patternPanel = (LinearLayout) findViewById(R.id.pattern_LL);
        this.optionPanel = (RelativeLayout) findViewById(R.id.optionLL);
        this.optionPanel.setVisibility(View.GONE);
        this.mainFooter = (LinearLayout) findViewById(R.id.mainfooter);
        this.mainFooter.setVisibility(View.VISIBLE);
        this.borderPanel = (LinearLayout) findViewById(R.id.border_LL);
        this.layoutPanel = (LinearLayout) findViewById(R.id.layout_LL);
        this.editingOptionPanel = (LinearLayout) findViewById(R.id.editingoptionLL);
        this.closeButton = (ImageView) findViewById(R.id.closesickeradjust);
        this.closeButton.setOnClickListener(new ResetClickListener(this));
        this.blurOptionButton.setOnClickListener(this);
        this.colorOptionButton.setOnClickListener(this);
        this.gradientOptionButton.setOnClickListener(this);
        this.patternOptionButton.setOnClickListener(this);
        this.layoutOptionButton.setOnClickListener(this);
        this.borderOptionButton.setOnClickListener(this);
        this.colorList = (RecyclerView) findViewById(R.id.colorHV);
        this.patternList = (RecyclerView) findViewById(R.id.patternHV);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.cutebgHV);
        try {
            // Reads each entry of the array as a colour, using 0 for any entry that is not one,
            // and recycles the TypedArray afterwards.
            TypedArray colorArray = getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int[] colors = new int[colorArray.length()];
            for (int i = 0; i < colorArray.length(); i++) {
                colors[i] = colorArray.getColor(i, 0);
            }
            colorArray.recycle();
            this.colorValues = colors;
        } catch (Exception e) {
        }
        // false means the order is not reversed.
        this.colorListManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.colorList.setHasFixedSize(true);
        this.colorList.setLayoutManager(this.colorListManager);
        this.colorAdapter = new ColorAdapter(this, this.colorValues);
        this.colorList.setAdapter(this.colorAdapter);
        this.patternListManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.patternList.setHasFixedSize(true);
        this.patternList.setLayoutManager(this.patternListManager);
        this.patternAdapter = new PatternAdapter(this, this.patternResIds);
        this.patternList.setAdapter(this.patternAdapter);
        this.newGradientButton = (ImageView) findViewById(R.id.newgradient);
        this.randomGradientButton = (ImageView) findViewById(R.id.randomgradient);
        this.newGradientButton.setOnClickListener(new SwapClickListener(this));
        this.randomGradientButton.setOnClickListener(new CycleClickListener(this));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new BackClickListener(this));
        this.puzzleView = (PuzzleView) findViewById(R.id.puzzle_view);
        this.degreeSeekBar = (SeekBar) findViewById(R.id.degree_seek_bar);
        this.paddingSeekBar = (SeekBar) findViewById(R.id.seekbarpadding);
        this.puzzleView.setPuzzleLayout(this.puzzleLayout);
        this.puzzleView.setTouchEnable(true);
        this.puzzleView.setNeedDrawLine(false);
        this.puzzleView.setNeedDrawOuterLine(false);
        this.puzzleView.setLineSize(10);
        this.puzzleView.setLineColor(Color.GREEN);
        this.puzzleView.setSelectedLineColor(Color.RED);
        this.puzzleView.setHandleBarColor(Color.RED);
        this.puzzleView.setAnimateDuration(300);
        this.puzzleView.setOnPieceSelectedListener(new PieceSelectedListener(this));
        this.puzzleView.setPiecePadding(10.0f);
        ImageView replaceButton = (ImageView) findViewById(R.id.btn_replace);
        ImageView rotateButton = (ImageView) findViewById(R.id.btn_rotate);
        ImageView flipHorizontalButton = (ImageView) findViewById(R.id.btn_flip_horizontal);
        ImageView flipVerticalButton = (ImageView) findViewById(R.id.btn_flip_vertical);
        ImageView borderButton = (ImageView) findViewById(R.id.btn_border);
        ImageView cornerButton = (ImageView) findViewById(R.id.btn_corner);
        ImageView paddingButton = (ImageView) findViewById(R.id.btn_padding);
        replaceButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        borderButton.setOnClickListener(this);
        cornerButton.setOnClickListener(this);
        paddingButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.done)).setOnClickListener(new TaskClickListener(this));
        ((TextView) findViewById(R.id.save)).setOnClickListener(new SaveClickListener(this));
        this.paddingSeekBar.setOnSeekBarChangeListener(new PaddingSeekBarListener(this));
        // The progress is set before LineSeekBarListener is attached two lines below, so this
        // first value is not reported to it.
        this.degreeSeekBar.setProgress(this.puzzleView.getLineSize());
        this.degreeSeekBar.setMax(100);
        this.degreeSeekBar.setOnSeekBarChangeListener(new LineSeekBarListener(this));
        // Posting moves the Glide loads out of onCreate; they run on the UI thread once this pass
        // and the view's attach are done.
        this.puzzleView.post(new Runnable() {
            @Override
            public void run() {
                PCM_CollageMakerActivity.loadPieceImages(PCM_CollageMakerActivity.this);
            }
        });
        RecyclerView layoutList = (RecyclerView) findViewById(R.id.puzzle_list);
        this.puzzleListManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutList.setLayoutManager(this.puzzleListManager);
        layoutList.setHasFixedSize(true);
        CollageAdapter collageAdapter = new CollageAdapter();
        // The marker is static: a new screen starts with its first layout marked, as applied.
        CollageAdapter.selectedPosition = 0;
        layoutList.setAdapter(collageAdapter);
        // Alternate layouts go first: 4 for one photo, 2 for two, 6 for three, and none for more.
        // The standard family follows, for example 8 entries for four photos and 17 for five.
        // Three photos therefore give 6 plus 6, or 12 items, and position 0 is
        // TypeThreeAlternateLayout(0), which the static marker above shows as selected.
        int count = photoCount;
        ArrayList layouts = new ArrayList();
        ArrayList alternateLayouts = new ArrayList();
        if (count != 1) {
            if (count != 2) {
                if (count == 3) {
                    for (int i = 0; i < 6; i++) {
                        alternateLayouts.add(new TypeThreeAlternateLayout(i));
                    }
                }
            } else {
                for (int i = 0; i < 2; i++) {
                    alternateLayouts.add(new TypeTwoAlternateLayout(i));
                }
            }
        } else {
            for (int i = 0; i < 4; i++) {
                alternateLayouts.add(new TypeOneAlternateLayout(i));
            }
        }
        layouts.addAll(alternateLayouts);
        ArrayList standardLayouts = new ArrayList();
        switch (count) {
            case 1:
                for (int i = 0; i < 6; i++) {
                    standardLayouts.add(new TypeOneLayout(i));
                }
                break;
            case 2:
                for (int i = 0; i < 6; i++) {
                    standardLayouts.add(new TypeTwoLayout(i));
                }
                break;
            case 3:
                for (int i = 0; i < 6; i++) {
                    standardLayouts.add(new TypeThreeLayout(i));
                }
                break;
            case 4:
                for (int i = 0; i < 8; i++) {
                    standardLayouts.add(new TypeFourLayout(i));
                }
                break;
            case 5:
                for (int i = 0; i < 17; i++) {
                    standardLayouts.add(new TypeFiveLayout(i));
                }
                break;
            case 6:
                for (int i = 0; i < 12; i++) {
                    standardLayouts.add(new TypeSixLayout(i));
                }
                break;
            case 7:
                for (int i = 0; i < 9; i++) {
                    standardLayouts.add(new TypeSevenLayout(i));
                }
                break;
            case 8:
                for (int i = 0; i < 11; i++) {
                    standardLayouts.add(new TypeEightLayout(i));
                }
                break;
            case 9:
                for (int i = 0; i < 8; i++) {
                    standardLayouts.add(new TypeNineLayout(i));
                }
                break;
        }
        layouts.addAll(standardLayouts);
        collageAdapter.layouts = layouts;
        collageAdapter.bitmaps = null;
        collageAdapter.notifyDataSetChanged();
        // The click listener receives both the activity and the adapter, so a pick can reach the
        // adapter as well as this screen.
        collageAdapter.listener = new ItemClickContext(this, collageAdapter);
        // The scroll speed is 300 divided by densityDpi milliseconds per pixel, twelve times
        // slower than the library default of 25. At 480 dpi that is 0.625 ms per pixel, so a 1000
        // pixel scroll takes about 625 ms.
        this.smoothScroller = new LinearSmoothScroller(this) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 300.0f / ((float) displayMetrics.densityDpi);
            }
        };
    }

    @Override
    public void onDestroy() {
        List<String> list = photoPaths;
        if (list != null) {
            list.clear();
        }
        PuzzleView view = this.puzzleView;
        if (view != null) {
            view.release();
        }
        CollageLayout collageLayout = this.puzzleLayout;
        if (collageLayout != null) {
            collageLayout.reset();
        }
        getIntent().removeExtra("type");
        getIntent().removeExtra("piece_size");
        getIntent().removeExtra("theme_id");
        getIntent().removeExtra("photo_path");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Renders the puzzle view into AppConstants.pickedBitmap on a background thread. It then sets
     * FPE_FaceActivity.fromFaceEditor, the editor's collage flag, and opens the editor.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class PrepareEditTask extends AsyncTask<String, String, Boolean> {
        // Starts true, so failure is reported unless doInBackground reaches the end of its success
        // path. onPostExecute reads this field and ignores the Boolean result.
        public boolean failed;

        public PrepareEditTask() {
            this.failed = true;
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                AppConstants.pickedBitmap = ImageFileUtils.createBitmap(PCM_CollageMakerActivity.this.puzzleView);
                this.failed = false;
                return false;
            } catch (Exception | OutOfMemoryError e) {
                this.failed = true;
                return true;
            } catch (Throwable th) {
                th.printStackTrace();
                this.failed = true;
                return true;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            System.gc();
            PCM_CollageMakerActivity.this.progressLayout.setVisibility(View.GONE);
            // onPreExecute sets FLAG_NOT_TOUCHABLE to block touches during the render,
            // and it is cleared here on both outcomes.
            PCM_CollageMakerActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (this.failed) {
                Toast.makeText(PCM_CollageMakerActivity.this, "Fail On Saving Image Please Clear Catch Data", Toast.LENGTH_LONG).show();
                return;
            }
            System.gc();
            FPE_FaceActivity.fromFaceEditor = true;
            PCM_CollageMakerActivity.this.startActivity(new Intent(PCM_CollageMakerActivity.this, FPE_ProPhotoEditing.class));
        }

        @Override
        public void onPreExecute() {
            PCM_CollageMakerActivity.this.loaderText.setText("Saving Image...");
            PCM_CollageMakerActivity.this.progressLayout.setVisibility(View.VISIBLE);
            PCM_CollageMakerActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onProgressUpdate(String... values) {
        }
    }

    /**
     * Renders the puzzle view and writes it as a PNG into a folder named after the app at the root
     * of external storage. The path goes into AppConstants.savedImagePath, the file is reported to
     * the media scanner, and the save screen opens when the write succeeds. It blocks touches from
     * onPreExecute to onPostExecute, like PrepareEditTask.
     */
    @SuppressLint({"StaticFieldLeak"})
    public class SaveImageTask extends AsyncTask<String, String, Boolean> {
        // Holds the rendered collage from doInBackground until onPostExecute drops the reference.
        public Bitmap bitmap;
        // Starts true, so failure is reported unless the write completes; onPostExecute decides
        // from this field alone.
        public boolean failed;

        public SaveImageTask() {
            this.failed = true;
        }

        @Override
        public Boolean doInBackground(String... params) {
            File folder;
            try {
                this.bitmap = ImageFileUtils.createBitmap(PCM_CollageMakerActivity.this.puzzleView);
                try {
                    folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + PCM_CollageMakerActivity.this.getResources().getString(R.string.app_name));
                    // An existing folder is used as is. A missing folder that mkdirs cannot create
                    // stops the save as a failure.
                    if (!folder.exists() && !folder.mkdirs()) {
                        this.failed = true;
                        return true;
                    }
                    // The name carries the current time in milliseconds, so each save made at a
                    // different millisecond gets its own file.
                    String fileName = "Baby_" + System.currentTimeMillis() + ".png";
                    // The path is stored before any bytes are written, so
                    // AppConstants.savedImagePath already names the new file even if writing then
                    // fails.
                    AppConstants.savedImagePath = folder.getPath() + File.separator + fileName;
                    File imageFile = new File(AppConstants.savedImagePath);
                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }
                    // try-with-resources closes the stream even when compress or flush throws. PNG
                    // is lossless, so the quality of 100 has no effect on the output.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                        this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    }
                    // The file is reported to the media scanner both by the scan broadcast and
                    // through insertIntoMediaStore.
                    PCM_CollageMakerActivity.this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
                    PCM_CollageMakerActivity.insertIntoMediaStore(PCM_CollageMakerActivity.this, new File(AppConstants.savedImagePath));
                    this.failed = false;
                    return false;
                } catch (Exception | OutOfMemoryError e) {
                    this.failed = true;
                    return true;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                this.failed = true;
                return true;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            // The bitmap reference is dropped before the garbage collector is requested, so the
            // rendered collage can be reclaimed whether or not the save succeeded.
            this.bitmap = null;
            System.gc();
            PCM_CollageMakerActivity.this.progressLayout.setVisibility(View.GONE);
            PCM_CollageMakerActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            if (!this.failed) {
                PCM_CollageMakerActivity.this.startActivity(new Intent(PCM_CollageMakerActivity.this, FPE_SaveActivity.class));
                return;
            }
            Toast.makeText(PCM_CollageMakerActivity.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPreExecute() {
            PCM_CollageMakerActivity.this.loaderText.setText("Saving Image...");
            PCM_CollageMakerActivity.this.progressLayout.setVisibility(View.VISIBLE);
            PCM_CollageMakerActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onProgressUpdate(String... values) {
        }
    }
}
