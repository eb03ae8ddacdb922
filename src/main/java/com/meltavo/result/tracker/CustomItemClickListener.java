/*
 * Callback that receives a row's link when the user taps one of the row's actions.
 */
package com.meltavo.result.tracker;

public interface CustomItemClickListener {
    void onItemClick(String link);
}
