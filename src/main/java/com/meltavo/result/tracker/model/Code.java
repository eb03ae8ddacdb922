/*
 * Gson fills the private fields from the JSON keys named in each SerializedName rather than from
 * the field names, and the class exposes them only through getters; a key missing from the answer
 * leaves its field null.
 */
package com.meltavo.result.tracker.model;

import com.google.gson.annotations.SerializedName;

/**
 * One stream code of the stream API's answer.
 */
public class Code {
    @SerializedName("id")
    private String id;
    @SerializedName("stream_code")
    private String streamCode;
    @SerializedName("subj_long")
    private String subjLong;
    @SerializedName("subj_short")
    private String subjShort;

    public String getId() {
        return id;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public String getSubjLong() {
        return subjLong;
    }

    public String getSubjShort() {
        return subjShort;
    }
}
