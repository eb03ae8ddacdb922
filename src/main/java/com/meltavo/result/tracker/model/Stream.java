package com.meltavo.result.tracker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The stream API's answer: the list of stream codes.
 */
public class Stream {
    @SerializedName("codes")
    private List<Code> codes;

    public List<Code> getCodes() {
        return codes;
    }
}
