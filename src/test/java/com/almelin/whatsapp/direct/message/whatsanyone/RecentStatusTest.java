/*
 * Tests for the recent status screen. Each test writes real files under the emulated external
 * storage before the screen starts, then checks what the list shows and what its buttons do. media
 * writes a file whose bytes are its own name and sets its modification time into the past, so a
 * test controls both the age and the content. start creates a screen and then idles it. The assert
 * helpers find rows by which card is visible, because the list order is not fixed. SavedStatusTest
 * imports these static helpers, so changing them affects both test classes.
 */
package com.almelin.whatsapp.direct.message.whatsanyone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecentStatusTest {

    /**
     * Times are in milliseconds to match currentTimeMillis and setLastModified. The L suffix makes
     * the products long, so 24 * HOUR cannot overflow int.
     */
    static final long HOUR = 3600 * 1000L;
    static final long DAY = 24 * HOUR;

    // A file of the given folder under external storage, modified the given time ago.
    static File media(String folder, String name, long age) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // mkdirs creates the folder for the first file. Its result is ignored because later files
        // find the folder already there.
        file.getParentFile().mkdirs();
        // Each file's content is its own name, so a copy or a share can be compared byte for byte
        // and told apart from other files.
        Files.write(file.toPath(), name.getBytes());
        // For example, an age of 8 * DAY moves the time eight days back, outside a seven-day
        // window. The result of setLastModified is not checked.
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    static File status(String name, long age) throws IOException {
        // Recent status media are written to this hidden folder of the messenger's media tree.
        return media("WhatsApp/Media/.Statuses", name, age);
    }

    static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Idling runs any work posted to the main looper during start before the test reads the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void assertListed(Activity activity, int count) {
        assertEquals(count, ((RecyclerView) activity.findViewById(R.id.recyclerViewMedia)).getAdapter().getItemCount());
        // The placeholder is VISIBLE only when the list is empty, and otherwise INVISIBLE rather
        // than GONE.
        assertEquals(count == 0 ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.initialView).getVisibility());
    }

    // The row that shows the given card; listFiles gives the files in no fixed order.
    static View row(Activity activity, int cardId) {
        RecyclerView list = activity.findViewById(R.id.recyclerViewMedia);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Calling findViewById on every row assumes each row holds both cards and shows one of
            // them. The visibility of the card picks the row, and only rows that have been laid
            // out are searched.
            if (list.getChildAt(i).findViewById(cardId).getVisibility() == View.VISIBLE) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows that card");
    }

    static void assertDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The text is read from the standard message view of a platform alert dialog.
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    static void assertViewers(Activity activity) {
        // The image viewer opens from the image view itself.
        row(activity, R.id.cardViewImageMedia).findViewById(R.id.imageViewImageMedia).performClick();
        assertDialog("Image");
        // The video viewer opens from its whole card.
        row(activity, R.id.cardViewVideoMedia).findViewById(R.id.cardViewVideoMedia).performClick();
        assertDialog("Video");
    }

    // The receiver gets a content URI that it may read, and reads the file through it.
    static void assertShared(Activity activity, String type, File file) throws IOException {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // Without the read grant flag, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme, not a file scheme, shows that the file is offered through FileProvider
        // rather than as a raw path.
        assertEquals("content", stream.getScheme());
        // Reading through the activity's own resolver proves that the URI maps back to the same
        // bytes.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    static void assertShares(Activity activity, File image, File video) throws IOException {
        // FileProvider keeps its roots for the process, and each test has a new storage folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        row(activity, R.id.cardViewImageMedia).findViewById(R.id.buttonShare).performClick();
        assertShared(activity, "image/*", image);
        row(activity, R.id.cardViewVideoMedia).findViewById(R.id.buttonShareVideo).performClick();
        assertShared(activity, "video/*", video);
    }

    static String snackbarText(Activity activity) {
        // Snackbar shows its view through work posted to the main looper, so the test idles first
        // to let that work run.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void listsMediaOfTheLastSevenDays() throws IOException {
        status("a.jpg", HOUR);
        status("b.gif", HOUR);
        status("c.mp4", 6 * DAY);
        status("old.jpg", 8 * DAY);
        status("note.txt", HOUR);
        // The worked count: a.jpg and b.gif at one hour and c.mp4 at six days are listed. old.jpg
        // is too old and note.txt is neither image nor video, which leaves 3.
        assertListed(start(RecentStatus.class), 3);
    }

    @Test
    public void showsPlaceholderWithoutMedia() throws IOException {
        assertListed(start(RecentStatus.class), 0);
        // A second screen is started because the first one read its folder before this file
        // existed. A file older than seven days alone still leaves the placeholder showing.
        status("old.mp4", 8 * DAY);
        assertListed(start(RecentStatus.class), 0);
    }

    @Test
    public void tappingMediaOpensItsViewer() throws IOException {
        status("a.jpg", HOUR);
        status("b.mp4", HOUR);
        assertViewers(start(RecentStatus.class));
    }

    @Test
    public void shareSendsFileToChooser() throws IOException {
        File image = status("a.jpg", HOUR);
        File video = status("b.mp4", HOUR);
        assertShares(start(RecentStatus.class), image, video);
    }

    @Test
    public void downloadCopiesIntoSaveFolder() throws IOException {
        File image = status("a.jpg", HOUR);
        RecentStatus activity = start(RecentStatus.class);
        row(activity, R.id.cardViewImageMedia).findViewById(R.id.buttonImageDownload).performClick();
        // Downloads go to the Whats Anyone folder of external storage under the same file name.
        File saved = new File(Environment.getExternalStorageDirectory(), "Whats Anyone/a.jpg");
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved To Gallery", snackbarText(activity));
    }

    @Test
    public void downloadOfVanishedFileShowsError() throws IOException {
        File video = status("b.mp4", HOUR);
        RecentStatus activity = start(RecentStatus.class);
        // Deleting the file after start keeps its row on screen while making the copy fail.
        video.delete();
        row(activity, R.id.cardViewVideoMedia).findViewById(R.id.buttonVideoDownload).performClick();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Whats Anyone/b.mp4").exists());
        assertEquals("Error", snackbarText(activity));
    }

    // Robolectric records no navigateUpTo: Up is seen handled, towards the main screen.
    @Test
    public void upLeadsToMainScreen() {
        // Both status screens are checked in one loop, since Up must behave the same on each.
        for (Class<? extends Activity> screen : new Class[]{RecentStatus.class, SavedStatus.class}) {
            Activity activity = start(screen);
            // true means the screen handled the home item.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            // getParentActivityIntent builds the intent for the parent declared for the screen,
            // which must be MainActivity.
            assertEquals(MainActivity.class.getName(), activity.getParentActivityIntent().getComponent().getClassName());
        }
    }
}
