/*
 * Shows one of two screens in a single container, the offline word list or the translator, and
 * switches between them from the toolbar menu. onCreate builds the shared DatabaseHelper before
 * the first screen appears, so that screen can reach it through getDbManager. A menu pick sets the
 * title first and then swaps the screen.
 */
package com.solnenor.english_synonyms;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.solnenor.english_synonyms.data.DatabaseHelper;
import com.solnenor.english_synonyms.fragment.Fragment_Dict_Off;
import com.solnenor.english_synonyms.fragment.Fragment_Dict_On;

/** The start: a toolbar whose menu switches between the offline dictionary and the translator. */
public class ActivityMain extends AppCompatActivity {

    /**
     * Static so that other classes can reach it without holding the activity; each onCreate
     * replaces it with a helper tied to the new activity.
     */
    private static DatabaseHelper dbManager;

    public static DatabaseHelper getDbManager() {
        return dbManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        dbManager = new DatabaseHelper(this);

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // screen that was showing, and this call would replace it.
        if (savedInstanceState == null) {
            setTextToolbar(getString(R.string.nav_dictionary_off));
            onNavigationSelected(R.id.nav_dictionary_off);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_dictionary_off || id == R.id.nav_dictionary_on) {
            setTextToolbar(item.getTitle().toString());
            onNavigationSelected(id);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setTextToolbar(String text) {
        // The activity's title is the support action bar's, so onPostCreate keeps it.
        setTitle(text);
    }

    public void onNavigationSelected(int id) {
        // Any id other than nav_dictionary_on gives the offline dictionary. replace drops whatever
        // fragment the container holds, and the commit runs later on the main thread.
        Fragment fragment = id == R.id.nav_dictionary_on ? new Fragment_Dict_On() : new Fragment_Dict_Off();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
