/*
 * Robolectric tests that drive the main screen through real clicks and check the intents it
 * starts, without any other app opening. setUp builds a fully started screen and idles the main
 * looper, so posted work such as list layout is done before any assertion. click fills both
 * fields, clicks one view, then pops the next recorded started intent, which is null when nothing
 * started.
 */
package com.almelin.whatsapp.direct.message.whatsanyone;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both fields are set on every call, even for buttons that ignore them, so each check starts
     * from known input.
     */
    private Intent click(int id, String number, String message) {
        ((EditText) activity.findViewById(R.id.numberEditText)).setText(number);
        ((EditText) activity.findViewById(R.id.messageEditText)).setText(message);
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsWithListAndAdShownAndActionBarHidden() {
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.messagesCard).getVisibility());
        RecyclerView list = activity.findViewById(R.id.messagesRecyclerView);
        assertEquals(activity.getResources().getStringArray(R.array.quick_messages).length, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void sendOpensMessengerChatWithEncodedMessage() {
        // The space and the ampersand show the form encoding: a space becomes + and & becomes %26.
        Intent intent = click(R.id.sendButton, "15551234567", "Hi there & bye");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=15551234567&text=Hi+there+%26+bye", intent.getDataString());
        assertEquals("com.whatsapp", intent.getPackage());
    }

    @Test
    public void sendWithoutNumberStartsNothing() {
        // With an empty number nothing starts, so the shadow returns null and the latest toast
        // holds the no_number text.
        assertNull(click(R.id.sendButton, "", "Hi"));
        assertEquals(activity.getString(R.string.no_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickMessageCardFillsMessageField() {
        RecyclerView list = activity.findViewById(R.id.messagesRecyclerView);
        // This needs at least two quick messages. getChildAt counts only rows that have been laid
        // out, which setUp's idle provides.
        list.getChildAt(1).performClick();
        assertEquals(activity.getResources().getStringArray(R.array.quick_messages)[1], MainActivity.message.getText().toString());
    }

    @Test
    public void webOpensChatInBrowser() {
        Intent intent = click(R.id.webButton, "15551234567", "Hi");
        assertEquals("https://web.whatsapp.com/send?phone=15551234567&text=Hi", intent.getDataString());
        // A null package means the link is not limited to the messenger app.
        assertNull(intent.getPackage());
    }

    @Test
    public void rateOpensStorePage() {
        Intent intent = click(R.id.rateButton, "", "");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void statusButtonsOpenTheirScreens() {
        // Each click is followed by its own pop of the next intent, so the two checks cannot see
        // each other's intent.
        assertEquals(RecentStatus.class.getName(), click(R.id.recentStatusButton, "", "").getComponent().getClassName());
        assertEquals(SavedStatus.class.getName(), click(R.id.savedStatusButton, "", "").getComponent().getClassName());
    }
}
