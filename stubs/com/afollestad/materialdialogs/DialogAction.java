/*
 * Stand-in for Material Dialogs 0.9.6.0's DialogAction (com.afollestad, served only on the
 * pre-AndroidX support library): the button that was pressed.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
