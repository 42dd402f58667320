/*
 * Lists every .jpg, .gif and .mp4 file in the "Whats Anyone" folder on external storage, with no
 * date filter. onCreate inflates the layout, finds the placeholder image and passes the result of
 * findSavedMedia to a RecyclerViewMediaAdapterSaved shown as a vertical list. The placeholder is
 * hidden once any file matches, so it remains only for an empty folder.
 */
package com.almelin.whatsapp.direct.message.whatsanyone;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.almelin.whatsapp.direct.message.whatsanyone.adapter.RecyclerViewMediaAdapterSaved;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class SavedStatus extends AppCompatActivity {

    ImageView placeholderView;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status2);
        // Must be assigned before findSavedMedia runs, since that method hides this view.
        placeholderView = findViewById(R.id.initialView);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.recyclerViewMedia);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A missing or unreadable folder makes listFiles return null, giving an empty list and
        // leaving the placeholder visible.
        RecyclerViewMediaAdapterSaved adapterSaved = new RecyclerViewMediaAdapterSaved(findSavedMedia(new File(Environment.getExternalStorageDirectory().toString() + "/Whats Anyone/")), this);
        recyclerView.setAdapter(adapterSaved);
    }

    private ArrayList<File> findSavedMedia(File savedLoc) {
        ArrayList<File> savedMedia = new ArrayList<File>();
        File[] files = savedLoc.listFiles();
        if (files != null) {
            for (File file : files) {
                // Matching is by case-sensitive name suffix only, so ".JPG" or ".jpeg" files are
                // left out.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".gif") || file.getName().endsWith(".mp4")) {
                    // contains compares File objects by path with a linear scan per file.
                    if (!savedMedia.contains(file)) {
                        savedMedia.add(file);
                        placeholderView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        return savedMedia;
    }
}
