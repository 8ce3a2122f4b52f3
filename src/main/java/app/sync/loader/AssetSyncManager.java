/*
 * Downloads four remote asset catalogs (stickers, filters, light effects and fonts) with Volley,
 * caches each accepted catalog in encrypted form, and fills the shared static lists that the
 * editing screens read. Each fetch method builds its URL from the server base URL and either a
 * fixed folder or a segment decrypted in the constructor, then parses the response in Volley's
 * listener. A response is accepted only when its flag field is "1", and the whole JSON is
 * encrypted and written to a cache file before its items are read. Each method reports one true or
 * false through the matching DownloadStateListener method on the context. On success it also saves
 * the matching entry of AdConfig.versions in FontPreferences.
 */
package app.sync.loader;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.core.shared.home.ads.AdConfig;
import app.image.util.common.ImageFileUtils;
import photo.editor.app.core.common.CryptoUtil;
import font.download.callback.DownloadStateListener;
import font.download.model.LightEffectItem;
import font.download.model.FilterItem;
import font.download.model.FontItem;
import font.download.model.StickerItem;
import font.download.FontPreferences;
import photo.editor.app.core.util.AppConstants;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPEHomeProductsAsAds.NativeLoader;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_ProPhotoEditing;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;

/**
 * Holds one context and one preferences helper for all four fetches, so a single instance can run
 * them in any order; the fetches share only the callback field and the static lists they append
 * to.
 */
public class AssetSyncManager {
    /**
     * Path segment placed between baseUrl and the filter, light effect and font file names; it is
     * "00" when decryption in the constructor fails.
     */
    public String apiSegment;
    /**
     * Used only by fetchStickers, which takes its folder from here instead of apiSegment.
     */
    public String folderPath;
    /**
     * Copied from AdConfig.serverBaseUrl once, at construction, so a later change to that field
     * does not reach an existing instance.
     */
    public String baseUrl;
    /**
     * Has no leading slash, unlike the other three file names, because folderPath already ends
     * with one.
     */
    public String stickersFile;
    public String filtersFile;
    public String lightEffectsFile;
    public String fontsFile;
    public Context context;
    /**
     * Reassigned from context at the start of every fetch, so it always points at the same object;
     * it is read later, when Volley delivers the response.
     */
    public DownloadStateListener callback;
    /**
     * Reads the saved per-catalog versions and has its editor field replaced each time a version
     * is written.
     */
    public FontPreferences prefsHelper;

