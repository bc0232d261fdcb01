/*
 * Plays speech for a text in a language by streaming it from the speech service into a
 * MediaPlayer. All the work happens in doInBackground, so the blocking prepare call stays off the
 * main thread.
 */
package com.solnenor.english_synonyms.utils;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import java.net.URLEncoder;

/**
 * Reads the text aloud in the given language: MediaPlayer streams it from the speech service at
 * Constant.SPEECH_URL.
 */
public class Speech extends AsyncTask<Void, Void, Void> {

    private final String text;
    private final String language;

    public Speech(String text, String language) {
        this.text = text;
        this.language = language;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A new player for each task; this task keeps no reference to it once doInBackground
        // returns.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(Constant.SPEECH_URL + "?lang=" + URLEncoder.encode(language, "UTF-8")
                    + "&text=" + URLEncoder.encode(text, "UTF-8"));
            // Frees the player once playback ends.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            // prepare blocks until the stream can play, which is why it runs here rather than on
            // the main thread.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // Any failure in setup or playback start frees the player, and nothing is reported.
            player.release();
        }
        return null;
    }
}
