package com.solnenor.english_synonyms.utils;

/**
 * Process-wide mutable statics; adCount lives in memory only and is back to 0 with each new
 * process.
 */
public class Constant {

    // Counted actions of both fragments; every adShow-th one tries the interstitial.
    public static int adCount = 0;
    public static int adShow = 3;

    // Apertium APY translation server and the text-to-speech service.
    public static String TRANSLATE_URL = "http://localhost:2737/translate";
    public static String SPEECH_URL = "http://localhost:2738/speech";
}
