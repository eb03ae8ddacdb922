/*
 * Stand-in for Material Dialogs 0.9.6.0's MaterialDialog (com.afollestad, served only on the
 * pre-AndroidX support library), built on AndroidX's AlertDialog: each button dismisses the dialog
 * and calls its callback; cancelable(false) keeps back and outside taps from dismissing it;
 * Theme.DARK gives a dark dialog, Theme.LIGHT a light one.
 */
package com.afollestad.materialdialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Unlike the library's MaterialDialog, which is itself a Dialog, this class only wraps an
 * AlertDialog and offers none of the Dialog methods such as dismiss or isShowing.
 */
public class MaterialDialog {
    private final AlertDialog mDialog;

    private MaterialDialog(Builder builder) {
        int style = builder.theme == Theme.DARK ? androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert
                : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert;
        AlertDialog.Builder alert = new AlertDialog.Builder(builder.context, style)
                .setTitle(builder.title)
                .setMessage(builder.content);
        if (builder.positiveText != null) {
            alert.setPositiveButton(builder.positiveText, (d, w) -> call(builder.onPositive, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            alert.setNegativeButton(builder.negativeText, (d, w) -> call(builder.onNegative, DialogAction.NEGATIVE));
        }
        if (builder.neutralText != null) {
            // The neutral button gets no listener, so pressing it only dismisses the dialog; the
            // library's Builder also has an onNeutral callback, which this stub does not offer.
            alert.setNeutralButton(builder.neutralText, null);
        }
        mDialog = alert.setCancelable(builder.cancelable).create();
    }

    private void call(SingleButtonCallback callback, DialogAction action) {
        if (callback != null) {
            callback.onClick(this, action);
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private Theme theme = Theme.LIGHT;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder neutralText(CharSequence text) {
            neutralText = text;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.mDialog.show();
            return dialog;
        }
    }
}
