/*
 * Robolectric tests of the translator screen: translating by three triggers, its error toasts,
 * swapping languages, clearing, copying, reading aloud and voice input. The constructor opens the
 * translator before looking up its views. The translation and speech tests rely on the services at
 * Constant.TRANSLATE_URL and Constant.SPEECH_URL answering, and await polls until the background
 * tasks have delivered their results.
 */
package com.solnenor.english_synonyms;

import static com.solnenor.english_synonyms.ActivityMainTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.solnenor.english_synonyms.fragment.Fragment_Dict_On;
import com.solnenor.english_synonyms.utils.Constant;
import com.solnenor.english_synonyms.utils.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FragmentDictOnTest {

    /**
     * Field initializers run before the constructor body, so the activity exists before
     * navigation.
     */
    private final ActivityMain activity = start();
    private final EditText in;
    private final TextView out;
    private final Spinner spIn;
    private final Spinner spDest;

    public FragmentDictOnTest() {
        // Switches screens without the menu, so only the fragment changes; the title is not
        // checked here.
        activity.onNavigationSelected(R.id.nav_dictionary_on);
        // Runs the fragment commit so that the translator's views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        in = activity.findViewById(R.id.edtIn);
        out = activity.findViewById(R.id.edtOut);
        spIn = activity.findViewById(R.id.spIn);
        spDest = activity.findViewById(R.id.spDest);
    }

    /**
     * Polls at most 200 times with 50 ms sleeps, about 10 seconds. Each pass idles the main looper
     * so a finished task's onPostExecute can run. On timeout it returns quietly and the caller's
     * assertions report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void translate(String text, int src, int dest, Runnable action) throws InterruptedException {
        // Clearing the output and the toasts first means await stops only on this call's own
        // result, never on an earlier one.
        out.setText("");
        ShadowToast.reset();
        in.setText(text);
        spIn.setSelection(src);
        spDest.setSelection(dest);
        action.run();
        // Stops on either outcome, a translation or a toast.
        await(() -> out.length() > 0 || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void translatesByButtonKeyboardAndFloatingButton() throws InterruptedException {
        int count = Constant.adCount;
        // Spinner positions 0 and 2; "house" is expected to come back as "Casa".
        translate("house", 0, 2, () -> activity.findViewById(R.id.translate).performClick());
        assertEquals("Casa", out.getText().toString());
        // The keyboard's search action is expected to translate just as the button does.
        translate("casa", 2, 0, () -> in.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("House", out.getText().toString());
        translate("maison", 1, 2, () -> activity.findViewById(R.id.search).performClick());
        assertEquals("casa", out.getText().toString());
        // Each of the three triggers is expected to count one action.
        assertEquals(count + 3, Constant.adCount);
    }

    @Test
    public void translateSaysWhatIsWrong() throws InterruptedException {
        // The pair at positions 0 and 3 is expected to be refused, which gives the translate_error
        // toast.
        translate("house", 0, 3, () -> activity.findViewById(R.id.translate).performClick());
        assertEquals(activity.getString(R.string.translate_error), ShadowToast.getTextOfLatestToast());
        // Empty input is expected to give the noWord toast before any request is sent.
        translate("", 0, 2, () -> activity.findViewById(R.id.translate).performClick());
        assertEquals(activity.getString(R.string.noWord), ShadowToast.getTextOfLatestToast());
        // With no active network, the floating button is expected to give the noCnx toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        translate("house", 0, 2, () -> activity.findViewById(R.id.search).performClick());
        assertEquals(activity.getString(R.string.noCnx), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swapsLanguages() {
        // After the swap, spIn is at 1 and spDest at 2, so spDest must have been at 1 when the
        // screen opened.
        spIn.setSelection(2);
        activity.findViewById(R.id.swap_langs).performClick();
        assertEquals(1, spIn.getSelectedItemPosition());
        assertEquals(2, spDest.getSelectedItemPosition());
    }

    @Test
    public void clearsTheInput() {
        in.setText("house");
        activity.findViewById(R.id.clearFields).performClick();
        assertEquals("", in.getText().toString());
    }

    @Test
    public void copiesTheTranslation() {
        // With both fields empty, copying is expected to give the noWord toast and copy nothing.
        activity.findViewById(R.id.copytxt).performClick();
        assertEquals(activity.getString(R.string.noWord), ShadowToast.getTextOfLatestToast());
        in.setText("house");
        out.setText("casa");
        // The output text, not the input, is expected on the clipboard, followed by the copied
        // toast.
        activity.findViewById(R.id.copytxt).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("casa", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readsInputAndOutputAloudInTheirLanguages() throws InterruptedException {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer in the order the players are created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // URLEncoder turns "good day" into "good+day", so these are exactly the URLs Speech
        // builds.
        String[] urls = {Constant.SPEECH_URL + "?lang=en&text=good+day", Constant.SPEECH_URL + "?lang=fr&text=bonjour"};
        for (String url : urls) {
            // Registers media info for just these two URLs so the shadow players can load them.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        in.setText("good day");
        out.setText("bonjour");
        activity.findViewById(R.id.ivSpeechIn).performClick();
        activity.findViewById(R.id.ivSpeechOut).performClick();
        // Waits for the second player to start; the check below expects the first player to have
        // started as well.
        await(() -> players.size() == 2 && players.get(1).getState() == ShadowMediaPlayer.State.STARTED);
        for (int i = 0; i < 2; i++) {
            // The first player is expected to read the input in "en" and the second the output in
            // "fr", in click order.
            assertEquals(DataSource.toDataSource(urls[i]), players.get(i).getDataSource());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(i).getState());
        }
    }

    @Test
    public void micResultBecomesTheInput() {
        activity.findViewById(R.id.ivMic).performClick();
        // The mic is expected to start speech recognition for a result, in the input spinner's
        // language "en".
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        assertEquals("en", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        ArrayList<String> heard = new ArrayList<>(List.of("hello world", "yellow world"));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        // Of the two candidates returned, the first is expected to become the input.
        assertEquals("hello world", in.getText().toString());
    }

    @Test
    public void everySpinnerNameHasItsOwnCode() {
        Set<String> codes = new HashSet<>();
        for (String name : Fragment_Dict_On.arr) {
            // Set.add returns false for a code already in the set, so two names sharing a code, or
            // two unknown names both giving null, fail with the name as the message.
            assertTrue(name, codes.add(Language.getShortName(name)));
        }
        // A name that is not in Languages gives null.
        assertEquals(null, Language.getShortName("Klingon"));
    }
}
