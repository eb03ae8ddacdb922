/*
 * Stand-in for Material Dialogs 0.9.6.0's Theme (com.afollestad, served only on the pre-AndroidX
 * support library).
 */
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
