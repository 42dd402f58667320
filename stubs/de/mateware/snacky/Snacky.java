/*
 * Success and error differ only in background color here. The real library also adds an icon for
 * each type.
 */
package de.mateware.snacky;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;

/**
 * Small replacement for the Snacky library, which is not served here: it makes design's Snackbar
 * on the activity's content view with the text, green for success and red for error.
 */
public class Snacky {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private CharSequence text;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Snackbar success() {
            return make(Color.rgb(0x38, 0x8E, 0x3C));
        }

        public Snackbar error() {
            return make(Color.rgb(0xD3, 0x2F, 0x2F));
        }

        private Snackbar make(int color) {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(color);
            return snackbar;
        }
    }
}
