/*
 * Holds web address constants; MUM_RESULTS is the page that MainActivity scrapes for results.
 */
package com.meltavo.result.tracker;

public class AppConst {

    //Websites
    public final static String MUM_RESULTS = "http://www.mumresults.in/";
    public final static String MAIN_URL = "https://results.example/exam/";
}
