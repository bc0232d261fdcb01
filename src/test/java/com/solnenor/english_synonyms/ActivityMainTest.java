/*
 * Robolectric tests of the start screen: the first screen and title, switching screens from the
 * toolbar menu, and the banner and action counter. The static helpers start, title and shown are
 * shared with the other test classes. Each step that commits fragments is followed by idling the
 * main looper so the commits run before anything is checked.
 */
package com.solnenor.english_synonyms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.solnenor.english_synonyms.fragment.Fragment_Dict_Off;
import com.solnenor.english_synonyms.fragment.Fragment_Dict_On;
import com.solnenor.english_synonyms.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * setup takes the activity through create, start and resume; the idle runs the pending
     * fragment commit.
     */
    static ActivityMain start() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String title(ActivityMain activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    static Object shown(ActivityMain activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startsOnTheOfflineDictionary() {
        ActivityMain activity = start();
        assertEquals(activity.getString(R.string.nav_dictionary_off), title(activity));
        assertEquals(Fragment_Dict_Off.class, shown(activity).getClass());
        // "" with startOnly false becomes "%%", so this counts every stored word; the test expects
        // 30.
        assertEquals(30, ActivityMain.getDbManager().getWord("", false).size());
    }

    @Test
    public void toolbarMenuSwitchesScreensAndTitle() {
        ActivityMain activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar is the support action bar, so this reaches the activity's
        // onOptionsItemSelected.
        toolbar.getMenu().performIdentifierAction(R.id.nav_dictionary_on, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.nav_dictionary_on), title(activity));
        assertEquals(Fragment_Dict_On.class, shown(activity).getClass());
        toolbar.getMenu().performIdentifierAction(R.id.nav_dictionary_off, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.nav_dictionary_off), title(activity));
        assertEquals(Fragment_Dict_Off.class, shown(activity).getClass());
    }

    @Test
    public void bannerFollowsTheNetworkAndActionsAreCounted() {
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's default has a connected network, so the banner is expected to show.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        int count = Constant.adCount;
        SearchView search = activity.findViewById(R.id.searchView);
        // The test expects a non-empty query followed by an empty one to add exactly one counted
        // action.
        search.setQuery("b", false);
        search.setQuery("", false);
        assertEquals(count + 1, Constant.adCount);

        // With no active network, Tools.isNetworkAvailable returns false; the test expects the
        // banner to hide after pause and resume.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
