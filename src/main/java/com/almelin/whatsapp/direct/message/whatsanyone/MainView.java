/*
 * Declares the operations a main screen implements, from setup and button handlers to list
 * preparation.
 */
package com.almelin.whatsapp.direct.message.whatsanyone;

public interface MainView {
    void initialDeclaration();

    void onSendClick();

    void onRateClick();

    void onWebBtnClick();

    void showCard();

    void showAdd();

    void prepareList();

    void hideActionBar();
}
