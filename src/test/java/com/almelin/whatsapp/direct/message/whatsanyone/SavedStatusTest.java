/*
 * Checks the saved status screen, which lists the Whats Anyone folder that downloads copy into. It
 * reuses RecentStatusTest's helpers for files, start and assertions. Unlike the recent screen,
 * this one has no age window.
 */
package com.almelin.whatsapp.direct.message.whatsanyone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import static com.almelin.whatsapp.direct.message.whatsanyone.RecentStatusTest.DAY;
import static com.almelin.whatsapp.direct.message.whatsanyone.RecentStatusTest.assertListed;
import static com.almelin.whatsapp.direct.message.whatsanyone.RecentStatusTest.assertShares;
import static com.almelin.whatsapp.direct.message.whatsanyone.RecentStatusTest.assertViewers;
import static com.almelin.whatsapp.direct.message.whatsanyone.RecentStatusTest.media;
import static com.almelin.whatsapp.direct.message.whatsanyone.RecentStatusTest.start;

@RunWith(RobolectricTestRunner.class)
public class SavedStatusTest {

    @Test
    public void listsSavedMediaOfAnyAge() throws IOException {
        media("Whats Anyone", "a.jpg", 30 * DAY);
        media("Whats Anyone", "b.mp4", DAY);
        media("Whats Anyone", "note.txt", DAY);
        // Age does not matter here: the 30-day image and the one-day video count, while the text
        // file does not, which gives 2.
        assertListed(start(SavedStatus.class), 2);
    }

    @Test
    public void viewsAndSharesSavedMedia() throws IOException {
        File image = media("Whats Anyone", "a.jpg", DAY);
        File video = media("Whats Anyone", "b.mp4", DAY);
        SavedStatus activity = start(SavedStatus.class);
        assertViewers(activity);
        // assertShares clears FileProvider's cache, because this storage folder is also new for
        // each test.
        assertShares(activity, image, video);
    }
}
