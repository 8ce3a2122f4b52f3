/*
 * Runs a one-screen photo editor. The photo handed over in AppConstants.pickedBitmap is shown in a
 * GPUImageView. Each edit is kept in plain fields: beauty lookup, colour filter, seven slider
 * adjustments and a light-leak blend. renderPreview rebuilds all of them into one
 * GPUImageFilterGroup after every change. Each tool panel edits working values and keeps a
 * committed backup: done buttons copy the values into the backups, while close buttons and Back
 * copy the backups back and re-render. Stickers and text stickers are child views of
 * stickerContainer, which layoutPreviewFrame sizes to the image. Filter, light-leak and sticker
 * lists start from bundled assets, add an encrypted cached catalogue or fetch one over the
 * network, and download items that are not bundled with PRDownloader when needed. Saving renders
 * the filtered photo, captures mainFrame in an AsyncTask, writes a PNG and moves on through
 * navigateWithAd.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.util.common.ImageFileUtils;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;

import photo.editor.app.core.ads.EditorListCallback;
import app.ui.callback.AlphaSeekListener;
import app.ui.callback.ColorChangeListener;
import app.ui.callback.DelayedStartRunnable;
import app.ui.callback.ExitCancelListener;
import app.ui.callback.ExitConfirmListener;
import app.ui.callback.FilterDownloadCallback;
import app.ui.callback.FilterDownloadProgress;
import app.ui.callback.FilterDownloadPause;
import app.ui.callback.FilterDownloadStart;
import app.ui.callback.FilterDownloadCancel;
import app.ui.callback.HueSeekListener;
import app.ui.callback.LeakDownloadCallback;
import app.ui.callback.LeakDownloadProgress;
import app.ui.callback.LeakDownloadCancel;
import app.ui.callback.LeakDownloadPause;
import app.ui.callback.LeakDownloadStart;
import app.ui.callback.MediaScanListener;
import app.ui.callback.StickerPackDownloadCallback;
import app.ui.callback.TextColorListener;
import app.core.shared.home.ads.AdConfig;
import photo.editor.app.core.common.CryptoUtil;
import photo.editor.app.core.adapter.FilterAdapter;
import photo.editor.app.core.adapter.LightLeakAdapter;
import photo.editor.app.core.adapter.StickerAdapter;
import photo.editor.app.core.adapter.StickerListAdapter;
import font.download.FontPreferences;
import font.download.callback.DownloadStateListener;
import font.download.model.LightEffectItem;
import font.download.model.FilterItem;
import font.download.model.StickerItem;
import app.sync.loader.AssetSyncManager;
import photo.editor.app.core.download.unzip.FileCopier;
import app.ads.callback.AdCloseListener;
import photo.editor.app.core.util.AppConstants;
import photo.editor.app.core.widget.sticker.view.StickerInfo;
import photo.editor.app.core.widget.sticker.view.StickerView;
import photo.editor.app.core.widget.text.TextInfo;
import photo.editor.app.core.widget.text.TextStickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ADS.CustomAds;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

import uz.shift.colorpicker.LineColorPicker;

public class FPE_ProPhotoEditing extends CustomAds implements View.OnClickListener, EditorListCallback, DownloadStateListener, AdCloseListener {
    /**
     * Static, so it is shared by every instance of this screen. setupRecyclers rebuilds it only
     * when it holds fewer than seven packs, and StickerAdapter.selectedPosition indexes into it in
     * nearly every sticker method.
     */
    public static ArrayList<StickerItem> stickerPacks = new ArrayList<>();
    /**
     * Static filter list. Index 0 means no filter, indices up to 32 load lookup bitmaps from
     * assets, and later ones are downloaded by item name. setupRecyclers rebuilds it when it is
     * null or holds fewer than 33 entries.
     */
    public static ArrayList<FilterItem> filterItems = new ArrayList<>();
    /**
     * Static light-effect list. Index 0 means none, indices up to 44 come from assets, and later
     * ones are downloaded. A size of exactly 45 is the condition the light FX button checks before
     * fetching the remote list.
     */
    public static ArrayList<LightEffectItem> leakItems = new ArrayList<>();

    public LinearLayout shadowLayout;
    public FrameLayout stickerContainer;
    /**
     * Set while a remote light-effect fetch is in flight and cleared in onLightEffectsLoaded, so
     * opening the light FX panel again does not start a second fetch.
     */
    public boolean adPending;
    public LinearLayout sharpenLayout;
    public FrameLayout mainFrame;
    public LinearLayout unlockLayout;
    public LinearLayout temperatureLayout;
    public SeekBar stickerAlphaBar;
    public LinearLayout progressLayout;
    public LinearLayout vignetteLayout;
    public SeekBar stickerHueBar;
    public Animation slideUpAnim;
    public TextView contrastLabel;
    public View activeSticker;
    /**
     * Fetches the remote filter, light-effect and sticker catalogues. It must exist before
     * setupRecyclers runs, because that method may call its fetch methods.
     */
    public AssetSyncManager filterDownloader;
    public ImageView cropButton;
    public TextView exposureLabel;
    public View activeTextView;
    public ImageView backButton;
    public TextView highlightLabel;
    public ImageView closeStickerButton;
    public TextView titleText;
    public ImageView rotateButton;
    public TextView shadowLabel;
    public RecyclerView stickerListRecycler;
    public ImageView closeStickerAdjustButton;
    public ImageView blendButton;
    public TextView sharpenLabel;
    public TextView filterNameText;
    public ImageView addMoreStickersButton;
    public ImageView flipHorizontalButton;
    public TextView temperatureLabel;
    public TextView lightFxNameText;
    public RelativeLayout stickerEditLayout;
    public ImageView flipVerticalButton;
    public TextView vignetteLabel;
    public TextView exposureValueText;
    public LinearLayout hueLayout;
    public LinearLayout beautifyButton;
    public TextView contrastValueText;
    public LineColorPicker stickerColorPicker;
    public LinearLayout changeImageButton;
    public TextView sharpnessValueText;
    public LineColorPicker stickerColorPicker2;
    public LinearLayout addImageButton;
    public TextView temperatureValueText;
    /**
     * Colour palettes filled from array resources in initColorPickers: rainbow feeds the first
     * sticker picker and rainbow2 the second.
     */
    public int[] rainbow;
    public LinearLayout filterButton;
    public TextView highlightValueText;
    public int[] rainbow2;
    public LinearLayout adjustButton;
    public TextView shadowValueText;
    public int[] textColors;
    public LinearLayout lightFxButton;
    public TextView vignetteValueText;
    public LinearLayoutManager stickerLayoutManager;
    public LinearLayout stickerButton;
    public TextView filterResetText;
    public TextView textEditorTab;
    public LinearLayout textButton;
    public TextView lightFxResetText;
    public TextView textBackgroundTab;
    public TextView effectInfoButton;
    public TextView exposureResetText;
    public RelativeLayout textEditingLayout;
    public TextView saveButton;
    public TextView contrastResetText;
    public ImageView closeTextEditingButton;
    public RecyclerView filterRecycler;
    public TextView sharpnessResetText;
    public ImageView clearTextColorButton;
    public RecyclerView leakRecycler;
    public TextView temperatureResetText;
    public SeekBar textAlphaBar;
    public RecyclerView stickerRecycler;
    public TextView highlightResetText;
    public LineColorPicker textColorPicker;
    public SeekBar filterSeekBar;
    public TextView shadowResetText;
    public ImageView backImageView;
    public TextView vignetteResetText;
    public LinearLayout noneLL;
    public GPUImageView mainImageView;
    /**
     * Pixel distance between neighbouring slider dots, computed as (screenWidth - 2 × thumbWidth)
     * / 12. updateSliderLabel moves the value label by this amount per slider step.
     */
    public int stepWidth;
    public LinearLayout editInfoLayout;
    public LinearLayout foodLL;
    public FilterAdapter filterAdapter;
    /**
     * Half the screen width. Together with thumbWidth it fixes where the value label sits when the
     * slider is at its centre step 6.
     */
    public int sliderCenter;
    public ImageView closeEffectInfoButton;
    public LinearLayout landscapeLL;
    public LightLeakAdapter lightLeakAdapter;
    /**
     * Slider thumb size in pixels, from 30 dp converted by ImageFileUtils.dipToPixels.
     */
    public int thumbWidth;
    public TextView flipRealPicText;
    public LinearLayout portraitLL;
    public StickerAdapter stickerAdapter;
    public SeekBar sliderSeekBar;
    public LinearLayout beautyInfoLayout;
    public LinearLayout autoLL;
    public StickerListAdapter stickerListAdapter;
    public TextView sliderValueText;
    public TextView beautyValueText;
    public LinearLayout beautifyLayout;
    public int screenWidth;
    public RelativeLayout sliderContainer;
    public TextView beautyResetText;
    public ImageView closeBeautifyButton;
    public int screenHeight;
    /**
     * Holds the captured frame only while SaveImageTask runs; onPostExecute sets it back to null.
     */
    public Bitmap savedBitmap;
    public ImageView doneBeautifyButton;
    /**
     * The photo being edited, scaled to at most the screen width in loadEditedImage. The crop
     * button hands it back to the crop screen through AppConstants.pickedBitmap.
     */
    public Bitmap originalBitmap;
    /**
     * Lookup table for the beauty mode shown, decoded from a drawable by applyEnhanceMode.
     * renderPreview skips the beauty step while this is null.
     */
    public Bitmap beautyBitmap;
    public LinearLayoutManager filterLayoutManager;
    public TextView dialogText;
    public LinearLayoutManager leakLayoutManager;
    public LinearLayout mainFooter;
    public RelativeLayout adLayout;
    /**
     * One smooth scroller shared by the filter, light-leak and sticker-pack lists. Each caller
     * sets its target position just before it starts the scroll.
     */
    public RecyclerView.SmoothScroller scrollSmoother;
    public LinearLayout mainHeader;
    public LinearLayout stickerDownloadLayout;
    public LinearLayout adjustLayout;
    public ImageView closeFilterButton;
    public LinearLayout filterLayout;
    public ImageView doneFilterButton;
    /**
     * Destination stored while an interstitial is pending and read by onAdClosed. Null means this
     * screen finishes instead of opening another.
     */
    public Class targetActivity;
    public LinearLayout stickerLayout;
    public ProgressBar progressBar;
    public LinearLayout textLayout;
    public LinearLayout lightFxLayout;
    public ImageView contrastIcon;
    /**
     * Light-leak texture for selectedLeak; while it is null, renderPreview adds no blend step.
     */
    public Bitmap leakBitmap;
    public ImageView exposureIcon;
    public ImageView closeAdjustButton;
    public ImageView highlightIcon;
    public ImageView doneAdjustButton;
    public ImageView shadowIcon;
    /**
     * Folder under external storage for downloaded sticker packs. Each pack gets a subfolder named
     * after it, holding the .zip archive and info.json.
     */
    public File stickerDir;
    public TextView adjustTitleText;
    public ImageView sharpenIcon;
    public TextView downloadStickersText;
    public ImageView closeLightLeaksButton;
    public ImageView temperatureIcon;
    public TextView stickerInfoText;
    public ImageView doneLightLeaksButton;
    public ImageView vignetteIcon;
    public TextView stickerProgressText;
    public LinearLayout contrastLayout;
    public ImageView stickerIconView;
    public ImageView clearColorFilterButton;
    public LinearLayout exposureLayout;
    public ProgressBar stickerIconProgress;
    public TextView stickerCountText;
    public LinearLayout highlightLayout;
    public RelativeLayout stickerPanel;
    public FontPreferences prefs;
    /**
     * Exposure and temperature store slider positions with 6 as the neutral centre. Their defaults
     * and backups therefore start at 6, while the other adjustments start at 0.
     */
    public int exposureValue = 6;
    public int contrastValue = 0;
    public int sharpnessValue = 0;
    public int highlightValue = 0;
    public int shadowValue = 0;
    public int temperatureValue = 6;
    /**
     * Picks the field the shared seek bar edits: 1 exposure, 2 contrast, 3 sharpness, 4 highlight,
     * 5 shadow, 6 temperature, 7 vignette.
     */
    public int adjustMode = 0;
    public int vignetteValue = 0;
    /**
     * Each Backup field holds the last committed value. Done buttons copy the working value into
     * it, and close or Back copies it back before re-rendering.
     */
    public int contrastBackup = 0;
    public int exposureBackup = 6;
    public int highlightBackup = 0;
    public int shadowBackup = 0;
    public int sharpnessBackup = 0;
    public int temperatureBackup = 6;
    public int vignetteBackup = 0;
    /**
     * Index into filterItems of the filter being previewed, where 0 means none; savedFilterIndex
     * is its committed copy.
     */
    public int selectedFilter = 0;
    public int savedFilterIndex = 0;
    /**
     * Beauty mode: 0 none, 1 auto, 2 food, 3 landscape, 4 portrait, matching the cases in
     * applyEnhanceMode.
     */
    public int beautyMode = 0;
    public int beautyBackup = 0;
    public int selectedLeak = 0;
    public int leakBackup = 0;
    /**
     * Lookup filter intensity, set by the strength bar as progress / 10, so progress 10 gives 1.0
     * and progress 7 gives 0.7.
     */
    public float filterStrength = 1.0F;
    public float filterStrengthBackup = 1.0F;
    /**
     * Light-leak orientation from 1 to 4, cycled by the rotate button. renderPreview maps it to
     * NORMAL, 90, 180 and 270 degrees.
     */
    public int leakRotation = 1;
    public int leakRotationBackup = 1;
    /**
     * Both flip flags go only to the light-leak layer's setRotation, so they mirror the leak
     * texture, not the photo.
     */
    public boolean flipHorizontal = false;
    public boolean flipVertical = false;
    /**
     * Blend mode for the leak layer, from 0 to 3. onLeakSelected seeds it from the item's
     * blendType, and the blend button cycles it.
     */
    public int blendMode = 0;
    public int lightBlendBackup = 0;
    /**
     * Lookup texture for selectedFilter; while it is null, renderPreview adds no filter step.
     */
    public Bitmap filterBitmap = null;
    /**
     * True while a filter or leak change is loading. While it is set, onFilterSelected and
     * onLeakSelected ignore taps and the strength listener skips rendering. renderPreview clears
     * it.
     */
    public boolean busy = false;
    /**
     * Guards sticker-pack download and extraction. While it is set, adding a sticker or switching
     * packs shows a wait message instead.
     */
    public boolean downloading = false;
    /**
     * Set by flip, rotate, blend and strength changes, so the next renderPreview leaves the filter
     * and leak lists where they are; renderPreview then resets it.
     */
    public boolean skipScroll = false;
    /**
     * When true, the next text editor result updates the last child of stickerContainer instead of
     * adding a new text sticker. Both that result and a cancel reset it.
     */
    public boolean editingText = false;
    /**
     * True while the text picker and alpha bar edit the text itself, false while they edit its
     * background.
     */
    public boolean textColorMode = true;
    /**
     * Copies a downloaded pack from its archive path to its folder path in unzipSticker.
     */
    public FileCopier fileCopier = new FileCopier();

    /**
     * Broadcasts a media-scan request for the file so gallery apps index it.
     */
    public static void scanMediaFile(FPE_ProPhotoEditing activity, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        activity.sendBroadcast(intent);
    }

    /**
     * Goes straight to targetActivity, or finishes when it is null, if no interstitial is loaded
     * or the user is premium. Otherwise it stores the target, shows the progress overlay with a
     * message and posts DelayedStartRunnable after 500 ms. The navigation then happens in
     * onAdClosed using the stored target.
     */
    public static void navigateWithAd(FPE_ProPhotoEditing activity, Class targetActivity) {
        if ((activity.interstitialA == null && activity.interstitialB == null) || AdConfig.isPremium) {
            if (targetActivity == null) {
                activity.finish();
            } else {
                activity.startActivity(new Intent(activity, targetActivity));
            }
        } else {
            activity.targetActivity = targetActivity;
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.dialogText.setText(activity.getResources().getString(R.string.showinngads));
            new Handler().postDelayed(new DelayedStartRunnable(activity), 500L);
        }
    }

    public static Bitmap captureView(View view) {
        // The bitmap size comes from the layout params, not from the measured size, so those
        // params must hold pixel values; layoutPreviewFrame sets mainFrame's params to the image
        // size.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getLayoutParams().width, view.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Re-lays the view at its current bounds before drawing it into the canvas.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Hides every tool panel plus the main header and footer, then shows either the header and
     * footer (for null) or only the given panel with the slide-up animation.
     */
    public final void showOnlyPanel(View panelToShow) {
        mainFooter.setVisibility(View.GONE);
        beautifyLayout.setVisibility(View.GONE);
        textEditingLayout.setVisibility(View.GONE);
        stickerEditLayout.setVisibility(View.GONE);
        mainHeader.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        editInfoLayout.setVisibility(View.GONE);
        adjustLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.GONE);
        textLayout.setVisibility(View.GONE);
        lightFxLayout.setVisibility(View.GONE);
        if (panelToShow == null) {
            mainFooter.setVisibility(View.VISIBLE);
            mainHeader.setVisibility(View.VISIBLE);
            mainFooter.startAnimation(slideUpAnim);
        } else {
            panelToShow.startAnimation(slideUpAnim);
            panelToShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when a sticker or text sticker is selected. Hides the other tool panels, keeps the
     * header, and makes the footer INVISIBLE so it keeps its space. type 0 hides the text editing
     * bar (sticker editing); any other value hides the sticker editing bar. The caller then shows
     * its own bar.
     */
    public final void showEditPanel(int type) {
        editInfoLayout.setVisibility(View.GONE);
        mainFooter.setVisibility(View.INVISIBLE);
        mainHeader.setVisibility(View.VISIBLE);
        adjustLayout.setVisibility(View.GONE);
        filterLayout.setVisibility(View.GONE);
        lightFxLayout.setVisibility(View.GONE);
        if (type == 0) {
            textEditingLayout.setVisibility(View.GONE);
        } else {
            stickerEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the light-leak list if the remote fetch succeeded. adPending is cleared either
     * way, so a later visit to the panel may fetch again.
     */
    @Override
    public void onLightEffectsLoaded(boolean loaded) {
        if (loaded) {
            lightLeakAdapter.notifyDataSetChanged();
        }
        adPending = false;
    }

    /**
     * Switches the text controls between editing the text (true) and its background (false). It
     * loads the active text sticker's colour and alpha into the controls and swaps the tab styles.
     */
    public final void setTextColorMode(boolean editorMode) {
        if (editorMode) {
            // The flag is set before the alpha bar moves, because the bar's listener writes to the
            // text or to the background according to this flag.
            textColorMode = true;
            if (activeTextView != null && (activeTextView instanceof TextStickerView)) {
                try {
                    // Re-applies the sticker's own colour, so the picker and the view agree
                    // without changing the look.
                    applyTextColor(((TextStickerView) activeTextView).getTextColor());
                    textAlphaBar.setProgress(((TextStickerView) activeTextView).getTextAlpha());
                } catch (Exception ignored) {
                }
            }
            textEditorTab.setBackgroundResource(R.drawable.ripple_effect_text);
            textBackgroundTab.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);
            try {
                textEditorTab.setTextColor(getResources().getColor(R.color.black));
                textBackgroundTab.setTextColor(getResources().getColor(R.color.colorAccent));
            } catch (Exception ignored) {
            }
        } else {
            textColorMode = false;
            if (activeTextView != null) {
                try {
                    if (activeTextView instanceof TextStickerView) {
                        applyTextColor(((TextStickerView) activeTextView).getBgColor());
                        textAlphaBar.setProgress(((TextStickerView) activeTextView).getBgAlpha());
                    }
                } catch (Exception ignored) {
                }
            }
            textBackgroundTab.setBackgroundResource(R.drawable.ripple_effect_text);
            textEditorTab.setBackgroundResource(R.drawable.ripple_effect_text_bg_accent);
            try {
                textBackgroundTab.setTextColor(getResources().getColor(R.color.black));
                textEditorTab.setTextColor(getResources().getColor(R.color.colorAccent));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Each of the three array resources must hold at least one colour, since index 0 is selected
     * at start. textColors feeds the text picker.
     */
    public final void initColorPickers() {
        // Each palette is copied out of its TypedArray before recycle is called; an entry that
        // cannot be read as a colour becomes 0.
        TypedArray rainbowArray = getApplication().getResources().obtainTypedArray(R.array.rainbow);
        int[] rainbowColors = new int[rainbowArray.length()];
        for (int i = 0; i < rainbowArray.length(); i++) {
            rainbowColors[i] = rainbowArray.getColor(i, 0);
        }
        this.rainbow = rainbowColors;
        rainbowArray.recycle();
        TypedArray rainbow2Array = getApplication().getResources().obtainTypedArray(R.array.rainbow2);
        int[] rainbow2Colors = new int[rainbow2Array.length()];
        for (int j = 0; j < rainbow2Array.length(); j++) {
            rainbow2Colors[j] = rainbow2Array.getColor(j, 0);
        }
        this.rainbow2 = rainbow2Colors;
        rainbow2Array.recycle();
        TypedArray textArray = getApplication().getResources().obtainTypedArray(R.array.rainbow3);
        int[] textColors = new int[textArray.length()];
        for (int k = 0; k < textArray.length(); k++) {
            textColors[k] = textArray.getColor(k, 0);
        }
        this.textColors = textColors;
        textArray.recycle();
        // The pickers are looked up here, not in bindViews, so this method must run after
        // setContentView.
        this.stickerColorPicker = (LineColorPicker) findViewById(R.id.horizontalPicker);
        this.stickerColorPicker2 = (LineColorPicker) findViewById(R.id.horizontalPicker2);
        this.textColorPicker = (LineColorPicker) findViewById(R.id.horizontalPicker_text);

        this.stickerColorPicker.setColors(this.rainbow);
        this.stickerColorPicker.setSelectedColor(this.rainbow[0]);
        this.stickerColorPicker.setOnColorChangedListener(new ColorChangeListener(this));

        this.stickerColorPicker2.setColors(this.rainbow2);
        this.stickerColorPicker2.setSelectedColor(this.rainbow2[0]);
        this.stickerColorPicker2.setOnColorChangedListener(new ColorChangeListener(this));

        this.textColorPicker.setColors(this.textColors);
        this.textColorPicker.setSelectedColor(this.textColors[0]);
        this.textColorPicker.setOnColorChangedListener(new TextColorListener(this));
    }

    /**
     * Copies the archive with fileCopier, then reads info.json from the folder of the pack at
     * StickerAdapter.selectedPosition, not from extractDir, so both must name the same pack. On
     * success the pack's sticker list is replaced, the grid is rebuilt and it returns true. A copy
     * error or an empty list clears downloading, shows a toast and returns false.
     */
    public final boolean unzipSticker(File zipFile, File extractDir) {
        int unzipped;
        try {
            fileCopier.copy(zipFile.getPath(), extractDir.getPath());
            unzipped = 1;
        } catch (IOException e) {
            e.printStackTrace();
            this.downloading = false;
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            this.stickerProgressText.setText(getResources().getString(R.string._02));
            unzipped = 0;
        }
        if (unzipped != 0) {
            // parseStickerList prefixes each entry with this pack's folder, so info.json lists
            // names relative to that folder.
            ArrayList<String> parsedList = parseStickerList(stickerDir.getPath() + "/" + stickerPacks.get(StickerAdapter.selectedPosition).name + "/info.json");
            if (parsedList.size() >= 1) {
                stickerPacks.get(StickerAdapter.selectedPosition).stickers = parsedList;
                // A fresh adapter is set instead of notifying the old one, so it picks up the
                // replaced sticker list.
                this.stickerAdapter = new StickerAdapter(this, StickerAdapter.selectedPosition, stickerPacks);
                this.stickerRecycler.setAdapter(this.stickerAdapter);
                this.stickerDownloadLayout.setVisibility(View.GONE);
                this.stickerRecycler.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.downloading = false;
                this.stickerProgressText.setText(getResources().getString(R.string._02));
                return true;
            }
            this.downloading = false;
            Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            this.stickerProgressText.setText(getResources().getString(R.string._02));
        }
        return false;
    }

    /**
     * Finishes the navigation that navigateWithAd put off until the interstitial closed.
     */
    @Override
    public void onAdClosed() {
        if (targetActivity == null) {
            finish();
        } else {
            startActivity(new Intent(this, this.targetActivity));
        }
    }

    /**
     * Returns asset paths as folder + separator + entry name, for example leaks/<name>. The list
     * is empty when the folder has no entries or listing fails; a failure also shows a toast.
     */
    public ArrayList<String> listAssetFiles(String path) {
        ArrayList<String> fileList = new ArrayList<>();
        try {
            String[] list = getAssets().list(path);
            if (list != null) {
                for (String file : list) {
                    fileList.add(path + File.separator + file);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
        return fileList;
    }

    /**
     * Adds a sticker view centred in stickerContainer. position -2 uses the image picked and
     * cropped from the gallery, from AppConstants.pickedBitmap, at 200 dp square. Any other value
     * indexes a sticker in the pack at StickerAdapter.selectedPosition, at 140 dp square. The new
     * view becomes activeSticker, with its border and the sticker editing bar shown.
     */
    @Override
    public void addStickerView(int position) {
        clearSelections();
        File file = null;
        showOnlyPanel(null);
        // Panels and borders are reset before this check, so a tap during a download still closes
        // the sticker panel but adds nothing.
        if (downloading) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            return;
        }
        final StickerInfo sticker = new StickerInfo();
        if (position == -2) {
            StickerView.stickerType = 1;
            // Centring example: with a 1080 px container and density 3, x = 540 - 300 = 240.
            sticker.x = (stickerContainer.getWidth() / 2) - dpToPx(this, 100);
            sticker.y = (stickerContainer.getHeight() / 2) - dpToPx(this, 100);
            sticker.height = dpToPx(this, 200);
            sticker.width = dpToPx(this, 200);
            sticker.rotation = 0.0f;
            sticker.bitmap = AppConstants.pickedBitmap;
            sticker.type = "STICKER3";
            // The picked bitmap now belongs to the sticker, so the shared slot is cleared for the
            // next pick.
            AppConstants.pickedBitmap = null;
            System.gc();
        } else {
            StickerView.stickerType = 0;
            sticker.x = (stickerContainer.getWidth() / 2) - dpToPx(this, 70);
            sticker.y = (stickerContainer.getHeight() / 2) - dpToPx(this, 70);
            sticker.height = dpToPx(this, 140);
            sticker.width = dpToPx(this, 140);
            sticker.rotation = 0.0f;
            // Packs below AppConstants.stickerPackCount are bundled, so their stickers are
            // addressed as asset URIs.
            if (StickerAdapter.selectedPosition <= AppConstants.stickerPackCount - 1) {
                sticker.filePath = "file:///android_asset/" + stickerPacks.get(StickerAdapter.selectedPosition).stickers.get(position);
            } else {
                // Downloaded packs store absolute file paths. An out-of-range position leaves file
                // null and falls through to the archive check.
                try {
                    file = new File(stickerPacks.get(StickerAdapter.selectedPosition).stickers.get(position));
                } catch (Exception e) {
                }
                if (file != null && file.exists()) {
                    sticker.filePath = file.getPath();
                } else {
                    // When the file is missing, an archive kept in the pack folder is extracted
                    // again. With no archive, the download panel is shown and no sticker is added.
                    File zip = new File(stickerDir, stickerPacks.get(StickerAdapter.selectedPosition).name + "/.zip");
                    File packDir = new File(stickerDir, stickerPacks.get(StickerAdapter.selectedPosition).name);
                    if (!zip.exists()) {
                        stickerDownloadLayout.setVisibility(View.VISIBLE);
                        stickerRecycler.setVisibility(View.GONE);
                        return;
                    }
                    unzipSticker(zip, packDir);
                    if (file != null) {
                        sticker.filePath = file.getPath();
                    }
                }
            }
            // Pack stickers are tagged STICKER2 and gallery images STICKER3. Only the type STICKER
            // hides the hue row and switches to the second colour picker.
            sticker.type = "STICKER2";
        }

        final StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(sticker);
        stickerContainer.addView(stickerView);
        // These touch callbacks keep the selection and the editing bar in step with the sticker
        // the user is handling.
        stickerView.touchListener = new StickerView.StickerTouchListener() {

            @Override
            public void onTouchDown(View v) {
                // Switching to another sticker clears the old borders, makes this one active and
                // loads its alpha and hue into the bars before choosing which colour controls
                // apply.
                if (activeSticker != v) {
                    clearSelections();
                    activeSticker = v;
                    stickerView.setBorderVisibility(true);
                    syncStickerSliders();
                    if (((StickerView) activeSticker).getComponentInfo().type.equals("STICKER")) {
                        hueLayout.setVisibility(View.GONE);
                        stickerColorPicker.setVisibility(View.GONE);
                        stickerColorPicker2.setVisibility(View.VISIBLE);
                    } else {
                        hueLayout.setVisibility(View.VISIBLE);
                        stickerColorPicker.setVisibility(View.VISIBLE);
                        stickerColorPicker2.setVisibility(View.GONE);
                    }
                }
                // Opening the sticker bar this way also hides the active text sticker's border.
                if (stickerEditLayout.getVisibility() == View.GONE) {
                    showEditPanel(0);
                    View textView = activeTextView;
                    if (textView != null && (textView instanceof TextStickerView)) {
                        ((TextStickerView) textView).setBorderVisibility(false);
                    }
                }
            }

            @Override
            public void onDeleted() {
                showOnlyPanel(null);
            }

            // The editing bar comes back when the finger lifts. During a drag it is made
            // INVISIBLE, so it does not cover the moving sticker but keeps its layout space.
            @Override
            public void onTouchUp(View v) {
                if (stickerEditLayout.getVisibility() != View.VISIBLE) {
                    stickerEditLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTouchMove(View v) {
                if (stickerEditLayout.getVisibility() == View.VISIBLE) {
                    stickerEditLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTagClick(View v, String tag) {
            }
        };

        // The newly added sticker is selected at once, with the same steps onTouchDown performs.
        activeSticker = stickerView;
        stickerView.setBorderVisibility(true);
        syncStickerSliders();
        if (stickerEditLayout.getVisibility() == View.GONE) {
            showEditPanel(0);
            stickerEditLayout.setVisibility(View.VISIBLE);
        }
        if (((StickerView) activeSticker).getComponentInfo().type.equals("STICKER")) {
            hueLayout.setVisibility(View.GONE);
            stickerColorPicker.setVisibility(View.GONE);
            stickerColorPicker2.setVisibility(View.VISIBLE);
        } else {
            hueLayout.setVisibility(View.VISIBLE);
            stickerColorPicker.setVisibility(View.VISIBLE);
            stickerColorPicker2.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs the n-th filter asset with the n-th thumbnail and names them FL-1, FL-2 and so on, so
     * both folders must list in matching order. When the counts differ it shows a toast and
     * returns null, and callers store that directly in filterItems.
     */
    public final ArrayList<FilterItem> loadFilterItems() {
        ArrayList<String> thumbs = listAssetFiles("filterthumbs2");
        ArrayList<String> filterFiles = listAssetFiles("filters");
        if (filterFiles.size() == thumbs.size()) {
            ArrayList<FilterItem> items = new ArrayList<>();
            for (int i = 0; i < filterFiles.size(); i++) {
                items.add(new FilterItem("FL-" + (i + 1), filterFiles.get(i), thumbs.get(i), null));
            }
            return items;
        }
        Toast.makeText(this, "Error On Filter Loading!!", Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Builds one item per asset in leaks, named Leak-1, Leak-2 and so on, each with blend type 1
     * and no thumbnail or id. An empty folder gives a toast and null.
     */
    public final ArrayList<LightEffectItem> loadLeakItems() {
        ArrayList<String> leaks = listAssetFiles("leaks");
        if (leaks.size() > 0) {
            ArrayList<LightEffectItem> items = new ArrayList<>();
            for (int i = 0; i < leaks.size(); i++) {
                items.add(new LightEffectItem("Leak-" + (i + 1), leaks.get(i), null, 1, null));
            }
            return items;
        }
        Toast.makeText(this, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
        return null;
    }

    /**
     * Uses the system display density, not the context's, and truncates: 100 dp at density 2.75
     * gives 275 px.
     */
    public int dpToPx(Context context, int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Decodes the lookup-table drawable for modes 1 to 4 into beautyBitmap and highlights that
     * tab. It returns false for mode 0 or any other value, and when decoding throws or runs out of
     * memory; in those cases beautyBitmap keeps its old value.
     */
    public final boolean applyEnhanceMode(int mode) {
        if (mode == 1) {
            try {
                beautyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_auto);
                selectTab(autoLL);
                return true;
            } catch (Exception | OutOfMemoryError ignored) {
                return false;
            }
        }
        if (mode == 2) {
            try {
                beautyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_food);
                selectTab(foodLL);
                return true;
            } catch (Exception | OutOfMemoryError ignored) {
                return false;
            }
        }
        if (mode == 3) {
            try {
                beautyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_scene);
                selectTab(landscapeLL);
                return true;
            } catch (Exception | OutOfMemoryError ignored) {
                return false;
            }
        }
        if (mode == 4) {
            try {
                beautyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.b_portrait);
                selectTab(portraitLL);
                return true;
            } catch (Exception | OutOfMemoryError ignored) {
                return false;
            }
        }
        return false;
    }

    /**
     * Decodes an asset into a bitmap. Returns null when the asset cannot be opened or decoding
     * runs out of memory.
     */
    public Bitmap loadAssetBitmap(String fileName) {
        AssetManager assetManager = getAssets();
        Bitmap result = null;
        try {
            InputStream inputStream = assetManager.open(fileName);
            try {
                // A collection is requested before the decode and again after an out-of-memory
                // failure.
                System.gc();
                try {
                    result = BitmapFactory.decodeStream(inputStream);
                } catch (OutOfMemoryError e) {
                    System.gc();
                }
            } catch (OutOfMemoryError e) {
                System.gc();
            }
            inputStream.close();
        } catch (IOException e) {
        }
        return result;
    }

    /**
     * Loads the active sticker's alpha and hue into the bars. A hue of 0 is not written, so in
     * that case the hue bar keeps its previous position.
     */
    public final void syncStickerSliders() {
        View view = activeSticker;
        if (view instanceof StickerView) {
            stickerAlphaBar.setProgress(((StickerView) view).getAlphaProg());
            if (((StickerView) activeSticker).getHueProg() != 0) {
                stickerHueBar.setProgress(((StickerView) activeSticker).getHueProg());
            }
        }
    }

    /**
     * Reads a JSON array of file names from path and turns each entry into stickerDir/<pack
     * name>/<entry>, using the pack at StickerAdapter.selectedPosition. A JSONException gives an
     * empty list, which callers treat as failure.
     */
    public final ArrayList<String> parseStickerList(String path) {
        ArrayList<String> result = new ArrayList<>();
        String jsonData = ImageFileUtils.readFile(path);
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(stickerDir.getPath() + "/" + stickerPacks.get(StickerAdapter.selectedPosition).name + "/" + jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sets the thumb image, derives the step geometry from screenWidth and draws 13 dots under the
     * seek bar. screenWidth must already be set; setupRecyclers sets it before onCreate calls this
     * method.
     */
    public final void setupSlider() {
        Bitmap dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slidersmall);
        thumbWidth = ImageFileUtils.dipToPixels(this, 30.0f);
        sliderSeekBar.setThumb(new BitmapDrawable(getResources(), ImageFileUtils.scaleBitmap(dotBitmap, thumbWidth, thumbWidth)));
        int thumb = thumbWidth;
        // Example at 1080 px width with a 90 px thumb: dots are 30 px with top margin 120, and
        // stepWidth is (1080 - 180) / 12 = 75. The first dot's left margin is 90 - 15 = 75, so the
        // dots sit at 75, 150, up to 975.
        int dotSize = thumb / 3;
        int dotTop = thumb + dotSize;
        int width = this.screenWidth;
        sliderCenter = width / 2;
        stepWidth = (width - thumb * 2) / 12;
        int dotLeft = thumb - dotSize / 2;
        // one dot per slider step, 13 steps in total
        for (int i = 0; i < 13; i++) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dotSize, dotSize);
            layoutParams.setMargins(dotLeft, dotTop, 0, 0);
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageBitmap(dotBitmap);
            sliderContainer.addView(imageView);
            dotLeft += stepWidth;
        }
        // Brings the bar above the dot views added after it, so the thumb draws over the dots.
        sliderSeekBar.bringToFront();
        sliderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes the bar position into the field chosen by adjustMode, then moves the
                // label and re-renders. A render failure is swallowed after a collection request.
                if (adjustMode == 1) {
                    exposureValue = seekBar.getProgress();
                } else if (adjustMode == 2) {
                    contrastValue = seekBar.getProgress();
                } else if (adjustMode == 3) {
                    sharpnessValue = seekBar.getProgress();
                } else if (adjustMode == 4) {
                    highlightValue = seekBar.getProgress();
                } else if (adjustMode == 5) {
                    shadowValue = seekBar.getProgress();
                } else if (adjustMode == 6) {
                    temperatureValue = seekBar.getProgress();
                } else if (adjustMode == 7) {
                    vignetteValue = seekBar.getProgress();
                }
                updateSliderLabel(seekBar.getProgress());
                try {
                    renderPreview();
                } catch (Exception ignored) {
                    System.gc();
                }
                if (fromUser) {
                    updateSliderLabel(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Resets all seven adjustment icons and labels to white on the dark background, then tints the
     * chosen icon and label with the accent colour.
     */
    public final void highlightAdjustTab(ImageView activeIcon, TextView activeLabel) {
        contrastIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        exposureIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        highlightIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        shadowIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        sharpenIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        temperatureIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        vignetteIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        contrastLabel.setTextColor(getResources().getColor(R.color.white));
        contrastLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        exposureLabel.setTextColor(getResources().getColor(R.color.white));
        exposureLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        highlightLabel.setTextColor(getResources().getColor(R.color.white));
        highlightLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        shadowLabel.setTextColor(getResources().getColor(R.color.white));
        shadowLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        sharpenLabel.setTextColor(getResources().getColor(R.color.white));
        sharpenLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        temperatureLabel.setTextColor(getResources().getColor(R.color.white));
        temperatureLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        vignetteLabel.setTextColor(getResources().getColor(R.color.white));
        vignetteLabel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        activeIcon.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
        activeLabel.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Hides the selection borders of the active text sticker and sticker. The references are kept,
     * so their controls still act on them.
     */
    public void clearSelections() {
        View textView = activeTextView;
        if (textView != null && (textView instanceof TextStickerView)) {
            ((TextStickerView) textView).setBorderVisibility(false);
        }
        View stickerView = activeSticker;
        if (stickerView != null && (stickerView instanceof StickerView)) {
            ((StickerView) stickerView).setBorderVisibility(false);
        }
    }

    /**
     * Writes the bitmap as a PNG at quality 100, then asks MediaScannerConnection to index the
     * file. Any failure shows a toast, closes the stream and rethrows as a plain IOException
     * without the cause.
     */
    public void saveBitmap(Bitmap bitmap, File file) throws IOException {
        FileOutputStream stream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, MediaScanListener.INSTANCE);
        } catch (Exception e) {
            Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
            stream.close();
            throw new IOException();
        }
    }

    /**
     * Sets the shared bar and its label for the current adjustMode. Exposure and temperature show
     * their offset from the neutral 6; the other modes show the raw position.
     */
    public final void updateSliderLabel(int position) {
        try {
            sliderSeekBar.setProgress(position);
            if (adjustMode == 1) {
                sliderValueText.setText(String.valueOf(position - 6));
            } else if (adjustMode == 2) {
                sliderValueText.setText(String.valueOf(position));
            } else if (adjustMode == 3) {
                sliderValueText.setText(String.valueOf(position));
            } else if (adjustMode == 4) {
                sliderValueText.setText(String.valueOf(position));
            } else if (adjustMode == 5) {
                sliderValueText.setText(String.valueOf(position));
            } else if (adjustMode == 6) {
                sliderValueText.setText(String.valueOf(position - 6));
            } else if (adjustMode == 7) {
                sliderValueText.setText(String.valueOf(position));
            }
            // move the label so it follows the thumb
            RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) sliderValueText.getLayoutParams();
            int labelOffset = sliderCenter - thumbWidth;
            // Label x = (position - 6) × stepWidth + sliderCenter - thumbWidth. With stepWidth 75,
            // sliderCenter 540 and thumbWidth 90, position 8 gives 150 + 450 = 600 px and position
            // 0 gives 0.
            labelParams.setMargins((position - 6) * stepWidth + labelOffset, ImageFileUtils.dipToPixels(this, 5.0f), 0, 0);
            sliderValueText.setLayoutParams(labelParams);
        } catch (Exception ignored) {
            System.gc();
            Toast.makeText(this, "Low Memory Detected Please Clear Catch Data !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the active sticker's hue and the hue bar to 0, then applies the colour filter. The
     * clear button passes 0.
     */
    public final void applyStickerColor(int color) {
        try {
            if (activeSticker != null && (activeSticker instanceof StickerView)) {
                ((StickerView) activeSticker).setHueProg(0);
                stickerHueBar.setProgress(0);
                ((StickerView) activeSticker).setStickerColorFilter(color);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the colour to the active text sticker's text or background, according to
     * textColorMode.
     */
    public final void applyTextColor(int color) {
        try {
            View view = activeTextView;
            if (view != null && (view instanceof TextStickerView)) {
                if (textColorMode) {
                    ((TextStickerView) view).setTextColor(color);
                } else {
                    ((TextStickerView) view).setBgColor(color);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignores taps while an earlier load is running or when the effect is already selected.
     * Otherwise it shows progress, takes the blend mode from the item, refreshes the highlighted
     * row and loads the texture. busy is cleared by renderPreview or by loadLeak's offline and VPN
     * branches.
     */
    @Override
    public void onLeakSelected(int effectIndex) {
        if (busy) {
            return;
        }
        if (selectedLeak == effectIndex) {
            return;
        }
        busy = true;
        progressBar.setVisibility(View.VISIBLE);
        blendMode = leakItems.get(effectIndex).blendType;
        selectedLeak = effectIndex;
        lightLeakAdapter.notifyDataSetChanged();
        loadLeak(selectedLeak);
    }

    /**
     * Refreshes the pack list if a remote sticker fetch succeeded.
     */
    @Override
    public void onStickersLoaded(boolean loaded) {
        if (loaded) {
            stickerListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The request codes form chains. 111 (change image) and the crop button lead to the crop
     * screen with code 11, whose result reloads the photo. 333 (add image) leads to the crop
     * screen with code 369, whose result becomes a sticker. 222 returns from the text editor and
     * 323 from the purchase screen. Images pass between screens through AppConstants.pickedBitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 11 returns from the crop screen, started by the crop button or after picking a
        // replacement image.
        if (resultCode == RESULT_OK && requestCode == 11) {
            loadEditedImage();
            layoutPreviewFrame();
        } else if (requestCode == 369 && resultCode == RESULT_OK) {
            // The crop screen leaves its result in AppConstants.pickedBitmap, and -2 tells
            // addStickerView to use it.
            if (AppConstants.pickedBitmap != null) {
                addStickerView(-2);
            } else {
                Toast.makeText(this, "Failed To Add Image!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 333 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            // The picked image is decoded at screen size into the shared slot, and cropRequested
            // is set before the crop screen opens.
            String uri = AppConstants.pickedImagePath = intent.getData().toString();
            try {
                AppConstants.pickedBitmap = ImageFileUtils.decodeUriBitmap(this, Uri.parse(uri), screenWidth, screenHeight);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (AppConstants.pickedBitmap != null) {
                AppConstants.cropRequested = true;
                startActivityForResult(new Intent(this, FPE_CropImageActivitySqurePic.class), 369);
            } else {
                Toast.makeText(this, "Fail to add image Sorry!!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 111 && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            // Replacing the photo uses the same shared slot. A null decode or an error stops here
            // with a toast and keeps the current photo.
            Uri data = intent.getData();
            AppConstants.pickedUri = data;
            if (data != null) {
                try {
                    if ((AppConstants.pickedBitmap = ImageFileUtils.decodeUriBitmap(this, data, screenWidth, screenHeight)) == null) {
                        Toast.makeText(this, "Can't Load This Image Sorry!!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image Not Found Please Select Another One !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                AppConstants.cropRequested = true;
                startActivityForResult(new Intent(this, FPE_CropImageActivitySqurePic.class), 11);
            }
        } else if (resultCode == RESULT_OK && requestCode == 222) {
            if (intent == null) {
                return;
            }
            // Every field has a default, so a bundle with missing keys still builds a text
            // sticker; width and height fall back to 200 dp.
            Bundle extras = intent.getExtras();
            TextInfo textComponentInfo = new TextInfo();
            textComponentInfo.x = extras.getInt("X", 0);
            textComponentInfo.y = extras.getInt("Y", 0);
            textComponentInfo.width = extras.getInt("wi", dpToPx(this, 200));
            textComponentInfo.height = extras.getInt("he", dpToPx(this, 200));
            textComponentInfo.text = extras.getString("text", "");
            textComponentInfo.fontName = extras.getString("fontName", "");
            textComponentInfo.textColor = extras.getInt("tColor", Color.parseColor("#4149b6"));
            textComponentInfo.textAlpha = extras.getInt("tAlpha", 100);
            textComponentInfo.shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
            textComponentInfo.shadowProgress = extras.getInt("shadowProg", 5);
            textComponentInfo.bgColor = extras.getInt("bgColor", 0);
            textComponentInfo.bgDrawable = extras.getString("bgDrawable", "0");
            textComponentInfo.bgAlpha = extras.getInt("bgAlpha", 255);
            textComponentInfo.rotation = extras.getFloat("rotation", 0.0f);
            textComponentInfo.fontPosition = extras.getInt("fontPosition", 0);
            TextStickerView textStickerView = new TextStickerView(this);
            if (editingText) {
                // Editing existing text assumes it is the last child added to stickerContainer.
                editingText = false;
                FrameLayout layout = stickerContainer;
                ((TextStickerView) layout.getChildAt(layout.getChildCount() - 1)).setTextInfo(textComponentInfo);
            } else {
                // A new text sticker becomes activeTextView with its border shown; its touch
                // listener overrides nothing.
                clearSelections();
                stickerContainer.addView(textStickerView);
                textStickerView.setTextInfo(textComponentInfo);
                textStickerView.touchListener = new TextStickerView.TextTouchListener() {
                };
                activeTextView = textStickerView;
                textStickerView.setBorderVisibility(true);
            }
            // Opens the text bar in text-colour mode, so the picker starts on the text's own
            // colour.
            showEditPanel(1);
            textEditingLayout.setVisibility(View.VISIBLE);
            setTextColorMode(true);
        } else if (requestCode == 222) {
            // Cancelling the text editor drops any pending edit and clears the borders.
            editingText = false;
            clearSelections();
        } else if (requestCode == 323 && AdConfig.isPremium) {
            // After the purchase screen, a premium user no longer sees the sticker counter or the
            // banner area.
            stickerCountText.setVisibility(View.INVISIBLE);
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Back first closes the info panel. Next it clears a sticker selection or closes the sticker
     * panel. After that it reverts whichever tool panel is open, in the same way as that panel's
     * close button. With nothing open it asks before leaving; a failure to show the dialog because
     * of a bad window token is ignored.
     */
    @Override
    public void onBackPressed() {
        if (editInfoLayout.getVisibility() == View.VISIBLE) {
            showOnlyPanel(null);
        } else if (stickerPanel.getVisibility() != View.VISIBLE && stickerEditLayout.getVisibility() != View.VISIBLE) {
            if (adjustLayout.getVisibility() == View.VISIBLE) {
                showOnlyPanel(null);
                contrastValue = contrastBackup;
                exposureValue = exposureBackup;
                highlightValue = highlightBackup;
                shadowValue = shadowBackup;
                sharpnessValue = sharpnessBackup;
                temperatureValue = temperatureBackup;
                vignetteValue = vignetteBackup;
                renderPreview();
                stickerContainer.setVisibility(View.VISIBLE);
            } else if (textEditingLayout.getVisibility() == View.VISIBLE) {
                showOnlyPanel(null);
                clearSelections();
            } else if (filterLayout.getVisibility() == View.VISIBLE) {
                showOnlyPanel(null);
                filterSeekBar.setVisibility(View.INVISIBLE);
                selectedFilter = savedFilterIndex;
                float strength = filterStrength = filterStrengthBackup;
                filterSeekBar.setProgress((int) (strength * 10.0f));
                FilterAdapter.selectedPosition = selectedFilter;
                filterAdapter.notifyDataSetChanged();
                loadFilter(selectedFilter);
                unlockLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
            } else if (lightFxLayout.getVisibility() == View.VISIBLE) {
                showOnlyPanel(null);
                int leak = selectedLeak = leakBackup;
                leakRotation = leakRotationBackup;
                blendMode = lightBlendBackup;
                LightLeakAdapter.selectedPosition = leak;
                lightLeakAdapter.notifyDataSetChanged();
                leakBitmap = null;
                System.gc();
                loadLeak(selectedLeak);
                unlockLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
            } else if (beautifyLayout.getVisibility() == View.VISIBLE) {
                beautyMode = beautyBackup;
                beautyBitmap = null;
                System.gc();
                applyEnhanceMode(beautyMode);
                showOnlyPanel(null);
                stickerContainer.setVisibility(View.VISIBLE);
                renderPreview();
                stickerContainer.setVisibility(View.VISIBLE);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Are You Sure ?");
                builder.setMessage("Do You Wanna EXIT Without Saving Your Editing ?");
                ExitConfirmListener confirmListener = new ExitConfirmListener(this, 0);
                builder.setPositiveButton("Yes", confirmListener);
                ExitCancelListener cancelListener = new ExitCancelListener(this);
                builder.setNegativeButton("No", cancelListener);
                try {
                    builder.show();
                } catch (WindowManager.BadTokenException e) {
                }
            }
        } else {
            clearSelections();
            showOnlyPanel(null);
        }
    }

    /**
     * Every button bound in bindClickListeners and bindViews arrives here and is dispatched by
     * view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.OP_auto:
                // Choosing the mode already shown skips reloading its table. A failed load leaves
                // beautyMode unchanged and returns before rendering.
                if (beautyMode != 1 && !applyEnhanceMode(1)) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.gc();
                beautyMode = 1;
                renderPreview();
                break;
            case R.id.OP_food:
                if (beautyMode != 2 && !applyEnhanceMode(2)) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.gc();
                beautyMode = 2;
                renderPreview();
                break;
            case R.id.OP_landscape:
                if (beautyMode != 3 && !applyEnhanceMode(3)) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.gc();
                beautyMode = 3;
                renderPreview();
                break;
            case R.id.OP_none:
                // None drops the lookup table only when another mode was active.
                if (beautyMode != 0) {
                    beautyBitmap = null;
                }
                System.gc();
                beautyMode = 0;
                renderPreview();
                selectTab(noneLL);
                break;
            case R.id.OP_portrait:
                if (beautyMode != 4 && !applyEnhanceMode(4)) {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.gc();
                beautyMode = 4;
                renderPreview();
                break;
            case R.id.Op_addimage: {
                clearSelections();
                // ACTION_PICK is used when some app can handle it, and ACTION_GET_CONTENT
                // otherwise; both return with code 333.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 333);
                    break;
                }
                Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentIntent.setType("image/*");
                startActivityForResult(contentIntent, 333);
                break;
            }
            case R.id.Op_adjust:
                clearSelections();
                // Stickers are hidden while adjusting, so the preview shows the photo alone; the
                // panel opens on the exposure tab.
                stickerContainer.setVisibility(View.INVISIBLE);
                adjustTitleText.setText(getString(R.string.exposer));
                noOpPanelHook();
                showOnlyPanel(adjustLayout);
                adjustMode = 1;
                highlightAdjustTab(exposureIcon, exposureLabel);
                updateSliderLabel(exposureValue);
                exposureLayout.setFocusable(true);
                break;
            case R.id.Op_beautify:
                stickerContainer.setVisibility(View.INVISIBLE);
                clearSelections();
                showOnlyPanel(beautifyLayout);
                break;
            case R.id.Op_changeimage: {
                clearSelections();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 111);
                    break;
                }
                Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentIntent.setType("image/*");
                startActivityForResult(contentIntent, 111);
                break;
            }
            case R.id.Op_crop:
                clearSelections();
                // The crop screen receives the current photo through the shared slot and returns
                // with code 11.
                AppConstants.cropRequested = true;
                AppConstants.pickedBitmap = originalBitmap;
                startActivityForResult(new Intent(this, FPE_CropImageActivitySqurePic.class), 11);
                break;
            case R.id.Op_filter:
                stickerContainer.setVisibility(View.INVISIBLE);
                clearSelections();
                // The strength bar is shown only when a real filter is selected.
                if (selectedFilter == 0) {
                    filterSeekBar.setVisibility(View.INVISIBLE);
                } else {
                    filterSeekBar.setVisibility(View.VISIBLE);
                }
                noOpPanelHook();
                showOnlyPanel(filterLayout);
                break;
            case R.id.Op_lightfx:
                clearSelections();
                stickerContainer.setVisibility(View.INVISIBLE);
                if (!adPending) {
                    ArrayList<LightEffectItem> list = leakItems;
                    // The remote list is fetched only when the list holds exactly 45 effects, no
                    // fetch is pending, the network is available and no VPN is active.
                    if (list != null && list.size() == 45 && AdConfig.isNetworkAvailable(this)) {
                        if (!AdConfig.isVpnActive()) {
                            adPending = true;
                            filterDownloader.fetchLightEffects();
                        } else {
                            Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                noOpPanelHook();
                showOnlyPanel(lightFxLayout);
                break;
            case R.id.Op_sticker:
            case R.id.addmorestickers:
                // Non-premium users get a banner loaded into the ad container while the sticker
                // panel is open.
                if (!AdConfig.isPremium) {
                    adLayout.setVisibility(View.VISIBLE);
                    try {
                        loadSmallBanner((FrameLayout) findViewById(R.id.adContainerView));
                    } catch (Exception e) {
                    }
                }
                titleText.setText(getString(R.string.pro_stickers));
                clearSelections();
                stickerEditLayout.setVisibility(View.GONE);
                textEditingLayout.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.VISIBLE);
                editInfoLayout.setVisibility(View.GONE);
                stickerPanel.startAnimation(slideUpAnim);
                mainFooter.setVisibility(View.INVISIBLE);
                break;
            case R.id.Op_text: {
                clearSelections();
                // Opens the text editor with defaults for a 200 dp box centred on
                // stickerContainer: white text, black shadow and a transparent background. The
                // result returns with code 222.
                Intent textIntent = new Intent(this, TextActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("X", stickerContainer.getWidth() / 2 - dpToPx(this, 100));
                bundle.putInt("Y", stickerContainer.getHeight() / 2 - dpToPx(this, 100));
                bundle.putInt("wi", dpToPx(this, 200));
                bundle.putInt("he", dpToPx(this, 200));
                bundle.putString("text", "");
                bundle.putString("fontName", "");
                bundle.putInt("tColor", Color.WHITE);
                bundle.putInt("tAlpha", 100);
                bundle.putInt("shadowColor", Color.BLACK);
                bundle.putInt("shadowProg", 5);
                bundle.putString("bgDrawable", "0");
                bundle.putInt("bgColor", Color.BLACK);
                bundle.putInt("bgAlpha", 0);
                bundle.putFloat("rotation", 0.0f);
                bundle.putString("view", "mosaic");
                textIntent.putExtras(bundle);
                startActivityForResult(textIntent, 222);
                break;
            }
            case R.id.backedit:
                onBackPressed();
                break;
            case R.id.blendertype:
                // Cycles the blend mode 0 → 1 → 2 → 3 → 0; skipScroll keeps the effect list still
                // during the re-render.
                skipScroll = true;
                if (blendMode == 0) {
                    blendMode = 1;
                } else if (blendMode == 1) {
                    blendMode = 2;
                } else if (blendMode == 2) {
                    blendMode = 3;
                } else if (blendMode == 3) {
                    blendMode = 0;
                }
                renderPreview();
                break;
            case R.id.clearColorFilter:
                // Stickers of type STICKER2 or STICKER3 use the first picker and others use the
                // second. The picker goes back to position 0 and the colour filter is cleared with
                // 0.
                if (!((StickerView) activeSticker).getComponentInfo().type.equals("STICKER2")
                        && !((StickerView) activeSticker).getComponentInfo().type.equals("STICKER3")) {
                    stickerColorPicker2.setSelectedColor(0);
                    stickerColorPicker2.setSelectedColorPosition(0);
                    applyStickerColor(0);
                    break;
                }
                stickerColorPicker.setSelectedColor(0);
                stickerColorPicker.setSelectedColorPosition(0);
                applyStickerColor(0);
                break;
            case R.id.cleartextColorFilter:
                // Clearing text colour returns to the palette's first entry, not to no colour.
                textColorPicker.setSelectedColor(textColors[0]);
                textColorPicker.setSelectedColorPosition(0);
                applyTextColor(textColors[0]);
                break;
            case R.id.closeadjust:
                // Reverts all seven adjustments to their committed backups, not only the tab being
                // shown.
                showOnlyPanel(null);
                contrastValue = contrastBackup;
                exposureValue = exposureBackup;
                highlightValue = highlightBackup;
                shadowValue = shadowBackup;
                sharpnessValue = sharpnessBackup;
                temperatureValue = temperatureBackup;
                vignetteValue = vignetteBackup;
                renderPreview();
                stickerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.closebeautify:
                // Restores the committed beauty mode and reloads its table, dropping the one being
                // previewed.
                beautyMode = beautyBackup;
                beautyBitmap = null;
                System.gc();
                applyEnhanceMode(beautyMode);
                showOnlyPanel(null);
                stickerContainer.setVisibility(View.VISIBLE);
                renderPreview();
                break;
            case R.id.closeeffectinfo:
            case R.id.closesickeradjust:
            case R.id.closesticker:
                titleText.setText(getString(R.string.photo_editor));
                showOnlyPanel(null);
                clearSelections();
                stickerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.closefilter: {
                showOnlyPanel(null);
                filterSeekBar.setVisibility(View.INVISIBLE);
                // Restores the committed filter and strength. The bar is set to strength × 10, so
                // 0.7 gives 7.
                selectedFilter = savedFilterIndex;
                float strength = filterStrength = filterStrengthBackup;
                filterSeekBar.setProgress((int) (strength * 10.0f));
                FilterAdapter.selectedPosition = selectedFilter;
                filterAdapter.notifyDataSetChanged();
                loadFilter(selectedFilter);
                unlockLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.closelightleaks: {
                // Restores the committed leak, rotation and blend mode, drops the texture and
                // reloads it through loadLeak.
                int leak = selectedLeak = leakBackup;
                leakRotation = leakRotationBackup;
                blendMode = lightBlendBackup;
                LightLeakAdapter.selectedPosition = leak;
                lightLeakAdapter.notifyDataSetChanged();
                leakBitmap = null;
                System.gc();
                loadLeak(selectedLeak);
                showOnlyPanel(null);
                unlockLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.closetextediting:
                clearSelections();
                showOnlyPanel(null);
                break;
            case R.id.doneadjust:
                showOnlyPanel(null);
                // Commits every adjustment at once, so the backups match what is shown.
                contrastBackup = contrastValue;
                exposureBackup = exposureValue;
                highlightBackup = highlightValue;
                shadowBackup = shadowValue;
                sharpnessBackup = sharpnessValue;
                temperatureBackup = temperatureValue;
                vignetteBackup = vignetteValue;
                stickerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.donebeautify:
                showOnlyPanel(null);
                beautyBackup = beautyMode;
                stickerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.donefilter:
                filterSeekBar.setVisibility(View.INVISIBLE);
                showOnlyPanel(null);
                savedFilterIndex = selectedFilter;
                filterStrengthBackup = filterStrength;
                unlockLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.donelightleaks:
                showOnlyPanel(null);
                lightBlendBackup = blendMode;
                leakBackup = selectedLeak;
                leakRotationBackup = leakRotation;
                unlockLayout.setVisibility(View.GONE);
                stickerContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.downloadstickers:
                // downloading is set before the download starts, so a second tap is refused. It is
                // reset here only if starting throws; otherwise the callbacks in
                // downloadStickerPack or unzipSticker reset it.
                if (downloading) {
                    Toast.makeText(this, "Please Wait!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                downloading = true;
                try {
                    downloadStickerPack();
                } catch (Exception e) {
                    downloading = false;
                    Toast.makeText(this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.effectinfo:
                clearSelections();
                titleText.setText(getString(R.string.effects_info));
                // Fills the info panel from the working values. Exposure and temperature show
                // their offset from 6, so a stored 8 displays as 2.
                if (beautyMode == 0) {
                    beautyValueText.setText(getResources().getString(R.string.none));
                } else if (beautyMode == 1) {
                    beautyValueText.setText(getResources().getString(R.string.auto));
                } else if (beautyMode == 2) {
                    beautyValueText.setText(getResources().getString(R.string.food));
                } else if (beautyMode == 3) {
                    beautyValueText.setText(getResources().getString(R.string.landscape));
                } else if (beautyMode == 4) {
                    beautyValueText.setText(getResources().getString(R.string.portrait));
                }
                if (selectedFilter == 0) {
                    filterNameText.setText("None");
                } else {
                    filterNameText.setText(filterItems.get(selectedFilter).name);
                }
                if (selectedLeak == 0) {
                    lightFxNameText.setText("None");
                } else {
                    lightFxNameText.setText(leakItems.get(selectedLeak).name);
                }
                if (exposureValue == 6) {
                    exposureValueText.setText("0");
                } else {
                    exposureValueText.setText("" + (exposureValue - 6));
                }
                contrastValueText.setText("" + contrastValue);
                sharpnessValueText.setText("" + sharpnessValue);
                if (temperatureValue == 6) {
                    temperatureValueText.setText("0");
                } else {
                    temperatureValueText.setText("" + (temperatureValue - 6));
                }
                highlightValueText.setText("" + highlightValue);
                shadowValueText.setText("" + shadowValue);
                vignetteValueText.setText("" + vignetteValue);
                editInfoLayout.setVisibility(View.VISIBLE);
                stickerPanel.setVisibility(View.GONE);
                editInfoLayout.startAnimation(slideUpAnim);
                stickerEditLayout.setVisibility(View.GONE);
                break;
            case R.id.fliphorizontal:
                skipScroll = true;
                if (flipHorizontal) {
                    flipHorizontal = false;
                } else {
                    flipHorizontal = true;
                }
                renderPreview();
                break;
            case R.id.flipvertical:
                skipScroll = true;
                if (flipVertical) {
                    flipVertical = false;
                } else {
                    flipVertical = true;
                }
                renderPreview();
                break;
            case R.id.infobeautyReset:
                // Each reset clears both the working value and its backup, so a later close does
                // not bring the old value back. When the value is already the default, it shows a
                // toast and changes nothing.
                if (beautyMode == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                beautyMode = 0;
                beautyBackup = 0;
                beautyValueText.setText(getResources().getString(R.string.none));
                selectTab(noneLL);
                renderPreview();
                break;
            case R.id.infocontrastReset:
                if (contrastValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Contrast !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                contrastValue = 0;
                contrastBackup = 0;
                renderPreview();
                contrastValueText.setText("0");
                break;
            case R.id.infoexposerReset:
                if (exposureValue == 6) {
                    Toast.makeText(this, "0 Is The Default Value For Exposer !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                exposureValue = 6;
                exposureBackup = 6;
                renderPreview();
                exposureValueText.setText("0");
                break;
            case R.id.infofilterReset:
                if (selectedFilter == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedFilter = 0;
                savedFilterIndex = 0;
                filterStrength = 1.0f;
                filterStrengthBackup = 1.0f;
                renderPreview();
                filterNameText.setText("None");
                FilterAdapter.selectedPosition = 0;
                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.infoflightfxReset:
                if (selectedLeak == 0) {
                    Toast.makeText(this, "Nothing To Reset !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Resetting the light effect also restores rotation 1 and blend mode 0 and drops
                // the texture.
                selectedLeak = 0;
                leakBackup = 0;
                leakRotation = 1;
                leakRotationBackup = 1;
                lightBlendBackup = 0;
                blendMode = 0;
                leakBitmap = null;
                System.gc();
                renderPreview();
                lightFxNameText.setText("None");
                LightLeakAdapter.selectedPosition = 0;
                lightLeakAdapter.notifyDataSetChanged();
                break;
            case R.id.infohighReset:
                if (highlightValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Highlight !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                highlightValue = 0;
                highlightBackup = 0;
                renderPreview();
                highlightValueText.setText("0");
                break;
            case R.id.infoshadowReset:
                if (shadowValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Shadow !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                shadowValueText.setText("0");
                shadowValue = 0;
                shadowBackup = 0;
                renderPreview();
                break;
            case R.id.infosharpnessReset:
                if (sharpnessValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Sharpness !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                sharpnessValue = 0;
                sharpnessBackup = 0;
                renderPreview();
                sharpnessValueText.setText("0");
                break;
            case R.id.infotempReset:
                if (temperatureValue == 6) {
                    Toast.makeText(this, "0 Is The Default Value For Temperature !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                temperatureValue = 6;
                temperatureBackup = 6;
                renderPreview();
                temperatureValueText.setText("0");
                break;
            case R.id.infovignetteReset:
                if (vignetteValue == 0) {
                    Toast.makeText(this, "0 Is The Default Value For Vignette !!", Toast.LENGTH_SHORT).show();
                    return;
                }
                vignetteValue = 0;
                vignetteBackup = 0;
                renderPreview();
                vignetteValueText.setText("0");
                break;
            case R.id.ivchangecontrastLL:
                adjustMode = 2;
                highlightAdjustTab(contrastIcon, contrastLabel);
                updateSliderLabel(contrastValue);
                adjustTitleText.setText(getString(R.string.contrast));
                break;
            case R.id.ivchangeexposureLL:
                adjustMode = 1;
                highlightAdjustTab(exposureIcon, exposureLabel);
                updateSliderLabel(exposureValue);
                adjustTitleText.setText(getString(R.string.exposer));
                break;
            case R.id.ivchangehighlightLL:
                adjustMode = 4;
                highlightAdjustTab(highlightIcon, highlightLabel);
                updateSliderLabel(highlightValue);
                adjustTitleText.setText(getString(R.string.highlight));
                break;
            case R.id.ivchangesharpenLL:
                adjustMode = 3;
                highlightAdjustTab(sharpenIcon, sharpenLabel);
                updateSliderLabel(sharpnessValue);
                adjustTitleText.setText(getString(R.string.sharpness));
                break;
            case R.id.ivchangetemperatureLL:
                adjustMode = 6;
                highlightAdjustTab(temperatureIcon, temperatureLabel);
                updateSliderLabel(temperatureValue);
                adjustTitleText.setText(getString(R.string.temperature));
                break;
            case R.id.ivchangevignetteLL:
                highlightAdjustTab(vignetteIcon, vignetteLabel);
                adjustMode = 7;
                updateSliderLabel(vignetteValue);
                adjustTitleText.setText(getString(R.string.vignette));
                break;
            case R.id.iveditshadowLL:
                adjustMode = 5;
                highlightAdjustTab(shadowIcon, shadowLabel);
                updateSliderLabel(shadowValue);
                adjustTitleText.setText(getString(R.string.shadow));
                break;
            case R.id.rotateLeaks: {
                skipScroll = true;
                // Cycles the leak rotation 1 → 2 → 3 → 4 → 1.
                int i = leakRotation;
                if (i == 1) {
                    leakRotation = 2;
                } else if (i == 2) {
                    leakRotation = 3;
                } else if (i == 3) {
                    leakRotation = 4;
                } else if (i == 4) {
                    leakRotation = 1;
                }
                renderPreview();
                break;
            }
            case R.id.saveImage:
                // Saving runs in SaveImageTask, which blocks touches until it finishes.
                new SaveImageTask().execute(new String[0]);
                break;
            case R.id.stickerscount:
                // Opens the purchase screen; its result returns with code 323.
                startActivityForResult(new Intent(this, FPE_BuyActivity.class), 323);
                break;
            case R.id.textBGeditorTV:
                setTextColorMode(false);
                break;
            case R.id.texteditorTV:
                setTextColorMode(true);
                break;
            default:
                break;
        }
    }

    /**
     * Startup order matters. Views are bound before listeners. The sync manager is created before
     * setupRecyclers may fetch with it. setupRecyclers sets the screen size before setupSlider
     * reads it. slideUpAnim is loaded before showOnlyPanel plays it. Any exception during setup
     * shows a toast and finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            setContentView(R.layout.activity_photo_editing2);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Something Went Wrong!!", Toast.LENGTH_SHORT).show();
            finish();
        }
        // The downloader is set up with 30-second read and connect timeouts before any filter,
        // leak or sticker download can start.
        PRDownloader.initialize(getApplicationContext(), PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000).setConnectTimeout(30000).build());
        preloadInterstitials();
        try {
            bindViews();
            bindClickListeners();
            filterDownloader = new AssetSyncManager(this);
            setupRecyclers();
            setupSlider();
            slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            layoutPreviewFrame();
            // The screen starts with every tool panel hidden and the main header and footer shown.
            showOnlyPanel(null);
            (stickerDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getResources().getString(R.string.app_name) + "/.stickers")).mkdir();
            initColorPickers();
            selectTab(noneLL);
            // The flag is read once and reset, so only the instance opened from the collage
            // hides beautify, change-image and the beauty info row.
            if (FPE_FaceActivity.fromFaceEditor) {
                FPE_FaceActivity.fromFaceEditor = false;
                beautifyButton.setVisibility(View.GONE);
                changeImageButton.setVisibility(View.GONE);
                beautyInfoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Something Went Wrong!! Sorry!!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        originalBitmap = null;
        System.gc();
        // Adapter selections are static, so they are reset here and the next instance starts at
        // the first item.
        FilterAdapter.selectedPosition = 0;
        LightLeakAdapter.selectedPosition = 0;
        StickerListAdapter.selectedPosition = 0;
        StickerAdapter.selectedPosition = 0;
        destroyNativeAds();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Hides the progress overlay that navigateWithAd or the save task left visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConstants.resumeState = 2;
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Like onLeakSelected, ignores taps while busy or for the filter already selected. busy is set
     * before the strength bar moves to 10, so the bar's listener does not render with the old
     * filter. Strength returns to 1.0 for each newly chosen filter.
     */
    @Override
    public void onFilterSelected(int filterIndex) {
        if (busy) {
            return;
        }
        if (selectedFilter == filterIndex) {
            return;
        }
        busy = true;
        if (filterIndex == 0) {
            filterSeekBar.setVisibility(View.INVISIBLE);
        } else {
            filterSeekBar.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.VISIBLE);
        filterStrength = 1.0f;
        filterSeekBar.setProgress(10);
        selectedFilter = filterIndex;
        filterAdapter.notifyDataSetChanged();
        loadFilter(selectedFilter);
    }

    /**
     * Reads the screen size, then loads the photo, which is scaled to that width. Next it wires
     * the before/after label, then builds the filter, light-leak and sticker-pack lists and their
     * adapters.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupRecyclers() {
        this.screenWidth = ImageFileUtils.getScreenWidth(this);
        this.screenHeight = ImageFileUtils.getScreenHeight(this);
        loadEditedImage();
        flipRealPicText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Holding the label hides the filtered image and stickers, and releasing brings
                // them back.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    FPE_ProPhotoEditing.this.mainImageView.setAlpha(1.0f);
                    FPE_ProPhotoEditing.this.stickerContainer.setVisibility(View.VISIBLE);
                    FPE_ProPhotoEditing.this.clearSelections();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    FPE_ProPhotoEditing.this.mainImageView.setAlpha(0.0f);
                    FPE_ProPhotoEditing.this.stickerContainer.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        prefs = new FontPreferences(this);
        // AdConfig.versions holds the remote versions: index 0 for filters, 1 for light FX, 2 for
        // stickers. When the stored version differs, only the bundled list is loaded and the
        // remote list is fetched when online without a VPN. Otherwise the decrypted cached
        // catalogue is appended to the bundled list, and a fetch happens only if that fails.
        if (AdConfig.versions.size() != 0 && !AdConfig.versions.get(0).version.equals(prefs.preferences.getString("FilterVersion", "1"))) {
            // A static list with at least 33 entries, bundled plus remote, is kept from an earlier
            // instance and not rebuilt.
            if (filterItems == null || filterItems.size() < 33) {
                filterItems = new ArrayList<>();
                filterItems = loadFilterItems();
                if (AdConfig.isNetworkAvailable(this)) {
                    if (!AdConfig.isVpnActive()) {
                        filterDownloader.fetchFilters();
                    } else {
                        Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (filterItems == null || filterItems.size() < 33) {
            filterItems = new ArrayList<>();
            filterItems = loadFilterItems();
            String decoded = null;
            try {
                // Any cipher exception from decrypting the cached catalogue leaves decoded null.
                // processed then stays false, and the list is fetched over the network when online
                // and no VPN is active.
                String encoded = ImageFileUtils.readEncodedAsset(this, AdConfig.filtersCacheFile);
                if (encoded != null) {
                    decoded = CryptoUtil.decrypt(encoded);
                }
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            boolean processed = false;
            if (decoded != null) {
                try {
                    JSONObject groups = new JSONObject(decoded).getJSONObject("data");
                    JSONArray names = groups.names();
                    if (names != null) {
                        // Entries are appended group by group. A group with no entries stops the
                        // walk and marks the catalogue incomplete, which leads to a network fetch;
                        // entries already appended stay in the list.
                        boolean complete = true;
                        for (int i = 0; i < names.length(); i++) {
                            JSONObject group = groups.getJSONObject(names.getString(i));
                            JSONArray entryKeys = group.names();
                            if (entryKeys == null) {
                                complete = false;
                                break;
                            }
                            for (int j = 0; j < entryKeys.length(); j++) {
                                String name = group.getJSONObject(entryKeys.getString(j)).getString("name");
                                String filterLink = group.getJSONObject(entryKeys.getString(j)).getString("filterlink");
                                String thumbLink = group.getJSONObject(entryKeys.getString(j)).getString("thumblink");
                                String id = group.getJSONObject(entryKeys.getString(j)).getString("id");
                                filterItems.add(new FilterItem(name, filterLink, thumbLink, id));
                            }
                        }
                        processed = complete;
                    }
                } catch (JSONException ignored) {
                }
            }
            if (!processed && AdConfig.isNetworkAvailable(this)) {
                if (!AdConfig.isVpnActive()) {
                    filterDownloader.fetchFilters();
                } else {
                    Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        this.filterRecycler.setHasFixedSize(true);
        filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.filterRecycler.setLayoutManager(filterLayoutManager);
        filterAdapter = new FilterAdapter(this, filterItems);
        this.filterRecycler.setAdapter(filterAdapter);
        // Scrolling runs at 300 ms per inch; at 480 dpi that is 0.625 ms per pixel.
        scrollSmoother = new LinearSmoothScroller(this) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 300.0f / displayMetrics.densityDpi;
            }
        };

        if (AdConfig.versions.size() != 0 && !AdConfig.versions.get(1).version.equals(prefs.preferences.getString("LightFXVersion", "1"))) {
            if (leakItems == null || leakItems.size() < 33) {
                leakItems = new ArrayList<>();
                leakItems = loadLeakItems();
                if (AdConfig.isNetworkAvailable(this)) {
                    if (!AdConfig.isVpnActive()) {
                        adPending = true;
                        filterDownloader.fetchLightEffects();
                    } else {
                        Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (leakItems == null || leakItems.size() < 33) {
            leakItems = new ArrayList<>();
            leakItems = loadLeakItems();
            String decoded = null;
            try {
                String encoded = ImageFileUtils.readEncodedAsset(this, AdConfig.lightEffectsCacheFile);
                if (encoded != null) {
                    decoded = CryptoUtil.decrypt(encoded);
                }
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            boolean processed = false;
            if (decoded != null) {
                try {
                    JSONObject groups = new JSONObject(decoded).getJSONObject("data");
                    JSONArray names = groups.names();
                    if (names != null) {
                        boolean complete = true;
                        for (int i = 0; i < names.length(); i++) {
                            JSONObject group = groups.getJSONObject(names.getString(i));
                            JSONArray entryKeys = group.names();
                            if (entryKeys == null) {
                                complete = false;
                                break;
                            }
                            for (int j = 0; j < entryKeys.length(); j++) {
                                String name = group.getJSONObject(entryKeys.getString(j)).getString("name");
                                String effectLink = group.getJSONObject(entryKeys.getString(j)).getString("effectlink");
                                String thumbLink = group.getJSONObject(entryKeys.getString(j)).getString("thumblink");
                                // Each cached effect carries its own blend type, whereas bundled
                                // effects all use 1.
                                int blenderType = group.getJSONObject(entryKeys.getString(j)).getInt("blendertype");
                                String id = group.getJSONObject(entryKeys.getString(j)).getString("id");
                                leakItems.add(new LightEffectItem(name, effectLink, thumbLink, blenderType, id));
                            }
                        }
                        processed = complete;
                    }
                } catch (JSONException ignored) {
                }
            }
            if (!processed && AdConfig.isNetworkAvailable(this)) {
                if (!AdConfig.isVpnActive()) {
                    adPending = true;
                    filterDownloader.fetchLightEffects();
                } else {
                    Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        leakRecycler.setHasFixedSize(true);
        leakLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        leakRecycler.setLayoutManager(leakLayoutManager);
        lightLeakAdapter = new LightLeakAdapter(this, leakItems);
        leakRecycler.setAdapter(lightLeakAdapter);
        // Replaces the scroller made for the filter list; all three lists share this one.
        scrollSmoother = new LinearSmoothScroller(this) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 300.0f / displayMetrics.densityDpi;
            }
        };

        if (AdConfig.versions.size() != 0 && !AdConfig.versions.get(2).version.equals(prefs.getStickersVersion())) {
            // The pack list is rebuilt only when it holds fewer than 7 packs. Each bundled pack is
            // a folder under stickers2, and the first file listed in it also serves as the pack's
            // entry.
            if (stickerPacks == null || stickerPacks.size() < 7) {
                stickerPacks = new ArrayList<>();
                ArrayList<String> folders = listAssetFiles("stickers2");
                for (int i = 0; i < folders.size(); i++) {
                    ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
                    itemsList.add(listAssetFiles(folders.get(i)));
                    stickerPacks.add(new StickerItem(folders.get(i), null, null, itemsList.get(0).get(0), itemsList.get(0)));
                }
                if (AdConfig.isNetworkAvailable(this)) {
                    if (!AdConfig.isVpnActive()) {
                        filterDownloader.fetchStickers();
                    } else {
                        Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if (stickerPacks == null || stickerPacks.size() < 7) {
            stickerPacks = new ArrayList<>();
            ArrayList<String> folders = listAssetFiles("stickers2");
            for (int i = 0; i < folders.size(); i++) {
                ArrayList<ArrayList<String>> itemsList = new ArrayList<>();
                itemsList.add(listAssetFiles(folders.get(i)));
                stickerPacks.add(new StickerItem(folders.get(i), itemsList.get(0).get(0), null, itemsList.get(0).get(0), itemsList.get(0)));
            }
            String decoded = null;
            try {
                String encoded = ImageFileUtils.readEncodedAsset(this, AdConfig.stickersCacheFile);
                if (encoded != null) {
                    decoded = CryptoUtil.decrypt(encoded);
                }
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidAlgorithmParameterException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            }
            boolean processed = false;
            if (decoded != null) {
                try {
                    // Cached packs sit under data.main. Each names a folder, an icon and a JSON
                    // file of sticker names in the bundled stickers2 assets, and that file is read
                    // to build asset paths.
                    JSONObject packs = new JSONObject(decoded).getJSONObject("data").getJSONObject("main");
                    JSONArray names = packs.names();
                    if (names != null) {
                        for (int i = 0; i < names.length(); i++) {
                            String name = packs.getJSONObject(names.getString(i)).getString("name");
                            String folderName = packs.getJSONObject(names.getString(i)).getString("foldername");
                            String jsonLink = packs.getJSONObject(names.getString(i)).getString("jsonlink");
                            String icon = packs.getJSONObject(names.getString(i)).getString("icon");
                            ArrayList<String> stickers = new ArrayList<>();
                            JSONArray stickersArray = new JSONArray(ImageFileUtils.readAsset(this, "stickers2/" + jsonLink));
                            for (int j = 0; j < stickersArray.length(); j++) {
                                stickers.add("stickers2/" + folderName + "/" + stickersArray.get(j).toString());
                            }
                            stickerPacks.add(new StickerItem(name, "stickers2/" + folderName + "/" + icon, folderName, jsonLink, stickers));
                        }
                        // Unlike the filter and effect catalogues, any pack list that has names
                        // counts as processed.
                        processed = true;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            if (!processed && AdConfig.isNetworkAvailable(this)) {
                if (!AdConfig.isVpnActive()) {
                    filterDownloader.fetchStickers();
                } else {
                    Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Both pack selections start at the first pack, which the sticker grid shows in three
        // columns.
        StickerListAdapter.selectedPosition = 0;
        StickerAdapter.selectedPosition = 0;
        stickerListRecycler.setHasFixedSize(true);
        stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerListRecycler.setLayoutManager(stickerLayoutManager);
        stickerListAdapter = new StickerListAdapter(this, stickerPacks);
        stickerListRecycler.setAdapter(stickerListAdapter);
        stickerRecycler.setHasFixedSize(true);
        stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        stickerAdapter = new StickerAdapter(this, 0, stickerPacks);
        stickerRecycler.setAdapter(stickerAdapter);
        stickerHueBar.setOnSeekBarChangeListener(new HueSeekListener(this));
        stickerAlphaBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
    }

    /**
     * Rebuilds the whole filter chain from the current fields and sets it on mainImageView, so
     * every change passes through here and nothing is adjusted in place. The steps run in a fixed
     * order: beauty lookup, colour filter, exposure, contrast, sharpness, highlight and shadow,
     * white balance, vignette, then the light-leak blend. It also clears busy and skipScroll and
     * hides the progress bar.
     */
    public final void renderPreview() {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        boolean hasFilter = false;

        // The beauty step needs both a mode and a decoded table; a missing table skips it.
        if (beautyMode != 0 && beautyBitmap != null) {
            GPUImageTwoInputFilter beautyFilter = new GPUImageLookupFilter();
            beautyFilter.setBitmap(beautyBitmap);
            chain.addFilter(beautyFilter);
            hasFilter = true;
        }

        // The filter step needs both a selection and a loaded texture; its intensity comes from
        // the strength bar.
        if (selectedFilter != 0 && filterBitmap != null) {
            GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
            lookupFilter.setBitmap(filterBitmap);
            lookupFilter.setIntensity(filterStrength);
            chain.addFilter(lookupFilter);
            // The filter list scrolls only while its panel is open and the change was a new
            // selection, not a strength, flip, rotate or blend change.
            if (!skipScroll && filterLayout.getVisibility() == View.VISIBLE) {
                // scroll the filter list so the selected item stays in view
                try {
                    // Worked example with selectedFilter 5: the first match stores 4, the second
                    // 3, and the last-visible + 1 or last-completely-visible branch stores 6. In
                    // the first four cases, indices 0 and 1 always store 0.
                    if (filterLayoutManager.findFirstVisibleItemPosition() == selectedFilter) {
                        if (selectedFilter == 0) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedFilter == 1) {
                            scrollSmoother.setTargetPosition(0);
                        } else {
                            scrollSmoother.setTargetPosition(selectedFilter - 1);
                        }
                    } else if (filterLayoutManager.findFirstVisibleItemPosition() + 1 == selectedFilter) {
                        if (selectedFilter == 0) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedFilter == 1) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedFilter == 2) {
                            scrollSmoother.setTargetPosition(selectedFilter - 1);
                        } else {
                            scrollSmoother.setTargetPosition(selectedFilter - 2);
                        }
                    } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() == selectedFilter) {
                        if (selectedFilter == 0) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedFilter == 1) {
                            scrollSmoother.setTargetPosition(0);
                        } else {
                            scrollSmoother.setTargetPosition(selectedFilter - 1);
                        }
                    } else if (filterLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == selectedFilter) {
                        if (selectedFilter == 0) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedFilter == 1) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedFilter == 2) {
                            scrollSmoother.setTargetPosition(selectedFilter - 1);
                        } else {
                            scrollSmoother.setTargetPosition(selectedFilter - 2);
                        }
                    } else if (filterLayoutManager.findLastVisibleItemPosition() + 1 == selectedFilter) {
                        scrollSmoother.setTargetPosition(selectedFilter + 1);
                    } else if (filterLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == selectedFilter) {
                        scrollSmoother.setTargetPosition(selectedFilter + 2);
                    } else if (filterLayoutManager.findLastVisibleItemPosition() == selectedFilter) {
                        scrollSmoother.setTargetPosition(selectedFilter + 1);
                    } else if (filterLayoutManager.findLastCompletelyVisibleItemPosition() == selectedFilter) {
                        scrollSmoother.setTargetPosition(selectedFilter + 1);
                    }
                    try {
                        filterLayoutManager.startSmoothScroll(scrollSmoother);
                    } catch (Exception e) {
                    }
                } catch (NumberFormatException e) {
                }
            }
            hasFilter = true;
        }

        // exposure slider is centred at 6
        if (exposureValue != 6) {
            // Higher slider positions lower the exposure: position 8 gives 2 - 1.2 = 0.8, and
            // position 4 gives 1.2.
            float exposure = 2.0f - ((exposureValue - 6) * 0.1f + 1.0f);
            GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter();
            exposureFilter.setExposure(exposure);
            chain.addFilter(exposureFilter);
            hasFilter = true;
        }
        if (contrastValue != 0) {
            // Contrast position 3 gives 1.3; position 0 is skipped because it would give 1.0.
            float contrast = contrastValue * 0.1f + 1.0f;
            GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
            contrastFilter.setContrast(contrast);
            chain.addFilter(contrastFilter);
            hasFilter = true;
        }
        if (sharpnessValue != 0) {
            // Sharpness position 5 gives 0.5.
            float sharpness = sharpnessValue * 0.1f;
            GPUImageSharpenFilter sharpnessFilter = new GPUImageSharpenFilter();
            sharpnessFilter.setSharpness(sharpness);
            chain.addFilter(sharpnessFilter);
            hasFilter = true;
        }
        if (highlightValue != 0 || shadowValue != 0) {
            // Highlight and shadow share one filter, added when either is non-zero. Highlight 5
            // gives 1 - 0.4 = 0.6, and shadow 5 gives 0.4.
            float highlights = 1.0f - highlightValue * 0.08f;
            float shadows = shadowValue * 0.08f;
            GPUImageHighlightShadowFilter hsFilter = new GPUImageHighlightShadowFilter();
            hsFilter.setHighlights(highlights);
            hsFilter.setShadows(shadows);
            chain.addFilter(hsFilter);
            hasFilter = true;
        }
        if (temperatureValue != 6) {
            // Cooler steps move 200 units from 5000 and warmer steps 400: position 3 gives 4400,
            // and position 9 gives 6200.
            float temperature = (temperatureValue - 6) * (temperatureValue < 6 ? 200 : 400) + 5000.0f;
            GPUImageWhiteBalanceFilter temperatureFilter = new GPUImageWhiteBalanceFilter();
            temperatureFilter.setTemperature(temperature);
            chain.addFilter(temperatureFilter);
            hasFilter = true;
        }
        if (vignetteValue != 0) {
            PointF center = new PointF();
            center.x = 0.5f;
            center.y = 0.5f;
            // Black vignette centred in the image, starting at 0.3; a value of 20 gives an end of
            // 0.8.
            chain.addFilter(new GPUImageVignetteFilter(center, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 1.0f - vignetteValue * 0.01f));
            hasFilter = true;
        }

        // The leak layer is a two-input blend whose second input is leakBitmap.
        if (selectedLeak != 0 && leakBitmap != null) {
            Rotation rot270 = Rotation.ROTATION_270;
            Rotation rot180 = Rotation.ROTATION_180;
            Rotation rot90 = Rotation.ROTATION_90;
            Rotation rotNormal = Rotation.NORMAL;
            GPUImageTwoInputFilter leakLayer;
            // blendMode 0, 1, 2 and 3 select GPUImageOverlayBlendFilter, GPUImageScreenBlendFilter, GPUImageSoftLightBlendFilter and
            // GPUImageLightenBlendFilter respectively. The blend button cycles through the same four values.
            if (blendMode == 0) {
                leakLayer = new GPUImageOverlayBlendFilter();
                leakLayer.setBitmap(leakBitmap);
                // The rotation picked by leakRotation and both flip flags orient only the leak
                // texture.
                if (leakRotation == 1) {
                    leakLayer.setRotation(rotNormal, flipHorizontal, flipVertical);
                } else if (leakRotation == 2) {
                    leakLayer.setRotation(rot90, flipHorizontal, flipVertical);
                } else if (leakRotation == 3) {
                    leakLayer.setRotation(rot180, flipHorizontal, flipVertical);
                } else if (leakRotation == 4) {
                    leakLayer.setRotation(rot270, flipHorizontal, flipVertical);
                }
            } else if (blendMode == 1) {
                leakLayer = new GPUImageScreenBlendFilter();
                leakLayer.setBitmap(leakBitmap);
                if (leakRotation == 1) {
                    leakLayer.setRotation(rotNormal, flipHorizontal, flipVertical);
                } else if (leakRotation == 2) {
                    leakLayer.setRotation(rot90, flipHorizontal, flipVertical);
                } else if (leakRotation == 3) {
                    leakLayer.setRotation(rot180, flipHorizontal, flipVertical);
                } else if (leakRotation == 4) {
                    leakLayer.setRotation(rot270, flipHorizontal, flipVertical);
                }
            } else if (blendMode == 2) {
                leakLayer = new GPUImageSoftLightBlendFilter();
                leakLayer.setBitmap(leakBitmap);
                if (leakRotation == 1) {
                    leakLayer.setRotation(rotNormal, flipHorizontal, flipVertical);
                } else if (leakRotation == 2) {
                    leakLayer.setRotation(rot90, flipHorizontal, flipVertical);
                } else if (leakRotation == 3) {
                    leakLayer.setRotation(rot180, flipHorizontal, flipVertical);
                } else if (leakRotation == 4) {
                    leakLayer.setRotation(rot270, flipHorizontal, flipVertical);
                }
            } else if (blendMode == 3) {
                leakLayer = new GPUImageLightenBlendFilter();
                leakLayer.setBitmap(leakBitmap);
                if (leakRotation == 1) {
                    leakLayer.setRotation(rotNormal, flipHorizontal, flipVertical);
                } else if (leakRotation == 2) {
                    leakLayer.setRotation(rot90, flipHorizontal, flipVertical);
                } else if (leakRotation == 3) {
                    leakLayer.setRotation(rot180, flipHorizontal, flipVertical);
                } else if (leakRotation == 4) {
                    leakLayer.setRotation(rot270, flipHorizontal, flipVertical);
                }
            } else {
                leakLayer = null;
            }
            chain.addFilter(leakLayer);
            // Scrolls the light-leak list by the same rules used for the filter list.
            if (!skipScroll && lightFxLayout.getVisibility() == View.VISIBLE) {
                // scroll the light-leak list so the selected item stays in view
                try {
                    if (leakLayoutManager.findFirstVisibleItemPosition() == selectedLeak) {
                        if (selectedLeak == 0) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedLeak == 1) {
                            scrollSmoother.setTargetPosition(0);
                        } else {
                            scrollSmoother.setTargetPosition(selectedLeak - 1);
                        }
                    } else if (leakLayoutManager.findFirstVisibleItemPosition() + 1 == selectedLeak) {
                        if (selectedLeak == 0) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedLeak == 1) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedLeak == 2) {
                            scrollSmoother.setTargetPosition(selectedLeak - 1);
                        } else {
                            scrollSmoother.setTargetPosition(selectedLeak - 2);
                        }
                    } else if (leakLayoutManager.findFirstCompletelyVisibleItemPosition() == selectedLeak) {
                        if (selectedLeak == 0) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedLeak == 1) {
                            scrollSmoother.setTargetPosition(0);
                        } else {
                            scrollSmoother.setTargetPosition(selectedLeak - 1);
                        }
                    } else if (leakLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == selectedLeak) {
                        if (selectedLeak == 0) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedLeak == 1) {
                            scrollSmoother.setTargetPosition(0);
                        } else if (selectedLeak == 2) {
                            scrollSmoother.setTargetPosition(selectedLeak - 1);
                        } else {
                            scrollSmoother.setTargetPosition(selectedLeak - 2);
                        }
                    } else if (leakLayoutManager.findLastVisibleItemPosition() + 1 == selectedLeak) {
                        scrollSmoother.setTargetPosition(selectedLeak + 1);
                    } else if (leakLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == selectedLeak) {
                        scrollSmoother.setTargetPosition(selectedLeak + 2);
                    } else if (leakLayoutManager.findLastVisibleItemPosition() == selectedLeak) {
                        scrollSmoother.setTargetPosition(selectedLeak + 1);
                    } else if (leakLayoutManager.findLastCompletelyVisibleItemPosition() == selectedLeak) {
                        scrollSmoother.setTargetPosition(selectedLeak + 1);
                    }
                    try {
                        leakLayoutManager.startSmoothScroll(scrollSmoother);
                    } catch (Exception e) {
                    }
                } catch (NumberFormatException e) {
                }
            }
            hasFilter = true;
        }

        // With no active step, a plain GPUImageFilter replaces the whole chain, so the image shows
        // unfiltered.
        if (hasFilter) {
            mainImageView.setFilter(chain);
        } else {
            GPUImageFilter noFilter = new GPUImageFilter();
            mainImageView.setFilter(noFilter);
        }
        // Clearing busy here ends the load started by onFilterSelected or onLeakSelected.
        busy = false;
        skipScroll = false;
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Indices up to 32 are bundled: 0 clears the texture, other indices decode from assets, and
     * then the preview re-renders. A higher index uses a file named after the item in <external
     * storage>/<app name>/.filters/. The file is decoded if present; otherwise it is downloaded
     * from the item's path when online with no VPN. The offline and VPN branches clear busy and
     * hide the progress bar.
     */
    public final void loadFilter(int filterIndex) {
        if (filterIndex <= 32) {
            if (filterIndex != 0) {
                filterBitmap = loadAssetBitmap(filterItems.get(filterIndex).path);
            } else {
                filterBitmap = null;
                System.gc();
            }
            renderPreview();
        } else {
            String filterFileName = filterItems.get(filterIndex).name;
            File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + getResources().getString(R.string.app_name) + "/.filters/");
            downloadDir.mkdirs();
            File localFile = new File(downloadDir, filterFileName);
            if (localFile.exists()) {
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    filterBitmap = BitmapFactory.decodeFile(localFile.getPath(), opts);
                    renderPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Error On Filter Loading!!", Toast.LENGTH_SHORT).show();
                }
            } else if (AdConfig.isNetworkAvailable(this)) {
                if (!AdConfig.isVpnActive()) {
                    // The URL is read from selectedFilter, so callers pass selectedFilter as
                    // filterIndex.
                    String linkUrl = filterItems.get(selectedFilter).path;
                    String dirPath = downloadDir.getPath();
                    DownloadRequest downloader = PRDownloader.download(linkUrl, dirPath, filterFileName).build();
                    downloader.setOnStartOrResumeListener(new FilterDownloadStart(this));
                    downloader.setOnPauseListener(new FilterDownloadPause(this));
                    downloader.setOnCancelListener(new FilterDownloadCancel(this));
                    downloader.setOnProgressListener(new FilterDownloadProgress(this));
                    // FilterDownloadCallback gets the folder and file name that the download
                    // writes to.
                    downloader.start(new FilterDownloadCallback(this, downloadDir, filterFileName));
                } else {
                    this.busy = false;
                    this.progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.busy = false;
                this.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Scrolls the pack list so the chosen pack stays in view, by the same rules as renderPreview:
     * with last visible 4 and stickerIndex 5 it targets 6. Bundled packs show their grid at once.
     * For other packs, a folder holding both info.json and .zip is parsed and shown; otherwise the
     * download panel appears with the pack name and a thumbnail.
     */
    @Override
    public void onStickerPackSelected(int stickerIndex) {
        if (downloading) {
            Toast.makeText(this, "Please Wait For a Sec!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            if (stickerLayoutManager.findFirstVisibleItemPosition() == stickerIndex) {
                if (stickerIndex == 0) {
                    this.scrollSmoother.setTargetPosition(0);
                } else if (stickerIndex == 1) {
                    this.scrollSmoother.setTargetPosition(0);
                } else {
                    this.scrollSmoother.setTargetPosition(stickerIndex - 1);
                }
            } else if (stickerLayoutManager.findFirstVisibleItemPosition() + 1 == stickerIndex) {
                if (stickerIndex == 0) {
                    this.scrollSmoother.setTargetPosition(0);
                } else if (stickerIndex == 1) {
                    this.scrollSmoother.setTargetPosition(0);
                } else if (stickerIndex == 2) {
                    this.scrollSmoother.setTargetPosition(stickerIndex - 1);
                } else {
                    this.scrollSmoother.setTargetPosition(stickerIndex - 2);
                }
            } else if (stickerLayoutManager.findFirstCompletelyVisibleItemPosition() == stickerIndex) {
                if (stickerIndex == 0) {
                    this.scrollSmoother.setTargetPosition(0);
                } else if (stickerIndex == 1) {
                    this.scrollSmoother.setTargetPosition(0);
                } else {
                    this.scrollSmoother.setTargetPosition(stickerIndex - 1);
                }
            } else if (stickerLayoutManager.findFirstCompletelyVisibleItemPosition() + 1 == stickerIndex) {
                if (stickerIndex == 0) {
                    this.scrollSmoother.setTargetPosition(0);
                } else if (stickerIndex == 1) {
                    this.scrollSmoother.setTargetPosition(0);
                } else if (stickerIndex == 2) {
                    this.scrollSmoother.setTargetPosition(stickerIndex - 1);
                } else {
                    this.scrollSmoother.setTargetPosition(stickerIndex - 2);
                }
            } else if (stickerLayoutManager.findLastVisibleItemPosition() + 1 == stickerIndex) {
                this.scrollSmoother.setTargetPosition(stickerIndex + 1);
            } else if (stickerLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == stickerIndex) {
                this.scrollSmoother.setTargetPosition(stickerIndex + 2);
            } else if (stickerLayoutManager.findLastVisibleItemPosition() == stickerIndex) {
                this.scrollSmoother.setTargetPosition(stickerIndex + 1);
            } else if (stickerLayoutManager.findLastCompletelyVisibleItemPosition() == stickerIndex) {
                this.scrollSmoother.setTargetPosition(stickerIndex + 1);
            }
            try {
                stickerLayoutManager.startSmoothScroll(this.scrollSmoother);
            } catch (Exception e) {
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Null Pointer!", Toast.LENGTH_SHORT).show();
        }
        if (stickerIndex <= AppConstants.stickerPackCount - 1) {
            StickerAdapter.selectedPosition = stickerIndex;
            stickerDownloadLayout.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.VISIBLE);
            stickerAdapter = new StickerAdapter(this, stickerIndex, stickerPacks);
            stickerRecycler.setAdapter(stickerAdapter);
            StickerListAdapter.selectedPosition = stickerIndex;
            stickerListAdapter.notifyDataSetChanged();
        } else {
            stickerIconProgress.setVisibility(View.VISIBLE);
            StickerListAdapter.selectedPosition = stickerIndex;
            stickerListAdapter.notifyDataSetChanged();
            StickerAdapter.selectedPosition = stickerIndex;
            StickerListAdapter.selectedPosition = stickerIndex;
            // Downloaded packs live in stickerDir/<pack name>/ as info.json plus the .zip archive.
            File stickerJson = new File(stickerDir, stickerPacks.get(StickerAdapter.selectedPosition).name + "/info.json");
            File stickerZip = new File(stickerDir, stickerPacks.get(StickerAdapter.selectedPosition).name + "/.zip");
            if (stickerJson.exists() && stickerZip.exists()) {
                // downloading is held during the parse, so sticker taps wait. An empty parse keeps
                // the old list and shows a toast.
                downloading = true;
                stickerDownloadLayout.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                ArrayList<String> parsedList = parseStickerList(stickerJson.getPath());
                if (parsedList.size() >= 1) {
                    stickerPacks.get(stickerIndex).stickers = parsedList;
                    stickerAdapter = new StickerAdapter(this, stickerIndex, stickerPacks);
                    stickerRecycler.setAdapter(stickerAdapter);
                } else {
                    Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_SHORT).show();
                }
                stickerProgressText.setText(getResources().getString(R.string._02));
                downloading = false;
            } else {
                stickerProgressText.setVisibility(View.VISIBLE);
                stickerDownloadLayout.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
                int packIndex = StickerAdapter.selectedPosition;
                stickerInfoText.setText(stickerPacks.get(packIndex).name);
                downloadStickersText.setBackgroundResource(R.drawable.gradientbg1);
                downloadStickersText.setText(getResources().getString(R.string.download));
                // The pack folder is created first, so both the thumbnail and the later download
                // have a place to write.
                new File(stickerDir.getPath(), stickerPacks.get(packIndex).name).mkdir();
                // A thumbnail saved earlier is loaded from disk with a cross-fade. Otherwise Glide
                // fetches iconUrl and StickerPackDownloadCallback is given this file path.
                File stickerThumbFile = new File(stickerDir.getPath() + "/" + stickerPacks.get(packIndex).name + "/a (1).png");
                if (stickerThumbFile.exists()) {
                    RequestBuilder<Drawable> thumbRequest = Glide.with(this).load(stickerThumbFile.getPath());
                    thumbRequest.transition(DrawableTransitionOptions.withCrossFade());
                    thumbRequest.into(stickerIconView);
                    stickerIconProgress.setVisibility(View.GONE);
                } else {
                    RequestBuilder<Bitmap> request = Glide.with(this).asBitmap();
                    request.load(stickerPacks.get(packIndex).iconUrl);
                    request.listener(new StickerPackDownloadCallback(this, stickerThumbFile));
                    request.into(stickerIconView);
                }
            }
        }
    }

    /**
     * Follows the same scheme as loadFilter, with 44 as the last bundled index and .leaks as the
     * download folder.
     */
    public final void loadLeak(int leakIndex) {
        if (leakIndex <= 44) {
            if (leakIndex != 0) {
                leakBitmap = loadAssetBitmap(leakItems.get(leakIndex).path);
            } else {
                leakBitmap = null;
                System.gc();
            }
            renderPreview();
        } else {
            String leakFileName = leakItems.get(leakIndex).name;
            File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/" + getResources().getString(R.string.app_name) + "/.leaks/");
            downloadDir.mkdirs();
            File localFile = new File(downloadDir, leakFileName);
            if (localFile.exists()) {
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    leakBitmap = BitmapFactory.decodeFile(localFile.getPath(), opts);
                    renderPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Error On Effect Loading!!", Toast.LENGTH_SHORT).show();
                }
            } else if (AdConfig.isNetworkAvailable(this)) {
                if (!AdConfig.isVpnActive()) {
                    // The URL is read from selectedLeak. onLeakSelected sets it before calling,
                    // and the Back and close paths pass it as the argument.
                    String linkUrl = leakItems.get(selectedLeak).path;
                    String dirPath = downloadDir.getPath();
                    DownloadRequest downloader = PRDownloader.download(linkUrl, dirPath, leakFileName).build();
                    downloader.setOnStartOrResumeListener(new LeakDownloadStart(this));
                    downloader.setOnPauseListener(new LeakDownloadPause(this));
                    downloader.setOnCancelListener(new LeakDownloadCancel(this));
                    downloader.setOnProgressListener(new LeakDownloadProgress(this));
                    downloader.start(new LeakDownloadCallback(this, downloadDir, leakFileName));
                } else {
                    this.busy = false;
                    this.progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
                }
            } else {
                this.busy = false;
                this.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resets mainFrame to fill its parent. Once mainImageView has been laid out, it fixes
     * mainFrame and stickerContainer to the image view's exact size, so the stickers cover the
     * image and captureView gets pixel sizes.
     */
    public final void layoutPreviewFrame() {
        mainFrame.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ViewTreeObserver viewTreeObserver = mainImageView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it runs once per call;
                    // onActivityResult calls this method again after a new photo loads.
                    FPE_ProPhotoEditing.this.mainImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int imgHeight = FPE_ProPhotoEditing.this.mainImageView.getHeight();
                    int imgWidth = FPE_ProPhotoEditing.this.mainImageView.getWidth();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imgWidth, imgHeight, Gravity.CENTER);
                    RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                    FPE_ProPhotoEditing.this.mainFrame.setLayoutParams(frameParams);
                    FPE_ProPhotoEditing.this.stickerContainer.setLayoutParams(params);
                }
            });
        }
    }

    /**
     * Refreshes the filter list if a remote filter fetch succeeded.
     */
    @Override
    public void onFiltersLoaded(boolean loaded) {
        if (loaded) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes every editor button to onClick and installs the filter-strength and text-alpha
     * listeners.
     */
    public final void bindClickListeners() {
        cropButton.setOnClickListener(this);
        beautifyButton.setOnClickListener(this);
        changeImageButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
        lightFxButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        effectInfoButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        blendButton.setOnClickListener(this);
        contrastLayout.setOnClickListener(this);
        exposureLayout.setOnClickListener(this);
        highlightLayout.setOnClickListener(this);
        shadowLayout.setOnClickListener(this);
        sharpenLayout.setOnClickListener(this);
        temperatureLayout.setOnClickListener(this);
        vignetteLayout.setOnClickListener(this);
        filterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignored while busy, so moving the bar during a selection change does not render
                // early.
                if (!busy) {
                    filterStrength = progress / 10.0F;
                    skipScroll = true;
                    renderPreview();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        closeStickerButton.setOnClickListener(this);
        stickerCountText.setOnClickListener(this);
        beautyResetText.setOnClickListener(this);
        filterResetText.setOnClickListener(this);
        lightFxResetText.setOnClickListener(this);
        exposureResetText.setOnClickListener(this);
        contrastResetText.setOnClickListener(this);
        sharpnessResetText.setOnClickListener(this);
        temperatureResetText.setOnClickListener(this);
        highlightResetText.setOnClickListener(this);
        shadowResetText.setOnClickListener(this);
        vignetteResetText.setOnClickListener(this);
        editInfoLayout.setOnClickListener(this);
        closeEffectInfoButton.setOnClickListener(this);
        closeFilterButton.setOnClickListener(this);
        doneFilterButton.setOnClickListener(this);
        closeAdjustButton.setOnClickListener(this);
        doneAdjustButton.setOnClickListener(this);
        closeLightLeaksButton.setOnClickListener(this);
        doneLightLeaksButton.setOnClickListener(this);
        clearColorFilterButton.setOnClickListener(this);
        downloadStickersText.setOnClickListener(this);
        unlockLayout.setOnClickListener(this);
        textEditorTab.setOnClickListener(this);
        textBackgroundTab.setOnClickListener(this);
        clearTextColorButton.setOnClickListener(this);
        closeTextEditingButton.setOnClickListener(this);
        textAlphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                View view = activeTextView;
                if (view != null && (view instanceof TextStickerView)) {
                    // The alpha goes to the text or to its background, according to textColorMode.
                    if (textColorMode) {
                        ((TextStickerView) view).setTextAlpha(progress);
                    } else {
                        ((TextStickerView) view).setBgAlpha(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        noneLL.setOnClickListener(this);
        foodLL.setOnClickListener(this);
        landscapeLL.setOnClickListener(this);
        portraitLL.setOnClickListener(this);
        autoLL.setOnClickListener(this);
        closeBeautifyButton.setOnClickListener(this);
        doneBeautifyButton.setOnClickListener(this);
    }

    /**
     * Binds the views of activity_photo_editing2 into fields. It must run after setContentView and
     * before anything that reads those fields.
     */
    public final void bindViews() {
        (this.adLayout = (RelativeLayout) findViewById(R.id.AdRL)).setVisibility(View.GONE);
        dialogText = (TextView) findViewById(R.id.dialogText);
        mainFooter = (LinearLayout) findViewById(R.id.mainfooter);
        mainHeader = (LinearLayout) findViewById(R.id.mainheader);
        unlockLayout = (LinearLayout) findViewById(R.id.unlocktouseLL);
        progressLayout = (LinearLayout) findViewById(R.id.progreebarLL);
        (progressBar = (ProgressBar) findViewById(R.id.progressBar)).setVisibility(View.VISIBLE);
        // For the first second the progress bar is shown and busy is set, so filter and effect
        // taps are ignored while the screen settles.
        try {
            busy = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FPE_ProPhotoEditing.this.progressBar.setVisibility(View.GONE);
                    FPE_ProPhotoEditing.this.busy = false;
                }
            }, 1000L);
        } catch (Exception ignored) {
        }
        closeFilterButton = (ImageView) findViewById(R.id.closefilter);
        doneFilterButton = (ImageView) findViewById(R.id.donefilter);
        doneAdjustButton = (ImageView) findViewById(R.id.doneadjust);
        closeAdjustButton = (ImageView) findViewById(R.id.closeadjust);
        adjustTitleText = (TextView) findViewById(R.id.adjustTextviewTitle);
        doneLightLeaksButton = (ImageView) findViewById(R.id.donelightleaks);
        closeLightLeaksButton = (ImageView) findViewById(R.id.closelightleaks);
        downloadStickersText = (TextView) findViewById(R.id.downloadstickers);
        stickerIconProgress = (ProgressBar) findViewById(R.id.stickerpackiconProgressbar);
        stickerIconView = (ImageView) findViewById(R.id.stickerpackiconIV);
        stickerInfoText = (TextView) findViewById(R.id.stickerinfoTextv);
        stickerProgressText = (TextView) findViewById(R.id.stickerProgressTextv);
        (stickerDownloadLayout = (LinearLayout) findViewById(R.id.downloadstickersLL)).setVisibility(View.GONE);
        this.clearColorFilterButton = (ImageView) findViewById(R.id.clearColorFilter);
        (this.stickerRecycler = (RecyclerView) findViewById(R.id.stickerRecyclerview)).setVisibility(View.VISIBLE);
        adjustLayout = (LinearLayout) findViewById(R.id.adjustlayout);
        filterLayout = (LinearLayout) findViewById(R.id.filterlayout);
        stickerLayout = (LinearLayout) findViewById(R.id.stickerlayout);
        textLayout = (LinearLayout) findViewById(R.id.textlayout);
        lightFxLayout = (LinearLayout) findViewById(R.id.lightfxlayout);
        titleText = (TextView) findViewById(R.id.title_Textview);
        cropButton = (ImageView) findViewById(R.id.Op_crop);
        beautifyButton = (LinearLayout) findViewById(R.id.Op_beautify);
        changeImageButton = (LinearLayout) findViewById(R.id.Op_changeimage);
        addImageButton = (LinearLayout) findViewById(R.id.Op_addimage);
        filterButton = (LinearLayout) findViewById(R.id.Op_filter);
        adjustButton = (LinearLayout) findViewById(R.id.Op_adjust);
        lightFxButton = (LinearLayout) findViewById(R.id.Op_lightfx);
        stickerButton = (LinearLayout) findViewById(R.id.Op_sticker);
        textButton = (LinearLayout) findViewById(R.id.Op_text);
        backButton = (ImageView) findViewById(R.id.backedit);
        saveButton = (TextView) findViewById(R.id.saveImage);
        effectInfoButton = (TextView) findViewById(R.id.effectinfo);
        filterRecycler = (RecyclerView) findViewById(R.id.filterRecyclerview);
        rotateButton = (ImageView) findViewById(R.id.rotateLeaks);
        flipHorizontalButton = (ImageView) findViewById(R.id.fliphorizontal);
        flipVerticalButton = (ImageView) findViewById(R.id.flipvertical);
        blendButton = (ImageView) findViewById(R.id.blendertype);
        leakRecycler = (RecyclerView) findViewById(R.id.leaksRecyclerview);
        filterSeekBar = (SeekBar) findViewById(R.id.filterSeekbar);
        backImageView = (ImageView) findViewById(R.id.backImageview);
        mainImageView = (GPUImageView) findViewById(R.id.mainImageview);
        sliderSeekBar = (SeekBar) findViewById(R.id.sbslider);
        sliderValueText = (TextView) findViewById(R.id.tvslider);
        sliderContainer = (RelativeLayout) findViewById(R.id.rlslider);
        contrastIcon = (ImageView) findViewById(R.id.ivchangecontrast);
        exposureIcon = (ImageView) findViewById(R.id.ivchangeexposure);
        highlightIcon = (ImageView) findViewById(R.id.ivchangehighlight);
        shadowIcon = (ImageView) findViewById(R.id.ivchangeshadow);
        sharpenIcon = (ImageView) findViewById(R.id.ivchangesharpen);
        temperatureIcon = (ImageView) findViewById(R.id.ivchangetemperature);
        vignetteIcon = (ImageView) findViewById(R.id.ivchangevignette);
        contrastLayout = (LinearLayout) findViewById(R.id.ivchangecontrastLL);
        exposureLayout = (LinearLayout) findViewById(R.id.ivchangeexposureLL);
        highlightLayout = (LinearLayout) findViewById(R.id.ivchangehighlightLL);
        shadowLayout = (LinearLayout) findViewById(R.id.iveditshadowLL);
        sharpenLayout = (LinearLayout) findViewById(R.id.ivchangesharpenLL);
        temperatureLayout = (LinearLayout) findViewById(R.id.ivchangetemperatureLL);
        vignetteLayout = (LinearLayout) findViewById(R.id.ivchangevignetteLL);
        contrastLabel = (TextView) findViewById(R.id.ivchangecontrastTV);
        exposureLabel = (TextView) findViewById(R.id.ivchangeexposureTV);
        highlightLabel = (TextView) findViewById(R.id.ivchangehighlightTV);
        shadowLabel = (TextView) findViewById(R.id.iveditshadowTV);
        sharpenLabel = (TextView) findViewById(R.id.ivchangesharpenTV);
        temperatureLabel = (TextView) findViewById(R.id.ivchangetemperatureTV);
        vignetteLabel = (TextView) findViewById(R.id.ivchangevignetteTV);
        TextView countText = this.stickerCountText = (TextView) findViewById(R.id.stickerscount);
        // Premium users do not see the sticker counter.
        if (AdConfig.isPremium) {
            countText.setVisibility(View.INVISIBLE);
        }
        this.stickerListRecycler = (RecyclerView) findViewById(R.id.stickerListRecyclerview);
        this.closeStickerButton = (ImageView) findViewById(R.id.closesticker);
        stickerContainer = (FrameLayout) findViewById(R.id.RL_stickerview);
        stickerPanel = (RelativeLayout) findViewById(R.id.stickerLL);
        hueLayout = (LinearLayout) findViewById(R.id.hueLL);
        mainFrame = (FrameLayout) findViewById(R.id.mainFramLayout);
        stickerHueBar = (SeekBar) findViewById(R.id.stickerHueBar);
        stickerAlphaBar = (SeekBar) findViewById(R.id.stickerAlphaBar);
        stickerEditLayout = (RelativeLayout) findViewById(R.id.edistickers);
        (this.closeStickerAdjustButton = (ImageView) findViewById(R.id.closesickeradjust)).setOnClickListener(this);
        (this.addMoreStickersButton = (ImageView) findViewById(R.id.addmorestickers)).setOnClickListener(this);
        this.beautyInfoLayout = (LinearLayout) findViewById(R.id.beautyinfoLL);
        this.beautyValueText = (TextView) findViewById(R.id.infobeautyNO);
        this.filterNameText = (TextView) findViewById(R.id.infofilterNO);
        this.lightFxNameText = (TextView) findViewById(R.id.infolightfxNO);
        this.exposureValueText = (TextView) findViewById(R.id.infoexposerNO);
        this.contrastValueText = (TextView) findViewById(R.id.infocontrastNO);
        this.sharpnessValueText = (TextView) findViewById(R.id.infosharpnessNO);
        this.temperatureValueText = (TextView) findViewById(R.id.infotempNO);
        this.highlightValueText = (TextView) findViewById(R.id.infohighNO);
        this.shadowValueText = (TextView) findViewById(R.id.infoshadowNO);
        this.vignetteValueText = (TextView) findViewById(R.id.infovignetteNO);
        this.beautyResetText = (TextView) findViewById(R.id.infobeautyReset);
        this.filterResetText = (TextView) findViewById(R.id.infofilterReset);
        this.lightFxResetText = (TextView) findViewById(R.id.infoflightfxReset);
        this.exposureResetText = (TextView) findViewById(R.id.infoexposerReset);
        this.contrastResetText = (TextView) findViewById(R.id.infocontrastReset);
        this.sharpnessResetText = (TextView) findViewById(R.id.infosharpnessReset);
        this.temperatureResetText = (TextView) findViewById(R.id.infotempReset);
        this.highlightResetText = (TextView) findViewById(R.id.infohighReset);
        this.shadowResetText = (TextView) findViewById(R.id.infoshadowReset);
        this.vignetteResetText = (TextView) findViewById(R.id.infovignetteReset);
        editInfoLayout = (LinearLayout) findViewById(R.id.editinfoLinearlayout);
        closeEffectInfoButton = (ImageView) findViewById(R.id.closeeffectinfo);
        flipRealPicText = (TextView) findViewById(R.id.flipRealpic);
        this.textEditingLayout = (RelativeLayout) findViewById(R.id.texteditingRL);
        this.textEditorTab = (TextView) findViewById(R.id.texteditorTV);
        this.textBackgroundTab = (TextView) findViewById(R.id.textBGeditorTV);
        this.textAlphaBar = (SeekBar) findViewById(R.id.textartAlphaBar);
        this.clearTextColorButton = (ImageView) findViewById(R.id.cleartextColorFilter);
        this.closeTextEditingButton = (ImageView) findViewById(R.id.closetextediting);
        this.beautifyLayout = (LinearLayout) findViewById(R.id.beaytifyLL);
        this.noneLL = (LinearLayout) findViewById(R.id.OP_none);
        this.foodLL = (LinearLayout) findViewById(R.id.OP_food);
        this.landscapeLL = (LinearLayout) findViewById(R.id.OP_landscape);
        this.portraitLL = (LinearLayout) findViewById(R.id.OP_portrait);
        this.autoLL = (LinearLayout) findViewById(R.id.OP_auto);
        this.closeBeautifyButton = (ImageView) findViewById(R.id.closebeautify);
        this.doneBeautifyButton = (ImageView) findViewById(R.id.donebeautify);
    }

    /**
     * Takes the photo from AppConstants.pickedBitmap and finishes the screen when it is missing. A
     * photo wider than the screen is scaled to screenWidth with its aspect kept, so 2160×1440 on a
     * 1080 px screen becomes 1080×720. The shared slot is then cleared, the photo is set on
     * mainImageView, and the unfiltered copy is loaded into backImageView.
     */
    public final void loadEditedImage() {
        try {
            Bitmap picked = AppConstants.pickedBitmap;
            if (picked != null) {
                this.originalBitmap = picked;
            } else {
                Toast.makeText(this, "Can Not Handle This Image. There is Something Wrong !", Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (OutOfMemoryError e) {
            Toast.makeText(this, "Your Device Has Low Memory Please Clear The Catch Data !!", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        try {
            Bitmap bitmap = this.originalBitmap;
            if (bitmap == null) {
                Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            int width = bitmap.getWidth();
            int maxWidth = this.screenWidth;
            if (width > maxWidth) {
                Bitmap source = this.originalBitmap;
                AppConstants.pickedBitmap = this.originalBitmap = ImageFileUtils.scaleBitmap(source, maxWidth, source.getHeight() * maxWidth / this.originalBitmap.getWidth());
            }
        } catch (Exception e) {
            Toast.makeText(this, "Something Went Wrong Sorry!!", Toast.LENGTH_LONG).show();
            finish();
        }
        // The slot is cleared once this screen holds the photo, so a later pick cannot be mistaken
        // for it.
        AppConstants.pickedBitmap = null;
        System.gc();
        if (this.originalBitmap == null || this.mainImageView == null) {
            Toast.makeText(this, "Can't Handle This Image !!", Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            // The ratio is width over height, so 1080×720 gives 1.5.
            this.mainImageView.setRatio((float) this.originalBitmap.getWidth() / this.originalBitmap.getHeight());
            this.mainImageView.setImage(this.originalBitmap);
        } catch (NullPointerException e) {
            Toast.makeText(this, "Can Not Handle This Image !!", Toast.LENGTH_SHORT).show();
            finish();
        }
        // backImageView keeps an unfiltered copy, seen while the before/after label is held.
        Glide.with(this).load(this.originalBitmap).into(backImageView);
    }

    /**
     * Downloads the selected pack's archive into stickerDir/<pack name>/.zip and shows an integer
     * percentage, then extracts it through unzipSticker. A failure at either stage clears
     * downloading, shows a toast and resets the progress text. The caller has already set
     * downloading.
     */
    public final void downloadStickerPack() {
        String address = stickerPacks.get(StickerAdapter.selectedPosition).downloadUrl;
        String path = stickerDir.getPath() + "/" + stickerPacks.get(StickerAdapter.selectedPosition).name;
        DownloadRequest downloaderZip = PRDownloader.download(address, path, ".zip").build();
        downloaderZip.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        });
        downloaderZip.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        });
        downloaderZip.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
        downloaderZip.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                FPE_ProPhotoEditing activity = FPE_ProPhotoEditing.this;
                // Integer percentage: currentBytes of 300 and totalBytes of 1200 give 25.
                activity.stickerProgressText.setText(activity.getString(R.string._0,
                        Integer.valueOf((int) (progress.currentBytes * 100L / progress.totalBytes)), "%"));
            }
        });
        downloaderZip.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    // The pack is looked up again by StickerAdapter.selectedPosition when the
                    // download completes, so the selection must not move in the meantime.
                    // onStickerPackSelected and addStickerView refuse while downloading is set.
                    File zip = new File(FPE_ProPhotoEditing.this.stickerDir, FPE_ProPhotoEditing.stickerPacks.get(StickerAdapter.selectedPosition).name + "/.zip");
                    File outFile = new File(FPE_ProPhotoEditing.this.stickerDir, FPE_ProPhotoEditing.stickerPacks.get(StickerAdapter.selectedPosition).name);
                    FPE_ProPhotoEditing.this.unzipSticker(zip, outFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    FPE_ProPhotoEditing activity = FPE_ProPhotoEditing.this;
                    activity.downloading = false;
                    Toast.makeText(activity, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    activity.stickerProgressText.setText(activity.getResources().getString(R.string._02));
                }
            }

            @Override
            public void onError(Error error) {
                FPE_ProPhotoEditing activity = FPE_ProPhotoEditing.this;
                activity.downloading = false;
                Toast.makeText(activity, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
                activity.stickerProgressText.setText(activity.getResources().getString(R.string._02));
            }
        });
    }

    /**
     * Clears the highlight on all five beauty tabs, then marks the given one.
     */
    public final void selectTab(View activeTab) {
        noneLL.setBackgroundResource(0);
        autoLL.setBackgroundResource(0);
        foodLL.setBackgroundResource(0);
        landscapeLL.setBackgroundResource(0);
        portraitLL.setBackgroundResource(0);
        activeTab.setBackgroundResource(R.drawable.gradientbg1);
    }

    public final void noOpPanelHook() {
    }

    @Override
    public void onFontsLoaded(boolean selected) {
    }

    @Override
    public void onPageChanged(int index) {
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    /**
     * Saves the edit in three steps. onPreExecute, on the UI thread, renders the filtered photo
     * into backImageView and blocks touch. doInBackground captures mainFrame and writes a PNG.
     * onPostExecute restores the views and moves on.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageTask extends AsyncTask<String, String, Boolean> {
        /**
         * Result flag read by onPostExecute; true means the save failed.
         */
        public boolean failed = true;

        public SaveImageTask() {
        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                FPE_ProPhotoEditing activity = FPE_ProPhotoEditing.this;
                // mainFrame is captured at its layout-param size, together with the stickers
                // inside it.
                activity.savedBitmap = FPE_ProPhotoEditing.captureView(activity.mainFrame);
                // The name has the form Saved_<milliseconds>.png, so saves made at different times
                // get different names.
                String imageName = "Saved_" + System.currentTimeMillis() + ".png";
                try {
                    File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                            + FPE_ProPhotoEditing.this.getResources().getString(R.string.app_name));
                    // The app folder is created under external storage when missing; failing to
                    // create it counts as a failed save.
                    if (!dir.exists() && !dir.mkdirs()) {
                        failed = true;
                    } else {
                        // The path is also kept in AppConstants.savedImagePath for the next
                        // screen.
                        AppConstants.savedImagePath = dir.getPath() + File.separator + imageName;
                        File file = new File(AppConstants.savedImagePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            FPE_ProPhotoEditing.this.savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.flush();
                        }
                        // The scan is requested twice: once directly here and once through
                        // scanMediaFile, both with ACTION_MEDIA_SCANNER_SCAN_FILE.
                        FPE_ProPhotoEditing.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        FPE_ProPhotoEditing.scanMediaFile(FPE_ProPhotoEditing.this, AppConstants.savedImagePath);
                        failed = false;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    failed = true;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                failed = true;
            }
            // Returns the failure flag, so true means the save failed.
            return failed;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Whether or not the save worked, it shows the GPU view again, puts the original photo
            // back in backImageView and lifts the touch block.
            FPE_ProPhotoEditing.this.mainImageView.setVisibility(View.VISIBLE);
            FPE_ProPhotoEditing.this.flipRealPicText.setVisibility(View.VISIBLE);
            Glide.with(FPE_ProPhotoEditing.this).load(FPE_ProPhotoEditing.this.originalBitmap).into(FPE_ProPhotoEditing.this.backImageView);
            FPE_ProPhotoEditing.this.savedBitmap = null;
            System.gc();
            FPE_ProPhotoEditing.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // On success the save screen opens through navigateWithAd, which may show an
            // interstitial first.
            if (!failed) {
                FPE_ProPhotoEditing.navigateWithAd(FPE_ProPhotoEditing.this, FPE_SaveActivity.class);
            } else {
                Toast.makeText(FPE_ProPhotoEditing.this, "Fail To Save Image!!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            FPE_ProPhotoEditing.this.clearSelections();
            FPE_ProPhotoEditing.this.flipRealPicText.setVisibility(View.GONE);
            FPE_ProPhotoEditing.this.filterSeekBar.setVisibility(View.INVISIBLE);
            GPUImage gpuImage = FPE_ProPhotoEditing.this.mainImageView.getGPUImage();
            // render the current filter chain off-screen to get the filtered bitmap
            Bitmap bitmap = gpuImage.getBitmapWithFilterApplied();
            // The GPU view is hidden and backImageView shows the filtered bitmap while the capture
            // runs.
            FPE_ProPhotoEditing.this.mainImageView.setVisibility(View.GONE);
            FPE_ProPhotoEditing activity = FPE_ProPhotoEditing.this;
            activity.dialogText.setText(activity.getResources().getString(R.string.saving_image));
            FPE_ProPhotoEditing.this.progressLayout.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE is set here and cleared in onPostExecute. The two calls must stay
            // paired, or the window keeps the flag after the save finishes.
            FPE_ProPhotoEditing.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            try {
                FPE_ProPhotoEditing.this.backImageView.setImageBitmap(bitmap);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onProgressUpdate(String... values) {
        }
    }
}
