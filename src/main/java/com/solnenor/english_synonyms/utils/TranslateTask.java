/*
 * Sends one word to the translation server in the background and, back on the main thread, puts
 * the trimmed translation into the TextView or shows the translate_error toast. Every failure is
 * folded into a null result so that onPostExecute has only two cases to handle.
 */
package com.solnenor.english_synonyms.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.solnenor.english_synonyms.R;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the translation server (Apertium APY at Constant.TRANSLATE_URL) for the word's translation
 * and shows it in the given TextView, or a toast when the server refuses or can't be reached.
 */
public class TranslateTask extends AsyncTask<Void, Void, String> {

    private final String word;
    private final String langSrc;
    private final String langDest;
    private final Activity activity;
    private final TextView textView;

    public TranslateTask(String word, String langSrc, String langDest, Activity activity, TextView textView) {
        this.word = word;
        this.langSrc = langSrc;
        this.langDest = langDest;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // For word "house", langSrc "en" and langDest "es", the query becomes
            // "?langpair=en%7Ces&q=house&markUnknown=no"; URLEncoder turns "|" into %7C and a
            // space into "+".
            URL url = new URL(Constant.TRANSLATE_URL + "?langpair=" + URLEncoder.encode(langSrc + "|" + langDest, "UTF-8")
                    + "&q=" + URLEncoder.encode(word, "UTF-8") + "&markUnknown=no");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                // Any status other than 200 counts as a refusal.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
                // The \A delimiter makes the whole body a single token; an empty body makes next
                // throw, which ends in null.
                String body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                // Expects a body like {"responseData":{"translatedText":"..."}}; a missing key
                // throws and gives null.
                return new JSONObject(body).getJSONObject("responseData")
                        .getString("translatedText").trim();
            } finally {
                // Runs on success, refusal and error alike, so the connection is always closed.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // onPostExecute runs on the main thread, so touching the views here is allowed.
        if (result == null) {
            Tools.ToastCustom(activity, activity.getString(R.string.translate_error));
        } else {
            textView.setText(result);
        }
    }
}
