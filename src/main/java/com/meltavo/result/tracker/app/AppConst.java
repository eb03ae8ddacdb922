package com.meltavo.result.tracker.app;

public class AppConst {

    /**
     * These two base URLs end in "/", so relative paths can be appended directly. The endpoints
     * below can each be pointed elsewhere by the JVM system property of the same name.
     */
    public static final String MAIN_URL = "https://results.example/exam/";

    public static final String STREAM_URL = System.getProperty("STREAM_URL", "http://192.168.0.108/meltavo/exam/");
    public static final String MUM_RESULTS = System.getProperty("MUM_RESULTS", "http://www.mumresults.in");

    public static final String MUM_REVAL_YEARS = System.getProperty("MUM_REVAL_YEARS",
            "https://old.mu.ac.in/university-news/results-of-revaluation-cases/");
}
