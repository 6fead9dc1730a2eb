/*
 * The calls a screen offers its presenter; by default the dialog-progress pair does nothing.
 */
package com.android.advertinfo.base;

public interface BaseView {
    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void showErrorMessage(String msg);

    default void showDialogProgress(String msg) {
    }

    default void hideDialogProgress() {
    }
}
