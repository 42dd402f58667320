/*
 * Shows recently modified .jpg, .gif and .mp4 files from the WhatsApp/Media/.Statuses folder on
 * external storage. onCreate sets up the layout and placeholder image, builds the file list with
 * findRecentMedia and hands it to a RecyclerViewMediaAdapter in a vertical list. The placeholder
 * is hidden as soon as one file matches, so it stays visible only when the list is empty.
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

import com.almelin.whatsapp.direct.message.whatsanyone.adapter.RecyclerViewMediaAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class RecentStatus extends AppCompatActivity {

  ImageView placeholderView;

  @RequiresApi(api = Build.VERSION_CODES.KITKAT)
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recent_status);
    // Must be found before findRecentMedia runs below, because that method hides it; reversing the
    // order would call setVisibility on null.
    placeholderView = findViewById(R.id.initialView);
    // requireNonNull makes onCreate fail at once if the theme provides no action bar.
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    RecyclerView recyclerView = findViewById(R.id.recyclerViewMedia);
    recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    // If the folder is missing or unreadable, listFiles returns null and the list comes back
    // empty.
    RecyclerViewMediaAdapter adapter = new RecyclerViewMediaAdapter(findRecentMedia(new File(Environment.getExternalStorageDirectory().toString()+"/WhatsApp/Media/.Statuses")),this);
    recyclerView.setAdapter(adapter);
  }

  // Collects the media files of the directory modified within the last seven days
  private ArrayList<File> findRecentMedia(File parentDir) {
    ArrayList<File> recentMedia = new ArrayList<File>();
    File[] files = parentDir.listFiles();
    Calendar cal = Calendar.getInstance();
    Calendar previousCal = Calendar.getInstance();
    // Example: at noon on the 10th, previousDate becomes noon on the 3rd.
    previousCal.add(Calendar.DATE,-7);
    Date currentDate = cal.getTime();
    Date previousDate = previousCal.getTime();
    if (files != null) {
      for (File file : files) {
        Date fileDate = new Date(file.lastModified());
        // Both bounds are strict, so a file stamped exactly at either instant is skipped, as is
        // one modified after currentDate was read.
        if (fileDate.after(previousDate) && fileDate.before(currentDate)) {
          // Suffix tests are case-sensitive, so names ending in ".JPG" or ".jpeg" are not listed.
          if (file.getName().endsWith(".jpg")||file.getName().endsWith(".gif")||file.getName().endsWith(".mp4")) {
            // contains compares File objects by path with a linear scan of the list.
            if (!recentMedia.contains(file)) {
              recentMedia.add(file);
              // Runs on every match, but only the first call changes what is shown.
              placeholderView.setVisibility(View.INVISIBLE);
            }
          }
        }
      }
    }
    return recentMedia;
  }
}
