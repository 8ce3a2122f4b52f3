/*
 * Runs the screen for editing a text sticker. The user types into an auto-fit field and styles it
 * with a font, a text color and opacity, a shadow color and radius, and a pattern or color
 * background. OK returns those settings to the caller as intent extras. onCreate wires the views,
 * listeners and color and pattern lists, and builds the font list from bundled assets plus
 * unpacked downloaded packs. It then posts a runnable that restores settings from the starting
 * intent's extras, under the same keys that buildResultBundle writes. The static
 * FontAdapter.selectedPosition is shared with the font adapter: it is restored from extras,
 * written on each successful font change and reset to 0 in onDestroy.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.shared.home.ads.AdConfig;
import callback.PositionCallback;
import app.image.util.common.ImageFileUtils;
import photo.editor.app.core.util.AppConstants;
import font.download.FontPreferences;
import font.download.callback.DownloadStateListener;
import font.download.model.FontItem;
import font.download.model.KeyValuePair;
import photo.editor.app.core.download.unzip.FileCopier;
import text.sticker.TextColorPickerListener;
import text.sticker.ShadowColorPickerListener;
import text.sticker.BackgroundColorPickerListener;
import text.sticker.StoreClickListener;
import text.sticker.TextListener;
import text.sticker.TextWatcherAdapter;
import text.sticker.adapter.ColorAdapter;
import text.sticker.adapter.ColorGridAdapter;
import text.sticker.adapter.ColorSwatchAdapter;
import text.sticker.adapter.FontAdapter;
import text.sticker.adapter.PatternAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData.ResourceDownload;

public class TextActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        DownloadStateListener, PositionCallback, TextListener {
    /**
     * Each entry's key is a font path, relative to assets for bundled fonts and absolute for
     * downloaded ones. Its value is "Default" or the pack folder name. The field is static, and
     * loadFontList points it at a new list on each call.
     */
    public static ArrayList<KeyValuePair> fontItems;
    public static ArrayList<FontItem> resourceItems = new ArrayList<FontItem>();

    public InputMethodManager inputMethodManager;
    public Bundle bundle;

    public ImageView backButton;
    public AutoFitEditText editText;
    public ImageView backgroundButton;
    public ImageView backgroundImage;
    public ImageView okButton;
    public ImageView shadowButton;
    public TextView hintText;
    public ImageView textColorButton;
    public ImageView keyboardButton;
    public ImageView fontStyleButton;
    public ImageView fontStoreButton;
    public TextView titleText;
    public RecyclerView fontRecyclerView;
    public LinearLayout fontLayout;
    public RelativeLayout colorLayout;
    public RelativeLayout bottomLayout;
    public LinearLayout backgroundLayout;
    public RelativeLayout shadowLayout;
    public SeekBar textAlphaSeekBar;
    public SeekBar shadowSeekBar;
    public SeekBar backgroundAlphaSeekBar;
    /**
     * Filled from the androidcolors array in onCreate, and every color picker position indexes
     * into it; it stays null if that load throws.
     */
    public int[] colors;
    /**
     * Hex form of textColor from Integer.toHexString, set by applyColor with target 1.
     */
    public String textColorHex = "";

    public TextView newFontsText;

    public FileCopier fileCopier = new FileCopier();
    /**
     * Last panel tab clicked. The keyboard layout listener clicks it again when the keyboard
     * closes, so it starts as the font tab in onCreate.
     */
    public View selectedTab;

    public FontPreferences fontPreferences;

    /**
     * Folder of downloaded font packs, one subfolder per pack; it must be set before loadFontList
     * lists it.
     */
    public File fontsDir;

    /**
     * Font position last handled by onFontSelected. A repeat of the same position is reset to -1
     * there to force a reload.
     */
    public int selectedFontIndex = 0;
    /**
     * True from a keyboard request until the layout listener sees the keyboard open; while true, a
     * closed keyboard does not reopen the selected tab's panel.
     */
    public boolean keyboardRequested = true;

    /**
     * Path of the current font, used both to load the typeface and as the fontName result extra.
     */
    public String fontName = "";

    public FontAdapter fontAdapter;
    public String text = "";
    /**
     * These defaults match the fallbacks used when restoring from extras, so a missing key gives
     * the same value as a fresh screen.
     */
    public int textColor = Color.parseColor("#4149b6");
    public int shadowColor = Color.parseColor("#7641b6");
    public int shadowProgress = 5;
    public int textAlpha = 100;
    /**
     * Written by every seek bar change, whichever bar fired; it is read only once in onCreate to
     * seed the text alpha bar.
     */
    public int lastProgress = 100;
    /**
     * 0 means no background color; the restore code shows a color only when this is non-zero.
     */
    public int backgroundColor = 0;
    public String shadowColorHex = "";
    /**
     * Resource name of the chosen pattern, such as "ptn12", or "0" for none; the restore code
     * turns the name back into a drawable id.
     */
    public String backgroundDrawable = "0";

    /**
     * Background opacity on a 0 to 255 scale, matching the division by 255 in onProgressChanged.
     */
    public int backgroundAlpha = 125;

    /**
     * Entry i is ptn i for every index from 0 to 80, which onPatternSelected relies on when it
     * names the pattern "ptn" + position.
     */
    public int[] patterns = { R.drawable.ptn0, R.drawable.ptn1,
            R.drawable.ptn2, R.drawable.ptn3,
            R.drawable.ptn4, R.drawable.ptn5, R.drawable.ptn6,
            R.drawable.ptn7, R.drawable.ptn8, R.drawable.ptn9,
            R.drawable.ptn10, R.drawable.ptn11, R.drawable.ptn12,
            R.drawable.ptn13, R.drawable.ptn14, R.drawable.ptn15,
            R.drawable.ptn16, R.drawable.ptn17, R.drawable.ptn18,
            R.drawable.ptn19, R.drawable.ptn20, R.drawable.ptn21,
            R.drawable.ptn22, R.drawable.ptn23, R.drawable.ptn24,
            R.drawable.ptn25, R.drawable.ptn26, R.drawable.ptn27,
            R.drawable.ptn28, R.drawable.ptn29, R.drawable.ptn30,
            R.drawable.ptn31, R.drawable.ptn32, R.drawable.ptn33,
            R.drawable.ptn34, R.drawable.ptn35, R.drawable.ptn36,
            R.drawable.ptn37, R.drawable.ptn38, R.drawable.ptn39,
            R.drawable.ptn40, R.drawable.ptn41, R.drawable.ptn42,
            R.drawable.ptn43, R.drawable.ptn44, R.drawable.ptn45,
            R.drawable.ptn46, R.drawable.ptn47, R.drawable.ptn48,
            R.drawable.ptn49, R.drawable.ptn50, R.drawable.ptn51,
            R.drawable.ptn52, R.drawable.ptn53, R.drawable.ptn54,
            R.drawable.ptn55, R.drawable.ptn56, R.drawable.ptn57,
            R.drawable.ptn58, R.drawable.ptn59, R.drawable.ptn60,
            R.drawable.ptn61, R.drawable.ptn62, R.drawable.ptn63,
            R.drawable.ptn64, R.drawable.ptn65, R.drawable.ptn66,
            R.drawable.ptn67, R.drawable.ptn68, R.drawable.ptn69,
            R.drawable.ptn70, R.drawable.ptn71, R.drawable.ptn72,
            R.drawable.ptn73, R.drawable.ptn74, R.drawable.ptn75,
            R.drawable.ptn76, R.drawable.ptn77, R.drawable.ptn78,
            R.drawable.ptn79, R.drawable.ptn80 };

    /**
     * Takes the color at this list position and routes it through applyColor as the shadow target.
     */
    @Override
    public void onShadowColorSelected(int position) {
        applyColor(colors[position], 2);
    }

    /**
     * Saves the pattern by name and clears backgroundColor, so the result reports only the
     * pattern. The tile bitmap matches the edit field's current size, so a 600x200 field gets a
     * 600x200 bitmap.
     */
    @Override
    public void onPatternSelected(int position) {
        this.backgroundImage.setVisibility(View.VISIBLE);
        // Position 7 gives "ptn7", which matches patterns[7] and is resolved by name in the
        // restore code.
        String patternName = "ptn" + String.valueOf(position);
        int patternRes = this.patterns[position];
        this.backgroundDrawable = patternName;
        this.backgroundColor = 0;

        this.backgroundImage.setImageBitmap(this.createTiledBitmap(this, patternRes, this.editText.getWidth(), this.editText.getHeight()));
    }

    /**
     * Takes the color at this list position and routes it through applyColor as the text target.
     */
    @Override
    public void onTextColorSelected(int position) {
        applyColor(colors[position], 1);
    }

    /**
     * Switches from pattern to solid color: the pattern name goes back to "0" and the bitmap is
     * removed, so the view's background color shows.
     */
    @Override
    public void onBackgroundColorSelected(int position) {
        this.backgroundDrawable = "0";
        this.backgroundColor = colors[position];
        this.backgroundImage.setImageBitmap(null);
        this.backgroundImage.setBackgroundColor(this.backgroundColor);
        this.backgroundImage.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds fontItems with bundled asset fonts first and downloaded pack fonts after. It then
     * installs a fresh adapter and makes entry 0 the current font. Asset entries must stay at the
     * front because onFontSelected loads low positions from assets.
     */
    public final void loadFontList() {
        // Clearing empties the old list in place for anything still holding it, before the static
        // field points at a new list.
        if (fontItems != null && fontItems.size() > 0) {
            fontItems.clear();
        }
        fontItems = new ArrayList<KeyValuePair>();
        ArrayList<String> assetPaths = new ArrayList<String>();
        try {
            // If listing fails, a toast shows and no bundled fonts are added, but pack fonts are
            // still read below.
            String[] assetFonts = this.getAssets().list("fonts");
            if (assetFonts != null) {
                for (String assetFont : assetFonts) {
                    assetPaths.add("fonts" + File.separator + assetFont);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(TextActivity.this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }

        for (int i = 0; i < assetPaths.size(); ++i) {
            fontItems.add(new KeyValuePair(assetPaths.get(i), "Default"));
        }
        // File.list returns null when the folder is missing or unreadable, which skips all packs.
        // A pack is used only when its folder holds both a .zip file and info.json.
        String[] packNames = this.fontsDir.list();
        if (packNames != null && packNames.length >= 1) {
            for (int i = 0; i < packNames.length; ++i) {
                File zipFile = new File(this.fontsDir, packNames[i] + "/.zip");
                File infoFile = new File(this.fontsDir, packNames[i] + "/info.json");
                if (zipFile.exists() && infoFile.exists()) {
                    String infoPath = infoFile.getPath();
                    String packName = packNames[i];
                    // info.json must hold a JSON array of font file names. For example, ["a.ttf"]
                    // in pack "neon" adds fontsDir/neon/a.ttf with the value "neon".
                    String infoJson = ImageFileUtils.readFile(infoPath);

                    JSONArray fontFiles;
                    try {
                        fontFiles = new JSONArray(infoJson);
                        // An empty array adds nothing, and text that is not valid JSON is skipped
                        // after printing the stack trace.
                        if (fontFiles.length() != 0) {
                            for (int j = 0; j < fontFiles.length(); ++j) {
                                fontItems.add(new KeyValuePair(this.fontsDir.getPath() + "/" + packName + "/" + fontFiles.get(j).toString(), packName));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        this.fontRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.fontRecyclerView.setLayoutManager(layoutManager);
        // Needs at least one entry, and entry 0 must be an asset path because it is loaded with
        // createFromAsset; this also resets fontName to that first font.
        this.editText.setTypeface(Typeface.createFromAsset(this.getAssets(), fontItems.get(0).key));
        this.fontAdapter = new FontAdapter(this, fontItems);
        this.fontRecyclerView.setAdapter(this.fontAdapter);
        this.fontName = fontItems.get(0).key;
    }

    /**
     * Reuses the bundle taken from the starting intent when there was one, so extras the caller
     * passed in go back along with the edited values. Alphas and shadow radius are read live from
     * the seek bars, not from the fields. Keys match those read by the onCreate restore runnable,
     * so passing a result back as the starting extras restores the same settings.
     */
    public final Bundle buildResultBundle() {
        if (this.bundle == null) {
            this.bundle = new Bundle();
        }

        // Trims first, then turns newlines into spaces: "  hi\nthere \n" becomes "hi there".
        String trimmedText = this.editText.getText().toString().trim().replace("\n", " ");
        this.text = trimmedText;
        this.bundle.putString("text", trimmedText);
        this.bundle.putString("fontName", this.fontName);
        this.bundle.putInt("tColor", this.textColor);
        this.bundle.putInt("tAlpha", this.textAlphaSeekBar.getProgress());
        this.bundle.putInt("shadowColor", this.shadowColor);
        this.bundle.putInt("shadowProg", this.shadowSeekBar.getProgress());
        this.bundle.putString("bgDrawable", this.backgroundDrawable);
        this.bundle.putInt("bgColor", this.backgroundColor);
        this.bundle.putInt("bgAlpha", this.backgroundAlphaSeekBar.getProgress());
        this.bundle.putInt("fontPosition", FontAdapter.selectedPosition);
        return this.bundle;
    }

    /**
     * Repeats the drawable as a tile in both directions by painting one rectangle with a
     * BitmapShader, so a 100x100 tile over a 250x100 bitmap shows two and a half copies across.
     * Width and height must be positive, because Bitmap.createBitmap rejects zero, so this must
     * run after the edit field has a size.
     */
    public final Bitmap createTiledBitmap(Context context, int drawableRes, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap tile = BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        (new Canvas(result)).drawRect(rect, paint);
        return result;
    }

    @Override
    public void onItemClicked(int position) {
    }

    /**
     * Multiplying by white leaves an icon's colors unchanged. The five tab icons are first set
     * back to normal, then only the selected one is tinted with the accent color.
     */
    public void highlightTab(ImageView selected) {
        int whiteRes = R.color.white;
        this.keyboardButton.setColorFilter(ContextCompat.getColor(this, whiteRes), PorterDuff.Mode.MULTIPLY);
        this.fontStyleButton.setColorFilter(ContextCompat.getColor(this, whiteRes), PorterDuff.Mode.MULTIPLY);
        this.textColorButton.setColorFilter(ContextCompat.getColor(this, whiteRes), PorterDuff.Mode.MULTIPLY);
        this.backgroundButton.setColorFilter(ContextCompat.getColor(this, whiteRes), PorterDuff.Mode.MULTIPLY);
        this.shadowButton.setColorFilter(ContextCompat.getColor(this, whiteRes), PorterDuff.Mode.MULTIPLY);
        selected.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Target 1 sets the text color and target 2 the shadow color; any other value changes nothing.
     * For an opaque color the hex round trip keeps the value: 0xFF4149B6 becomes "ff4149b6", and
     * "#ff4149b6" parses back to it.
     */
    public final void applyColor(int color, int target) {
        if (target == 1) {
            this.textColor = color;
            this.textColorHex = Integer.toHexString(color);
            this.editText.setTextColor(Color.parseColor("#" + this.textColorHex));
        } else if (target == 2) {
            this.shadowColor = color;
            // The shadow keeps the radius currently on the shadow seek bar and has zero offset, so
            // it surrounds the text evenly.
            int radius = this.shadowSeekBar.getProgress();
            this.shadowColorHex = Integer.toHexString(color);
            this.editText.setShadowLayer((float) radius, 0.0F, 0.0F, Color.parseColor("#" + this.shadowColorHex));
        }

    }

    /**
     * Positions below AppConstants.assetFontCount are loaded as asset paths, so that constant must
     * equal the number of fonts listed from assets/fonts.
     */
    @Override
    public void onFontSelected(int position) {
        if (this.selectedFontIndex != position) {
            this.selectedFontIndex = position;
            this.fontName = fontItems.get(position).key;

            boolean extracted = true;
            // Past the bundled fonts, three sources are tried in order: an already unpacked file,
            // then unpacking the pack's .zip, then the download screen.
            if (position <= AppConstants.assetFontCount - 1) {
                this.editText.setTypeface(Typeface.createFromAsset(this.getAssets(), this.fontName));
                FontAdapter.selectedPosition = position;
                this.fontAdapter.notifyDataSetChanged();
            } else if ((new File(this.fontName)).exists()) {
                this.editText.setTypeface(Typeface.createFromFile(this.fontName));
                FontAdapter.selectedPosition = position;
                this.fontAdapter.notifyDataSetChanged();
            } else {
                // The entry's value is its pack folder name, so "neon" looks for
                // fontsDir/neon/.zip.
                File zipFile = new File(this.fontsDir, fontItems.get(position).value + "/.zip");
                if (zipFile.exists()) {
                    // Unpack the downloaded font pack before loading the font from it
                    File packDir = new File(this.fontsDir, fontItems.get(position).value);

                    try {
                        // On failure neither the typeface nor the selection changes, but
                        // selectedFontIndex keeps this position, so choosing it again goes through
                        // the repeat path.
                        fileCopier.copy(zipFile.getPath(), packDir.getPath());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                        extracted = false;
                    }

                    if (!extracted) {
                        Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                    }

                    if (extracted) {
                        // Loads from fontName, the path loadFontList expects inside the unpacked
                        // pack folder.
                        this.editText.setTypeface(Typeface.createFromFile(this.fontName));
                        FontAdapter.selectedPosition = position;
                        this.fontAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Font pack is not on the device yet: open the download screen
                    Intent intent = new Intent(this, ResourceDownload.class);
                    // Request code 111 is matched in onActivityResult, which rebuilds the font
                    // list once a download succeeds.
                    this.startActivityForResult(intent, 111);
                }
            }
        } else {
            // The same font again is loaded once more, so a pack that was missing or not unpacked
            // the first time can still be applied.
            this.selectedFontIndex = -1;
            this.onFontSelected(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            FontAdapter.selectedPosition = 0;
            this.loadFontList();
            // Acts on the adapter that loadFontList has just created.
            this.fontAdapter.notifyDataSetChanged();

            // The new-fonts label shows when config entry 3 differs from the stored fonts version.
            // A non-empty versions list is read at index 3, so it needs at least four entries.
            if (AdConfig.versions.size() != 0 && !AdConfig.versions.get(3).version.equals(fontPreferences.getFontsVersion())) {
                newFontsText.setVisibility(View.VISIBLE);
            } else {
                newFontsText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFontsLoaded(boolean loaded) {
    }

    /**
     * Hands the press to the dispatcher, which gives registered back callbacks the first turn.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Each panel tab shows its own panel inside bottomLayout and hides the other three. It also
     * hides the keyboard and stores itself as selectedTab, so the keyboard listener can reopen it.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void onClick(View view) {
        int id = view.getId();
        Intent intent;
        String enteredText;
        if (id == R.id.btn_back) {
            this.finish();
        } else {
            if (id == R.id.btn_ok) {
                // Returns RESULT_OK with the bundle only when the trimmed text is non-empty;
                // otherwise the screen stays open with a warning. Any exception here leaves the
                // screen open without a message.
                try {
                    enteredText = this.editText.getText().toString().trim();
                    if (enteredText.length() > 0) {
                        intent = new Intent();
                        intent.putExtras(this.buildResultBundle());
                        this.setResult(RESULT_OK, intent);
                        this.finish();
                        return;
                    }

                    Toast.makeText(this, this.getResources().getString(R.string.textlib_warn_text), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }

            } else if (id == R.id.ic_kb) {
                // Setting the flag first keeps the layout listener from reopening a panel before
                // the keyboard has appeared.
                this.keyboardRequested = true;
                this.highlightTab(this.keyboardButton);
                this.inputMethodManager.showSoftInput(this.editText, 0);
            } else {
                if (id == R.id.fontstyleimg) {
                    this.highlightTab(this.fontStyleButton);
                    this.selectedTab = view;
                    this.colorLayout.setVisibility(View.GONE);
                    this.shadowLayout.setVisibility(View.GONE);
                    this.backgroundLayout.setVisibility(View.GONE);
                    this.fontLayout.setVisibility(View.VISIBLE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.titleText.setText("Font Style");
                    this.fontStoreButton.setVisibility(View.VISIBLE);
                    this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

                    if (AdConfig.versions.size() != 0 && !AdConfig.versions.get(3).version.equals(fontPreferences.getFontsVersion())) {
                        newFontsText.setVisibility(View.VISIBLE);
                    } else {
                        newFontsText.setVisibility(View.GONE);
                    }

                } else if (id == R.id.textcolorimg) {
                    this.highlightTab(this.textColorButton);
                    this.selectedTab = view;
                    this.fontLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.VISIBLE);
                    this.shadowLayout.setVisibility(View.GONE);
                    this.backgroundLayout.setVisibility(View.GONE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    this.titleText.setText("Text Color");
                    this.fontStoreButton.setVisibility(View.GONE);
                    this.newFontsText.setVisibility(View.GONE);
                } else if (id == R.id.shadowimg) {
                    this.highlightTab(this.shadowButton);
                    this.selectedTab = view;
                    this.fontLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.shadowLayout.setVisibility(View.VISIBLE);
                    this.backgroundLayout.setVisibility(View.GONE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    this.titleText.setText("Shadow Color");
                    this.fontStoreButton.setVisibility(View.GONE);
                    this.newFontsText.setVisibility(View.GONE);
                } else if (id == R.id.backgroundimg) {

                    this.highlightTab(this.backgroundButton);
                    this.selectedTab = view;
                    this.fontLayout.setVisibility(View.GONE);
                    this.colorLayout.setVisibility(View.GONE);
                    this.shadowLayout.setVisibility(View.GONE);
                    this.backgroundLayout.setVisibility(View.VISIBLE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    int alpha = this.backgroundAlpha;
                    // A stored alpha of 0 is shown as 125. Because setProgress fires
                    // onProgressChanged when the value changes, backgroundAlpha becomes 125 as
                    // well.
                    if (alpha == 0) {
                        alpha = 125;
                    }

                    this.backgroundAlphaSeekBar.setProgress(alpha);
                    this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    this.titleText.setText("Backgrounds");
                    this.fontStoreButton.setVisibility(View.GONE);
                    this.newFontsText.setVisibility(View.GONE);
                } else if (id == R.id.txt_bg_none) {
                    // Both values go back to their none markers, so the result reports no pattern
                    // ("0") and no color (0).
                    this.backgroundImage.setVisibility(View.GONE);
                    this.backgroundDrawable = "0";
                    this.backgroundColor = 0;
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.activity_text);
        this.fontPreferences = new FontPreferences(this);
        this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.newFontsText = (TextView) this.findViewById(R.id.newfontsTV);
        this.titleText = (TextView) this.findViewById(R.id.titletextview);
        this.fontStoreButton = (ImageView) this.findViewById(R.id.mystorefont);
        this.fontStoreButton.setOnClickListener(new StoreClickListener(this));
        this.backgroundButton = (ImageView) this.findViewById(R.id.backgroundimg);
        this.shadowButton = (ImageView) this.findViewById(R.id.shadowimg);
        this.textColorButton = (ImageView) this.findViewById(R.id.textcolorimg);
        this.fontStyleButton = (ImageView) this.findViewById(R.id.fontstyleimg);
        this.fontRecyclerView = (RecyclerView) this.findViewById(R.id.font_gridview);
        this.editText = (AutoFitEditText) this.findViewById(R.id.auto_fit_edit_text);
        this.backgroundImage = (ImageView) this.findViewById(R.id.lay_back_txt);
        this.backButton = (ImageView) this.findViewById(R.id.btn_back);
        this.okButton = (ImageView) this.findViewById(R.id.btn_ok);
        this.hintText = (TextView) this.findViewById(R.id.hint_txt);
        this.bottomLayout = (RelativeLayout) this.findViewById(R.id.lay_below);
        this.fontLayout = (LinearLayout) this.findViewById(R.id.font_grid_rel);
        this.colorLayout = (RelativeLayout) this.findViewById(R.id.color_rel);
        this.shadowLayout = (RelativeLayout) this.findViewById(R.id.shadow_rel);
        this.backgroundLayout = (LinearLayout) this.findViewById(R.id.bg_rel);
        this.keyboardButton = (ImageView) this.findViewById(R.id.ic_kb);
        this.selectedTab = this.fontStyleButton;
        this.keyboardButton.setOnClickListener(this);
        this.textAlphaSeekBar = (SeekBar) this.findViewById(R.id.seekBar1);
        this.shadowSeekBar = (SeekBar) this.findViewById(R.id.seekBar2);
        this.backgroundAlphaSeekBar = (SeekBar) this.findViewById(R.id.seekBar3);
        // Runs before the seek bar listeners are attached below, so this does not reach
        // onProgressChanged.
        this.textAlphaSeekBar.setProgress(this.lastProgress);
        this.editText.addTextChangedListener(new TextWatcherAdapter(this));
        this.findViewById(R.id.txt_bg_none).setOnClickListener(this);
        RecyclerView patternList = (RecyclerView) this.findViewById(R.id.listview);
        patternList.setHasFixedSize(true);
        // One horizontal row of patterns; the shadow and text color lists below use three rows.
        LinearLayoutManager patternLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        patternList.setLayoutManager(patternLayoutManager);
        PatternAdapter patternAdapter = new PatternAdapter(this, this.patterns);
        patternList.setAdapter(patternAdapter);
        this.findViewById(R.id.color_picker3).setOnClickListener(new BackgroundColorPickerListener(this));
        this.findViewById(R.id.color_picker2).setOnClickListener(new ShadowColorPickerListener(this));
        this.findViewById(R.id.color_picker1).setOnClickListener(new TextColorPickerListener(this));

        try {
            // If reading the array throws, colors stays null and the adapters below receive null.
            TypedArray colorArray = this.getApplication().getResources().obtainTypedArray(R.array.androidcolors);
            int[] loadedColors = new int[colorArray.length()];

            for (int i = 0; i < colorArray.length(); ++i) {
                loadedColors[i] = colorArray.getColor(i, 0);
            }

            colorArray.recycle();
            this.colors = loadedColors;
        } catch (Exception e) {
        }

        RecyclerView backgroundColorList = (RecyclerView) this.findViewById(R.id.color_listview3);
        backgroundColorList.setHasFixedSize(true);
        LinearLayoutManager colorLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        backgroundColorList.setLayoutManager(colorLayoutManager);
        ColorAdapter colorAdapter = new ColorAdapter(this, this.colors);
        backgroundColorList.setAdapter(colorAdapter);

        RecyclerView shadowColorList = (RecyclerView) this.findViewById(R.id.color_listview2);
        shadowColorList.setHasFixedSize(true);
        colorLayoutManager = new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false);
        shadowColorList.setLayoutManager(colorLayoutManager);
        ColorGridAdapter colorGridAdapter = new ColorGridAdapter(this, this.colors);
        shadowColorList.setAdapter(colorGridAdapter);

        RecyclerView textColorList = (RecyclerView) this.findViewById(R.id.color_listview1);
        textColorList.setHasFixedSize(true);
        colorLayoutManager = new GridLayoutManager(this, 3, RecyclerView.HORIZONTAL, false);
        textColorList.setLayoutManager(colorLayoutManager);
        ColorSwatchAdapter colorSwatchAdapter = new ColorSwatchAdapter(this, this.colors);
        textColorList.setAdapter(colorSwatchAdapter);
        this.backButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.fontStyleButton.setOnClickListener(this);
        this.textColorButton.setOnClickListener(this);
        this.shadowButton.setOnClickListener(this);
        this.backgroundButton.setOnClickListener(this);
        this.textAlphaSeekBar.setOnSeekBarChangeListener(this);
        this.shadowSeekBar.setOnSeekBarChangeListener(this);
        this.backgroundAlphaSeekBar.setOnSeekBarChangeListener(this);
        // Listeners are attached by now, so when this changes the progress, onProgressChanged
        // draws a 5px shadow. It uses the fallback color because no shadow hex is set yet.
        this.shadowSeekBar.setProgress(5);
        // Packs live in a hidden .fonts folder named after the app under external storage. mkdir
        // creates only that last folder and does nothing if it already exists.
        this.fontsDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + this.getResources().getString(R.string.app_name) + "/.fonts/");
        this.fontsDir.mkdir();
        this.loadFontList();
        // Runs after onCreate returns, on the main thread. It restores every setting from the
        // starting intent's extras, falling back to the field defaults for missing keys, then
        // selects the keyboard tab.
        this.backgroundImage.post(new Runnable() {
            @Override
            public void run() {
                TextActivity activity = TextActivity.this;
                // Keeps the extras bundle, so buildResultBundle later writes into this same
                // object.
                activity.bundle = activity.getIntent().getExtras();
                if (activity.bundle != null) {
                    activity.text = activity.bundle.getString("text", "");
                    activity.fontName = activity.bundle.getString("fontName", "");
                    FontAdapter.selectedPosition = activity.bundle.getInt("fontPosition", 0);
                    activity.textColor = activity.bundle.getInt("tColor", Color.parseColor("#4149b6"));
                    activity.textAlpha = activity.bundle.getInt("tAlpha", 100);
                    activity.shadowColor = activity.bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                    activity.shadowProgress = activity.bundle.getInt("shadowProg", 5);
                    activity.backgroundDrawable = activity.bundle.getString("bgDrawable", "0");
                    activity.backgroundColor = activity.bundle.getInt("bgColor", 0);
                    activity.backgroundAlpha = activity.bundle.getInt("bgAlpha", 125);
                    activity.editText.setText(activity.text);
                    // The seek bars are set before applyColor, so the shadow is drawn with the
                    // restored radius.
                    activity.textAlphaSeekBar.setProgress(activity.textAlpha);
                    activity.shadowSeekBar.setProgress(activity.shadowProgress);
                    activity.applyColor(activity.textColor, 1);
                    activity.applyColor(activity.shadowColor, 2);
                    // The pattern name is resolved back to its drawable id by name, so "ptn7" maps
                    // to R.drawable.ptn7.
                    if (!activity.backgroundDrawable.equals("0")) {
                        int drawableId = activity.getResources().getIdentifier(activity.backgroundDrawable, "drawable", activity.getPackageName());
                        activity.backgroundImage.setImageBitmap(activity.createTiledBitmap(activity, drawableId, activity.editText.getWidth(), activity.editText.getHeight()));
                        activity.backgroundImage.setVisibility(View.VISIBLE);
                        activity.backgroundImage.postInvalidate();
                        activity.backgroundImage.requestLayout();
                    }

                    // A pattern and a color can both be restored; the color is set as the view
                    // background behind the bitmap.
                    if (activity.backgroundColor != 0) {
                        activity.backgroundImage.setBackgroundColor(activity.backgroundColor);
                        activity.backgroundImage.setVisibility(View.VISIBLE);
                    }

                    // When the value changes, onProgressChanged applies this alpha to the
                    // background image.
                    activity.backgroundAlphaSeekBar.setProgress(activity.backgroundAlpha);

                    try {
                        // fontName is an absolute file path for pack fonts and an asset path
                        // otherwise; if loading fails, the current typeface stays.
                        if ((new File(activity.fontName)).exists()) {
                            activity.editText.setTypeface(Typeface.createFromFile(activity.fontName));
                        } else {
                            activity.editText.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontName));
                        }
                    } catch (Exception e) {
                    }
                }

                // Runs whether or not extras were present, so the screen always starts on the
                // keyboard tab with the keyboard requested.
                TextActivity.this.keyboardButton.performClick();
            }
        });
        this.editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TextActivity activity = TextActivity.this;
                // Compares the root view's bottom with the bottom of the visible frame. At a
                // density of 2.0, a gap of more than 256px counts as open.
                View rootView = activity.editText.getRootView();
                Rect visibleFrame = new Rect();
                rootView.getWindowVisibleDisplayFrame(visibleFrame);
                int rootBottom = rootView.getBottom();
                int visibleBottom = visibleFrame.bottom;
                float density = rootView.getResources().getDisplayMetrics().density;
                // The keyboard counts as open when it hides more than 128dp of the window
                boolean keyboardOpen = true;
                if ((float) (rootBottom - visibleBottom) > 128.0F * density) {
                } else {
                    keyboardOpen = false;
                }

                // An open keyboard hides the panels and clears keyboardRequested. Once it closes,
                // the last tab is clicked again, and that click makes bottomLayout visible.
                if (keyboardOpen) {
                    TextActivity.this.bottomLayout.setVisibility(View.INVISIBLE);
                    TextActivity.this.keyboardRequested = false;
                } else if (!TextActivity.this.keyboardRequested) {
                    TextActivity.this.selectedTab.performClick();
                }

            }
        });
        // Marked as a keyboard request, so layout passes before the keyboard opens do not click
        // selectedTab.
        this.keyboardRequested = true;
        this.editText.requestFocus();
        // SOFT_INPUT_STATE_VISIBLE shows the keyboard when the window gets focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Only the visible case is set here; otherwise the label keeps the visibility given by the
        // layout.
        if (AdConfig.versions.size() != 0 && !AdConfig.versions.get(3).version.equals(this.fontPreferences.getFontsVersion())) {
            newFontsText.setVisibility(View.VISIBLE);
        }

        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 300ms the restored or default font position is applied. If it equals
                // selectedFontIndex, which is 0 at start, onFontSelected takes its repeat path and
                // loads the font anyway.
                TextActivity.this.onFontSelected(FontAdapter.selectedPosition);
            }
        }, 300L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static selection, so the next screen starts at the first font unless
        // its extras say otherwise.
        FontAdapter.selectedPosition = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for setProgress calls alike, so restoring values also applies
        // them.
        this.lastProgress = progress;
        int id = seekBar.getId();
        if (id == R.id.seekBar1) {
            // Text opacity is the progress over the bar's max, so 50 of 100 gives 0.5.
            this.editText.setAlpha((float) seekBar.getProgress() / (float) seekBar.getMax());
        } else if (id == R.id.seekBar2) {
            // Until a shadow color is chosen or restored, shadowColorHex is empty and a fixed
            // fallback color is used.
            if (this.shadowColorHex.equals("")) {
                this.editText.setShadowLayer((float) progress, 0.0F, 0.0F, Color.parseColor("#fdab52"));
            } else {
                this.editText.setShadowLayer((float) progress, 0.0F, 0.0F, Color.parseColor("#" + this.shadowColorHex));
            }
        } else if (id == R.id.seekBar3) {
            // Background opacity assumes a 0 to 255 range, so a progress of 125 gives about 0.49.
            this.backgroundImage.setAlpha((float) progress / 255.0F);
            this.backgroundAlpha = progress;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Callbacks from the implemented interfaces that this screen has no work for.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onTabChanged(int position) {
    }

    @Override
    public void onFiltersLoaded(boolean loaded) {
    }

    @Override
    public void onValueChanged(int value) {
    }

    @Override
    public void onStickersLoaded(boolean loaded) {
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onLightEffectsLoaded(boolean loaded) {
    }
}
