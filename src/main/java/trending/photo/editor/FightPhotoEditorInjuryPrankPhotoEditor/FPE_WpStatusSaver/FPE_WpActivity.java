/*
 * Builds a three-column grid of the pictures found in the two STATUS_FOLDERS, or shows the empty
 * notice when there are none. onCreate calls loadStatuses once, which refills the shared
 * statusFiles list and sorts it newest first. The same list object goes to StatusAdapter, whose
 * taps call back into saveStatus. saveStatus streams the chosen file into a folder named after the
 * app's name string and reports the outcome with a toast. The folders are read only at creation,
 * so pictures that arrive later appear only when the screen is created again.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_WpStatusSaver;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Status saver: lists the status pictures WhatsApp keeps on external storage, newest first. A tap
 * copies the picture into the app folder; with none it says so.
 */
public class FPE_WpActivity extends AppCompatActivity {

    /** Where WhatsApp keeps statuses, relative to external storage: before and since Android 11. */
    public static final String[] STATUS_FOLDERS = {"WhatsApp/Media/.Statuses",
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};

    public ImageView backButton;
    public TextView noStatusText;
    public RecyclerView statusRecycler;
    /**
     * Filled by loadStatuses and handed by reference to the adapter, so it must be filled before
     * the adapter is set, and replacing it afterwards would leave the adapter on the old list.
     */
    public ArrayList<File> statusFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wp_status);
        backButton = findViewById(R.id.back);
        noStatusText = findViewById(R.id.nostatus);
        statusRecycler = findViewById(R.id.status_recyclerview);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Loading runs before the visibility choice because that choice depends on whether the
        // list came back empty.
        loadStatuses();
        // When empty, the recycler is hidden and gets no layout manager or adapter at all.
        if (statusFiles.isEmpty()) {
            noStatusText.setVisibility(View.VISIBLE);
            statusRecycler.setVisibility(View.GONE);
        } else {
            noStatusText.setVisibility(View.GONE);
            statusRecycler.setVisibility(View.VISIBLE);
            statusRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            statusRecycler.setAdapter(new StatusAdapter(this, statusFiles));
        }
    }

    public void loadStatuses() {
        // Cleared first so a second call does not add every file twice.
        statusFiles.clear();
        File storage = Environment.getExternalStorageDirectory();
        // Both folders are scanned and their pictures merged into one list; a folder that is
        // absent simply adds nothing.
        for (String folder : STATUS_FOLDERS) {
            File[] files = new File(storage, folder).listFiles();
            // listFiles returns null when the path does not exist, is not a directory or cannot be
            // read, so such a folder is skipped rather than failing the load.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // Lower-cased so names such as "A.JPG" still match; files of any other type are
                // left out.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    statusFiles.add(file);
                }
            }
        }
        // Sorts newest first: with a modified at 1000 and b at 2000, Long.compare(2000, 1000) is
        // 1, so b comes first; files with equal times keep their scan order because
        // Collections.sort is stable.
        Collections.sort(statusFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    /** Copies a status picture into <external storage>/<app_name>/ under its own name. */
    public void saveStatus(File status) {
        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        // The mkdirs result is ignored; if the folder cannot be made, opening the output file
        // throws and the catch below reports it.
        folder.mkdirs();
        // Try-with-resources closes both streams on success and on failure; a file of the same
        // name already in the folder is overwritten.
        try (InputStream in = new FileInputStream(status);
             OutputStream out = new FileOutputStream(new File(folder, status.getName()))) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of file and never 0 for a non-empty buffer, so "> 0" stops
            // only at the end.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // Shown only after every byte has been written; any failure skips it.
            Toast.makeText(this, "Status Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show();
        }
    }
}
