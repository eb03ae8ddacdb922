package com.meltavo.result.tracker;

/**
 * The row buttons' listener, also told when the adapter has shown an update.
 */
public interface FlexibleAdapterListener {
    void onViewBtnClicked(String link);

    void onDlBtnClicked(String link);

    void onPostUpdate();
}
