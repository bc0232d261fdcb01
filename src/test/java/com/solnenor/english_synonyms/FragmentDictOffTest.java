/*
 * Robolectric tests of the offline dictionary screen: searching, the not-found state, opening a
 * word's details and the not-found button that leads to the translator. Each test gets a new
 * instance and so a new activity, and search lays out the list so its rows can be read.
 */
package com.solnenor.english_synonyms;

import static com.solnenor.english_synonyms.ActivityMainTest.shown;
import static com.solnenor.english_synonyms.ActivityMainTest.start;
import static com.solnenor.english_synonyms.ActivityMainTest.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.solnenor.english_synonyms.activity.details.Details_Dict;
import com.solnenor.english_synonyms.fragment.Fragment_Dict_On;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentDictOffTest {

    /**
     * JUnit makes a new instance for each test, so each test starts from a fresh activity.
     */
    private final ActivityMain activity = start();
    private final RecyclerView list = activity.findViewById(R.id.recyclerview);

    private List<String> search(String query) {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric performs no layout on its own, so without this the list would have no child
        // rows.
        list.measure(0, 0);
        // A 5000-pixel-tall layout lets every matching row become a child, so the returned words
        // are the whole result in order.
        list.layout(0, 0, 1000, 5000);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            words.add(((TextView) list.getChildAt(i).findViewById(R.id.word)).getText().toString());
        }
        return words;
    }

    @Test
    public void oneLetterListsWordsBeginningWithItLongerTextWordsContainingIt() {
        // A one-letter query matches words that begin with it, sorted by word.
        assertEquals(List.of("calm", "careful", "clever"), search("c"));
        // A longer query matches words that contain it anywhere, here "ar" inside "careful" and
        // "scared".
        assertEquals(List.of("careful", "dark", "hard", "scared", "smart", "start", "warm"), search("ar"));
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_not_found).getVisibility());
        // An empty query is expected to list nothing and show the not-found layout, even though
        // getWord with "%%" would return every word.
        assertEquals(List.of(), search(""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void tappingAWordOpensItsDetails() {
        // "sm" is matched as a substring, and the test expects "smart" as the first row.
        search("sm");
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Details_Dict.class.getName(), intent.getComponent().getClassName());
        Details_Dict details = Robolectric.buildActivity(Details_Dict.class, intent).setup().get();
        assertEquals("smart", ((TextView) details.findViewById(R.id.word)).getText().toString());
        // The text after the colon in the asset line, trimmed, as DatabaseHelper stores it.
        assertEquals("clever, bright, wise", ((TextView) details.findViewById(R.id.synonyms)).getText().toString());
    }

    @Test
    public void notFoundButtonOpensTheTranslator() {
        activity.findViewById(R.id.NoWord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.nav_dictionary_on), title(activity));
        assertEquals(Fragment_Dict_On.class, shown(activity).getClass());
    }
}
