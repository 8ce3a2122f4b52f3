/*
 * Lets the user pick a font pack from a static catalogue shared with the text screen and fetch it
 * with PRDownloader. onCreate sets up the list and a progress dialog that Back cannot close. When
 * the catalogue is empty and the network passes its checks, onCreate also starts the catalogue
 * fetch, whose outcome arrives in onFontsLoaded. A tap goes to onItemSelected, which skips saved
 * packs and otherwise starts a download with listener objects that are each given this activity.
 * extractZip unpacks a file and marks the result OK, and the other asset callbacks are left empty.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_ResourceApiData;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.PRDownloader;

import java.io.File;
import java.io.IOException;

import app.core.shared.home.ads.AdConfig;
import app.sync.loader.AssetSyncManager;
import font.download.DialogDismissListener;
import font.download.DownloadClickListener;
import font.download.DownloadCompletionListener;
import font.download.DownloadProgressListener;
import font.download.NoOpStartListener;
import font.download.NoOpPauseListener;
import font.download.adapter.FontAdapter;
import font.download.callback.DownloadStateListener;
import font.download.callback.ItemSelectListener;
import font.download.model.FontItem;
import photo.editor.app.core.download.unzip.FileCopier;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_BestStickerArt.TextStickerview.TextActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * The font store. It lists the server's font packs (TextActivity.resourceItems), downloads a
 * tapped pack to <external storage>/<app_name>/.fonts/<name>/.zip, unpacks it into that folder and
 * returns RESULT_OK, so the text screen lists the new fonts.
 */
public class ResourceDownload extends AppCompatActivity implements ItemSelectListener, DownloadStateListener {
    public Dialog progressDialog;
    public TextView progressText;
    public File downloadDir;
    public int selectedPosition;
    public int downloadId;
    public FontAdapter adapter;
    public ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_download);
        // All packs share one hidden ".fonts" folder, named after the app, on external storage.
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/.fonts/");
        downloadDir.mkdirs();
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        RecyclerView fontsRecycler = (RecyclerView) findViewById(R.id.fontsRecycler);
        fontsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter holds the shared static list itself, so entries the fetch appends show up
        // once onFontsLoaded refreshes it.
        adapter = new FontAdapter(this, TextActivity.resourceItems);
        fontsRecycler.setAdapter(adapter);

        // Only the cancel button ends a running download; DialogDismissListener then closes this.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_font_download);
        progressDialog.setCancelable(false);
        progressText = (TextView) progressDialog.findViewById(R.id.progressText);
        progressDialog.findViewById(R.id.cancelDownload).setOnClickListener(new DownloadClickListener(this));

        // resourceItems is static and every fetch appends to it, so the catalogue is fetched
        // only while the list is empty.
        if (TextActivity.resourceItems.isEmpty()) {
            // The network is checked before the VPN. Either failure leaves the list empty with
            // only a toast.
            if (!AdConfig.isNetworkAvailable(this)) {
                Toast.makeText(this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
            } else if (AdConfig.isVpnActive()) {
                Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
            } else {
                // The spinner stays until onFontsLoaded hides it, whether the fetch worked or not.
                loadingBar.setVisibility(View.VISIBLE);
                new AssetSyncManager(this).fetchFonts();
            }
        }
    }

    /** A tapped pack that is not saved yet is downloaded; a saved one stays as it is. */
    @Override
    public void onItemSelected(int position) {
        selectedPosition = position;
        FontItem item = TextActivity.resourceItems.get(position);
        // A pack counts as saved only when both the downloaded ".zip" file and "info.json" exist
        // in its folder; if either is missing it is fetched again.
        if (new File(downloadDir, item.name + "/.zip").exists() && new File(downloadDir, item.name + "/info.json").exists()) {
            return;
        }
        if (!AdConfig.isNetworkAvailable(this)) {
            Toast.makeText(this, "NO Internet Connection!!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (AdConfig.isVpnActive()) {
            Toast.makeText(this, "Turn Off The VPN!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog opens at 0 percent, filling the downloading string with a label, a number and
        // a percent sign.
        progressText.setText(getString(R.string.downloading, "Downloading..  ", 0, "%"));
        progressDialog.show();
        // PRDownloader writes a file named ".zip" inside the pack's folder, the same path the
        // check above looks for.
        downloadId = PRDownloader.download(item.downloadUrl, downloadDir.getPath() + "/" + item.name, ".zip")
                .build()
                .setOnStartOrResumeListener(new NoOpStartListener(this))
                .setOnPauseListener(new NoOpPauseListener(this))
                .setOnCancelListener(new DialogDismissListener(this))
                .setOnProgressListener(new DownloadProgressListener(this))
                .start(new DownloadCompletionListener(this));
    }

    /** Unpacks a downloaded pack next to its ".zip", which stays as the mark of a saved pack. */
    public static void extractZip(ResourceDownload download, File zip, File destDir) throws IOException {
        // If copying throws, the IOException goes to the caller and no result is set.
        new FileCopier().copy(zip.getPath(), destDir.getPath());
        // This sets the result but does not close the screen, so the caller only sees RESULT_OK
        // once the activity finishes.
        download.setResult(RESULT_OK);
    }

    /** The font catalogue has loaded (true) or failed (false). */
    @Override
    public void onFontsLoaded(boolean loaded) {
        loadingBar.setVisibility(View.GONE);
        if (loaded) {
            // The fetch appended to the list the adapter already holds, so a refresh is all that
            // is needed.
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only fonts matter on this screen, so the other asset callbacks do nothing.
     */
    @Override
    public void onLightEffectsLoaded(boolean loaded) {
    }

    @Override
    public void onStickersLoaded(boolean loaded) {
    }

    @Override
    public void onFiltersLoaded(boolean loaded) {
    }
}
