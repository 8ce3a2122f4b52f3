/*
 * A full-screen activity that lays the cached more-apps entries out in a three-column grid through
 * MoreAppsAdapter; onResult, the TextCallback method, opens the link it is given. Its two buttons
 * decide where the user goes next: exit closes this task's activities, and home starts the main
 * screen. AdConfig.cachedMoreAppsList is read only once, in onCreate, so later changes to that
 * cache appear only when the screen is created again.
 */
package trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPEHomeProductsAsAds.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core.shared.home.ads.AdConfig;
import app.core.shared.home.ads.adapter.MoreAppsAdapter;
import app.listener.TextCallback;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.FPE_Activities.FPE_MainActivity;
import trending.photo.editor.FightPhotoEditorInjuryPrankPhotoEditor.R;

/**
 * Exit screen, opened by home's back: shows the more-apps list home cached (a tap opens the app's
 * link), then exits the app or goes back home.
 */
public class FPE_ExitAdAppsActivity extends AppCompatActivity implements TextCallback {
    public RecyclerView appsRecycler;
    public TextView exitButton, homeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit_apps);
        appsRecycler = findViewById(R.id.exitapps_recyclerview);
        exitButton = findViewById(R.id.exitapp);
        homeButton = findViewById(R.id.gohome);

        appsRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // A null cache gives an empty grid instead of a NullPointerException in the adapter.
        appsRecycler.setAdapter(new MoreAppsAdapter(this,
                AdConfig.cachedMoreAppsList == null ? new ArrayList<>() : AdConfig.cachedMoreAppsList));
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, so the app closes instead of returning home.
                finishAffinity();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new main screen is started and this one is finished, so pressing back from
                // home does not come here again.
                startActivity(new Intent(FPE_ExitAdAppsActivity.this, FPE_MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onResult(String url) {
        // A link no installed app can open throws ActivityNotFoundException, which is shown as a
        // toast instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Something Went Wrong Sorry !!", Toast.LENGTH_LONG).show();
        }
    }
}