    /**
     * Needs a context that implements DownloadStateListener before any fetch runs, because every
     * fetch casts it.
     */
    public AssetSyncManager(Context context){
        baseUrl = AdConfig.serverBaseUrl;
        // Fallback kept when decryption throws, since the catch only prints the stack trace and
        // continues.
        String segment = "00";
        try {
            segment = CryptoUtil.decrypt(NativeLoader.getMainApisFilesOfResources());
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiSegment = segment;

        // With folderPath the sticker URL becomes baseUrl + "/FightPhotoEditor/" +
        // "MainStickersApi4.json", so it does not depend on apiSegment.
        folderPath = "/FightPhotoEditor/";

        stickersFile = "MainStickersApi4.json";
        filtersFile = "/MainFiltersApi.json";
        lightEffectsFile = "/MainLightLeakApi.json";
        fontsFile = "/MainFontsApi.json";
        this.context = context;
        prefsHelper = new FontPreferences(context);
    }

    /**
     * Fetches the sticker catalog, appends one StickerItem per entry under data.main to
     * FPE_ProPhotoEditing.stickerPacks, and reports through onStickersLoaded.
     */
    public void fetchStickers() {
        // The context must implement DownloadStateListener, or this cast throws
        // ClassCastException. Stickers report through onStickersLoaded, filters through
        // onFiltersLoaded, light effects through onLightEffectsLoaded and fonts through
        // onFontsLoaded.
        this.callback = (DownloadStateListener) context;
        // Concatenated directly, so baseUrl must not end with a slash or the path gets a double
        // slash.
        String mUrl = baseUrl + folderPath + stickersFile;
        // This two-listener constructor sends a GET request, and Volley calls the listeners back
        // on the main thread, which the Toast calls below rely on.
        StringRequest mRequest = new StringRequest(mUrl,
                new Response.Listener<String>()  {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        try {
                            // A body that is not a JSON object reports failure and returns before
                            // any cache write or list change.
                            jsonObject = new JSONObject(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onStickersLoaded(false);
                            return;
                        }

                        try {
                            // A missing flag throws JSONException, which the outer catch turns
                            // into onStickersLoaded(false).
                            String flag = jsonObject.getString("flag");
                            if (flag.equals("1")) {
                                try {
                                    // Runs before the items are parsed, so the cache is rewritten
                                    // even when later parsing fails. Crypto exceptions are only
                                    // printed and parsing continues.
                                    ImageFileUtils.writeEncodedAsset(context, CryptoUtil.encrypt(jsonObject.toString()), AdConfig.stickersCacheFile);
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

                                try {
                                    // Expects the shape {"data":{"main":{key:{name, logolink,
                                    // ziplink, iconlink}}}}; a missing key throws and reports
                                    // false.
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    JSONObject items = data.getJSONObject("main");

                                    // names() returns null for an empty object, so an empty main
                                    // reports false without touching the list.
                                    JSONArray itemKeys = items.names();
                                    if (itemKeys != null) {

                                        for (int i = 0; i < itemKeys.length(); i++) {
                                            // Each entry is looked up again by its key for every
                                            // field. Any entry missing one of the four fields ends
                                            // the loop through the catch, leaving the entries
                                            // already added in the list.
                                            String itemName = items.getJSONObject(itemKeys.getString(i)).getString("name");
                                            String logolink = items.getJSONObject(itemKeys.getString(i)).getString("logolink");
                                            String ziplink = items.getJSONObject(itemKeys.getString(i)).getString("ziplink");
                                            String iconLink = items.getJSONObject(itemKeys.getString(i)).getString("iconlink");

                                            // Appends to a static list that is not cleared here,
                                            // so the size check below counts what the list already
                                            // held plus this response's entries.
                                            FPE_ProPhotoEditing.stickerPacks.add(new StickerItem(itemName, ziplink, logolink, iconLink, null));
                                        }
                                        // Success needs at least AppConstants.stickerPackCount + 1
                                        // packs in the list; fewer reports false and leaves the
                                        // saved version unchanged.
                                        if (FPE_ProPhotoEditing.stickerPacks.size() >= (AppConstants.stickerPackCount + 1)) {
                                            // The saved version is rewritten only when
                                            // AdConfig.versions is non-empty and its entry at
                                            // index 2 differs from the stored sticker version.
                                            if (AdConfig.versions.size() != 0)
                                                if (!AdConfig.versions.get(2).version.equals(prefsHelper.getStickersVersion())) {
                                                    // A fresh editor is taken for each write, and
                                                    // apply() saves the version asynchronously.
                                                    prefsHelper.editor = prefsHelper.preferences.edit();
                                                    prefsHelper.editor.putString("StickersVersion", AdConfig.versions.get(2).version);
                                                    prefsHelper.editor.apply();
                                                }
                                            callback.onStickersLoaded(true);
                                        }else{
                                            callback.onStickersLoaded(false);
                                        }
                                    } else {
                                        callback.onStickersLoaded(false);
                                    }


                                } catch (JSONException e) {
                                    callback.onStickersLoaded(false);
                                }

                            } else {
                                // A flag other than "1" shows a message and caches nothing.
                                Toast.makeText(context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
                                callback.onStickersLoaded(false);
                            }

                        } catch (JSONException e) {
                            callback.onStickersLoaded(false);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors report false without any toast or cache write.
                callback.onStickersLoaded(false);
            }
        });
        // Builds a new request queue for every call instead of sharing one queue across the
        // fetches.
        Volley.newRequestQueue(context).add(mRequest);

    }

    /**
     * Fetches the filter catalog, which nests items under categories in data, and appends one
     * FilterItem per item to FPE_ProPhotoEditing.filterItems.
     */
    public void fetchFilters() {
        this.callback = (DownloadStateListener) context;
        // Unlike stickers, this URL uses the decrypted segment: baseUrl + apiSegment +
        // "/MainFiltersApi.json".
        String mUrl = baseUrl + apiSegment + filtersFile;

        StringRequest mRequest = new StringRequest(mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFiltersLoaded(false);
                            return;
                        }

                        try {
                            String flag = jsonObject.getString("flag");

                            if (flag.equals("1")) {
                                try {
                                    // Cached to AdConfig.filtersCacheFile in the same way as
                                    // stickers; crypto failures are only printed.
                                    ImageFileUtils.writeEncodedAsset(context, CryptoUtil.encrypt(jsonObject.toString()), AdConfig.filtersCacheFile);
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
                                try {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Each key of data names one category object. null means data
                                    // is empty, which only shows a toast and still falls through
                                    // to the size check.
                                    JSONArray categoryKeys = data.names();
                                    if (categoryKeys != null) {
                                        for (int i = 0; i < categoryKeys.length(); i++) {

                                            // A category whose value is not an object throws and
                                            // reports false through the catch.
                                            JSONObject category = data.getJSONObject(categoryKeys.getString(i));
                                            JSONArray itemKeys = category.names();

                                            // An empty category stops the whole parse with false,
                                            // but items added from earlier categories stay in the
                                            // list.
                                            if (itemKeys == null) {
                                                callback.onFiltersLoaded(false);
                                                return;
                                            }
                                            for (int j = 0; j < itemKeys.length(); j++) {

                                                String title = category.getJSONObject(itemKeys.getString(j)).getString("name");
                                                String url = category.getJSONObject(itemKeys.getString(j)).getString("filterlink");
                                                String thumblink = category.getJSONObject(itemKeys.getString(j)).getString("thumblink");
                                                String id = category.getJSONObject(itemKeys.getString(j)).getString("id");
                                                // Read fields are name, filterlink, thumblink and
                                                // id, all as strings; a missing one aborts through
                                                // the catch.
                                                FPE_ProPhotoEditing.filterItems.add(new FilterItem(title, url, thumblink, id));
                                            }
                                        }
                                    } else {
                                        Toast.makeText(context, "Sorry!! Server Not Responding Properly.", Toast.LENGTH_LONG).show();
                                    }

                                    // Success needs at least 33 filters in the static list,
                                    // counting anything already in it, so a data object that
                                    // produced no items can still pass on earlier entries.
                                    if (FPE_ProPhotoEditing.filterItems.size() >= 33) {
                                        // Uses index 0 of AdConfig.versions for filters and
                                        // compares it with the stored "FilterVersion", which
                                        // defaults to "1" when not yet saved.
                                        if (AdConfig.versions.size() != 0)
                                            if (!AdConfig.versions.get(0).version.equals(prefsHelper.preferences.getString("FilterVersion", "1"))) {
                                                prefsHelper.editor = prefsHelper.preferences.edit();
                                                prefsHelper.editor.putString("FilterVersion", AdConfig.versions.get(0).version);
                                                prefsHelper.editor.apply();
                                            }
                                        callback.onFiltersLoaded(true);
                                    } else {
                                        callback.onFiltersLoaded(false);
                                    }
                                } catch (JSONException e) {
                                    callback.onFiltersLoaded(false);
                                }
                            } else {
                                Toast.makeText(context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
                                callback.onFiltersLoaded(false);
                            }
                        } catch (JSONException e) {
                            callback.onFiltersLoaded(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors report false only through the callback.
                callback.onFiltersLoaded(false);
            }
        });

        Volley.newRequestQueue(context).add(mRequest);
    }


    /**
     * Fetches the light effect catalog, with the same category-then-item layout as filters, into
     * FPE_ProPhotoEditing.leakItems.
     */
    public void fetchLightEffects() {
        this.callback = (DownloadStateListener) context;
        // Built as baseUrl + apiSegment + "/MainLightLeakApi.json".
        String mUrl = baseUrl + apiSegment + lightEffectsFile;
        StringRequest mRequest = new StringRequest(mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onLightEffectsLoaded(false);
                            return;
                        }

                        try {
                            String flag = jsonObject.getString("flag");
                            if (flag.equals("1")) {

                                try {
                                    // Cached to AdConfig.lightEffectsCacheFile before parsing;
                                    // crypto failures are only printed.
                                    ImageFileUtils.writeEncodedAsset(context, CryptoUtil.encrypt(jsonObject.toString()), AdConfig.lightEffectsCacheFile);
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

                                try {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // An empty data object shows a toast and still goes on to the
                                    // size check below.
                                    JSONArray categoryKeys = data.names();
                                    if (categoryKeys != null) {

                                        for (int i = 0; i < categoryKeys.length(); i++) {
                                            JSONObject category = data.getJSONObject(categoryKeys.getString(i));
                                            JSONArray itemKeys = category.names();
                                            // An empty category ends the parse with false and
                                            // leaves earlier items in the list.
                                            if (itemKeys == null) {
                                                callback.onLightEffectsLoaded(false);
                                                return;
                                            }
                                            for (int j = 0; j < itemKeys.length(); j++) {

                                                String itemName = category.getJSONObject(itemKeys.getString(j)).getString("name");
                                                String effectlink = category.getJSONObject(itemKeys.getString(j)).getString("effectlink");
                                                String thumblink = category.getJSONObject(itemKeys.getString(j)).getString("thumblink");
                                                // blendertype must be numeric; getInt throws for a
                                                // non-numeric string, and the catch reports false.
                                                int blendertype = category.getJSONObject(itemKeys.getString(j)).getInt("blendertype");
                                                String id = category.getJSONObject(itemKeys.getString(j)).getString("id");

                                                // Appended to a static list that is not cleared
                                                // here, as with the other catalogs.
                                                FPE_ProPhotoEditing.leakItems.add(new LightEffectItem(itemName, effectlink, thumblink, blendertype, id));
                                            }
                                        }
                                    }else {
                                        Toast.makeText(context, "Sorry!! Server Not Responding Properly.", Toast.LENGTH_LONG).show();
                                    }

                                    // Success needs at least 45 light effects in the list,
                                    // counting entries from earlier calls.
                                    if (FPE_ProPhotoEditing.leakItems.size() >= 45) {
                                      // Uses index 1 of AdConfig.versions and the stored
                                      // "LightFXVersion", default "1".
                                      if (AdConfig.versions.size() != 0)
                                            if (!AdConfig.versions.get(1).version.equals(prefsHelper.preferences.getString("LightFXVersion", "1"))) {
                                              prefsHelper.editor = prefsHelper.preferences.edit();
                                              prefsHelper.editor.putString("LightFXVersion", AdConfig.versions.get(1).version);
                                              prefsHelper.editor.apply();

                                            }
                                        callback.onLightEffectsLoaded(true);
                                    } else {
                                        callback.onLightEffectsLoaded(false);
                                    }
                                } catch (JSONException e) {
                                    callback.onLightEffectsLoaded(false);
                                }

                            } else {
                                Toast.makeText(context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
                                callback.onLightEffectsLoaded(false);
                            }

                        } catch (JSONException e) {
                            callback.onLightEffectsLoaded(false);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors report false through the callback.
                callback.onLightEffectsLoaded(false);
            }
        });

        Volley.newRequestQueue(context).add(mRequest);
    }

    /**
     * Fetches the font catalog from data.main, as with stickers, and appends one FontItem per
     * entry to TextActivity.resourceItems.
     */
    public void fetchFonts() {
        this.callback = (DownloadStateListener) context;
        // Built as baseUrl + apiSegment + "/MainFontsApi.json", so it depends on the decrypted
        // segment.
        String mUrl = baseUrl + apiSegment + fontsFile;
        StringRequest mRequest = new StringRequest(mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFontsLoaded(false);
                            return;
                        }

                        try {
                            String flag = jsonObject.getString("flag");

                            if (flag.equals("1")) {
                                try {
                                    // Cached to AdConfig.fontsCacheFile before parsing; crypto
                                    // failures are only printed.
                                    ImageFileUtils.writeEncodedAsset(context, CryptoUtil.encrypt(jsonObject.toString()), AdConfig.fontsCacheFile);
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
                                try {

                                    // A missing data or main object throws, which reports false
                                    // through the catch below.
                                    JSONObject items = jsonObject.getJSONObject("data").getJSONObject("main");
                                    JSONArray itemKeys = items.names();
                                    if (itemKeys != null) {

                                        for (int i = 0; i < itemKeys.length(); i++) {
                                            String fontName = items.getJSONObject(itemKeys.getString(i)).getString("name");
                                            String logolink = items.getJSONObject(itemKeys.getString(i)).getString("logolink");
                                            String ziplink = items.getJSONObject(itemKeys.getString(i)).getString("ziplink");
                                            String fontTypeName = items.getJSONObject(itemKeys.getString(i)).getString("type");

                                            // Each entry needs name, logolink, ziplink and type; a
                                            // missing field aborts the loop, keeping entries
                                            // already added.
                                            TextActivity.resourceItems.add(new FontItem(fontName, ziplink, logolink, fontTypeName, null));
                                        }

                                        // One font in the list is enough for success, and since
                                        // the list is static, entries left from an earlier call
                                        // also count.
                                        if (TextActivity.resourceItems.size() >= 1) {
                                            // Uses index 3 of AdConfig.versions, compared with the
                                            // value from getFontsVersion, and saves it under
                                            // "FontsVersion".
                                            if (AdConfig.versions.size() != 0)
                                                if (!AdConfig.versions.get(3).version.equals(prefsHelper.getFontsVersion())) {
                                                    prefsHelper.editor = prefsHelper.preferences.edit();
                                                    prefsHelper.editor.putString("FontsVersion", AdConfig.versions.get(3).version);
                                                    prefsHelper.editor.apply();
                                                }
                                            callback.onFontsLoaded(true);
                                        }else{
                                            callback.onFontsLoaded(false);
                                        }


                                    } else{
                                        callback.onFontsLoaded(false);
                                    }

                                } catch (JSONException e) {
                                    callback.onFontsLoaded(false);
                                }

                            } else {
                                // A flag other than "1" shows a toast, reports false and leaves
                                // the cache untouched.
                                Toast.makeText(context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
                                callback.onFontsLoaded(false);
                            }

                        } catch (JSONException e) {
                            callback.onFontsLoaded(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFontsLoaded(false);
            }
        });


        // Queued on a new request queue like the other fetches, so the call returns at once and
        // the result arrives later through onFontsLoaded.
        Volley.newRequestQueue(context).add(mRequest);
    }
}
