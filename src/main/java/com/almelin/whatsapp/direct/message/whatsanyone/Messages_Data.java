/*
 * Holds one message string; the adapter reads it for display and for copying on tap.
 */
package com.almelin.whatsapp.direct.message.whatsanyone;

public class Messages_Data {
    private String message;

    Messages_Data(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
