package com.meltavo.result.tracker.network;

/**
 * The outcome of a load, posted beside the data so the screens can show what went wrong.
 */
public enum NetworkState {
    SUCCESS,
    DISCONNECTED,
    SERVER_DOWN,
    UNKNOWN,
    BAD_URL
}
