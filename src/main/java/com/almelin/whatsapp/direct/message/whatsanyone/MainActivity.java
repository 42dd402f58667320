/*
 * Turns a typed phone number and message into a view intent for a chat link, and fills the message
 * from a list of ready texts. The send button limits the link to the messenger app's package,
 * while the web button leaves any handler of the web address free to open it. onCreate runs in a
 * fixed order: it binds the views and one shared click listener, fills the list, shows the card,
 * then loads the banner. Because message is static, it points at the field of the most recently
 * created screen.
 */
package com.almelin.whatsapp.direct.message.whatsanyone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Main screen: opens a chat with any number, in the messenger app or its web client, offers ready
 * messages and leads to the status screens.
 */
public class MainActivity extends AppCompatActivity implements MainView {

    /**
     * Every onCreate overwrites this field with the newest screen's view, so it keeps referring to
     * the last created instance after that screen ends.
     */
    static EditText message;

    EditText number;
    CardView messagesCard;
    RecyclerView messagesList;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideActionBar();
        // This must run before prepareList and showCard, because they use messagesList and
        // messagesCard, which are assigned here and would otherwise still be null.
        initialDeclaration();
        prepareList();
        showCard();
        showAdd();
    }

    @Override
    public void hideActionBar() {
        // If the theme gives no action bar, this throws NullPointerException at start.
        Objects.requireNonNull(getSupportActionBar()).hide();
    }

    @Override
    public void initialDeclaration() {
        number = findViewById(R.id.numberEditText);
        message = findViewById(R.id.messageEditText);
        messagesCard = findViewById(R.id.messagesCard);
        messagesList = findViewById(R.id.messagesRecyclerView);
        adView = findViewById(R.id.adView);
        // One listener serves all five buttons and picks the action by view id. A button that is
        // not registered below never reaches it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.sendButton:
                        onSendClick();
                        break;
                    case R.id.webButton:
                        onWebBtnClick();
                        break;
                    case R.id.rateButton:
                        onRateClick();
                        break;
                    case R.id.recentStatusButton:
                        startActivity(new Intent(MainActivity.this, RecentStatus.class));
                        break;
                    case R.id.savedStatusButton:
                        startActivity(new Intent(MainActivity.this, SavedStatus.class));
                        break;
                }
            }
        };
        findViewById(R.id.sendButton).setOnClickListener(listener);
        findViewById(R.id.webButton).setOnClickListener(listener);
        findViewById(R.id.rateButton).setOnClickListener(listener);
        findViewById(R.id.recentStatusButton).setOnClickListener(listener);
        findViewById(R.id.savedStatusButton).setOnClickListener(listener);
    }

    @Override
    public void prepareList() {
        List<Messages_Data> messages = new ArrayList<Messages_Data>();
        // Each string of the quick_messages array becomes one row, in array order. An empty array
        // gives an empty list.
        for (String text : getResources().getStringArray(R.array.quick_messages)) {
            messages.add(new Messages_Data(text));
        }
        messagesList.setLayoutManager(new LinearLayoutManager(this));
        messagesList.setAdapter(new Messages_Adapter(messages, this));
    }

    @Override
    public void showCard() {
        messagesCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAdd() {
        // The request carries no options. The AdView comes from the layout, so loading only fills
        // that existing view.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onSendClick() {
        Intent intent = chatIntent("https://api.whatsapp.com/send");
        if (intent != null) {
            // setPackage restricts the view intent to the messenger app, so no browser or chooser
            // takes it.
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        }
    }

    @Override
    public void onWebBtnClick() {
        // No package is set, so any app that handles the https link may open it.
        Intent intent = chatIntent("https://web.whatsapp.com/send");
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onRateClick() {
        // The market scheme opens this app's own store page, which is found from the running
        // package name.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    // The chat link for the number as typed and the message; null, after a Toast, when no number
    // is typed.
    private Intent chatIntent(String link) {
        // The number goes into the URI as typed, without encoding. Only an empty string counts as
        // missing, so a number made only of spaces passes the check below.
        String phone = number.getText().toString();
        if (phone.isEmpty()) {
            Toast.makeText(this, R.string.no_number, Toast.LENGTH_SHORT).show();
            return null;
        }
        try {
            // Form encoding keeps the text inside one query parameter. For example, "Hi there &
            // bye" becomes "Hi+there+%26+bye": spaces turn into + and & turns into %26, so the
            // ampersand cannot start a new parameter. An empty message gives "text=" with nothing
            // after it.
            String text = URLEncoder.encode(message.getText().toString(), "UTF-8");
            return new Intent(Intent.ACTION_VIEW, Uri.parse(link + "?phone=" + phone + "&text=" + text));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run. It
            // rethrows the exception unchecked.
            throw new IllegalStateException(e);
        }
    }
}
