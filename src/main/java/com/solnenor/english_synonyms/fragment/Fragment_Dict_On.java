/*
 * Online translation screen. Two spinners are filled from `arr`, with the source starting on
 * English and the destination on French. The translate button, the floating search button and the
 * keyboard's search action each check for a network connection and non-empty input before calling
 * `translate`. `translate` maps the spinner names to short codes and runs a `TranslateTask` with
 * `edtOut`. Speaker buttons read either field aloud through `Speech`, and the mic button starts
 * speech recognition, whose first result fills the input field in `onActivityResult`. A banner is
 * shown only while online, and interstitials follow the counter in `Constant`, which is shared
 * with the other fragments.
 */
package com.solnenor.english_synonyms.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnenor.english_synonyms.R;
import com.solnenor.english_synonyms.utils.Constant;
import com.solnenor.english_synonyms.utils.Language;
import com.solnenor.english_synonyms.utils.Speech;
import com.solnenor.english_synonyms.utils.Tools;
import com.solnenor.english_synonyms.utils.TranslateTask;

import java.util.ArrayList;

public class Fragment_Dict_On extends Fragment {

    /**
     * Spinner positions follow this order: index 0 is English and index 1 is French, which the
     * `setSelection(1)` in `initComponent` relies on. The selected long name is turned back into a
     * code with `Language.getShortName`.
     */
    public static String[] arr =  {
            Language.Languages.ENGLISH.getLongName(),
            Language.Languages.FRENCH.getLongName(),
            Language.Languages.SPANISH.getLongName(),
            Language.Languages.GERMAN.getLongName(),
            Language.Languages.CHINESE.getLongName(),
            Language.Languages.ARABIC.getLongName(),
            Language.Languages.HINDI.getLongName(),
            Language.Languages.BULGARIAN.getLongName(),
            Language.Languages.CATALAN.getLongName(),
            Language.Languages.CROATIAN.getLongName(),
            Language.Languages.CZECH.getLongName(),
            Language.Languages.DANISH.getLongName(),
            Language.Languages.DUTCH.getLongName(),
            Language.Languages.FINNISH.getLongName(),
            Language.Languages.FILIPINO.getLongName(),
            Language.Languages.GREEK.getLongName(),
            Language.Languages.INDONESIAN.getLongName(),
            Language.Languages.ITALIAN.getLongName(),
            Language.Languages.JAPANESE.getLongName(),
            Language.Languages.KOREAN.getLongName(),
            Language.Languages.LITHUANIAN.getLongName(),
            Language.Languages.NORWEGIAN.getLongName(),
            Language.Languages.POLISH.getLongName(),
            Language.Languages.PORTUGUESE.getLongName(),
            Language.Languages.SERBIAN.getLongName(),
            Language.Languages.SWEDISH.getLongName(),
            Language.Languages.RUSSIAN.getLongName(),
            Language.Languages.UKRAINIAN.getLongName(),
            Language.Languages.SLOVENIAN.getLongName(),
            Language.Languages.VIETNAMESE.getLongName(),
            Language.Languages.TURKISH.getLongName()
    };

    private View view;

    private InterstitialAd mInterstitialAd;
    private AdView adView;


    private ImageButton ivSpeechIn;
    private ImageButton ivSpeechOut;
    private ImageButton ivMic;
    private ImageView ivSwap;
    private EditText edtIn;
    private TextView edtOut;
    private EditText editText;
    private LinearLayout TabShadow;
    private FloatingActionButton btnsearch;

    private Spinner spIn;
    private Spinner spDest;

    /**
     * Request code sent with the speech-recognition intent and checked again in
     * `onActivityResult`.
     */
    public static final int RESULT_SPEECH = 1;



    private ImageButton  clearFields,copytxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dict_on, null);

        initComponent();
        initAction();

        loadInter();
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        CheckAds();

        return view;
    }

    private void initComponent() {

        TabShadow = view.findViewById(R.id.TabShadow);

        // `editText` and `edtIn` are both looked up by `R.id.edtIn`, so they refer to the same
        // input view.
        editText = view.findViewById(R.id.edtIn);
        btnsearch = view.findViewById(R.id.search); // Getting the search button
        ivSwap = view.findViewById(R.id.swap_langs);

        clearFields = view.findViewById(R.id.clearFields);
        copytxt = view.findViewById(R.id.copytxt);

        spIn = view.findViewById(R.id.spIn);
        spDest = view.findViewById(R.id.spDest);

        getSpinner(spIn);
        getSpinner(spDest);

        // Only the destination is set here; the source keeps position 0, English.
        spDest.setSelection(1);

        edtIn = view.findViewById(R.id.edtIn);
        edtOut = view.findViewById(R.id.edtOut);

        ivSpeechIn = view.findViewById(R.id.ivSpeechIn);
        ivSpeechOut = view.findViewById(R.id.ivSpeechOut);
        ivMic = view.findViewById(R.id.ivMic);


    }

    private void initAction() {

        // Long input wraps onto further lines instead of scrolling sideways, with no line limit.
        editText.setHorizontallyScrolling(false);
        editText.setMaxLines(Integer.MAX_VALUE);
        ImageButton translation = view.findViewById(R.id.translate);
        translation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The network is checked before the input, so when offline the no-connection toast
                // appears even if the field is empty; the other two triggers repeat this order.
                if(Tools.isNetworkAvailable(getContext())){
                    if (editText.getText().toString().isEmpty()) {
                            Tools.ToastCustom(getActivity(), getResources().getString(R.string.noWord));
                    }else {
                        translate();
                        // Counted after `translate` returns, without waiting for the translation
                        // to finish.
                        showInter();
                    }
                }else{

                    Tools.ToastCustom(getActivity(), getResources().getString(R.string.noCnx));

                }



            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action is handled and consumed (`true`); other
                // actions return `false` so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if(Tools.isNetworkAvailable(getContext())){
                        if (editText.getText().toString().isEmpty()) {
                            Tools.ToastCustom(getActivity(), getResources().getString(R.string.noWord));
                        }else {

                            translate();
                            showInter();
                        }
                    }else{

                        Tools.ToastCustom(getActivity(), getResources().getString(R.string.noCnx));

                    }
                    return true;
                }
                return false;
            }
        });


        // Asigning a OnClickListener to our button
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Tools.isNetworkAvailable(getContext())){
                    if (editText.getText().toString().isEmpty()) {

                        Tools.ToastCustom(getActivity(), getResources().getString(R.string.noWord));
                    }else {


                        translate();
                        showInter();
                    }
                }else{

                    Tools.ToastCustom(getActivity(), getResources().getString(R.string.noCnx));

                }
            }
        });


        ivSpeechIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the input text with the code of the source spinner's language.
                speech(edtIn.getText().toString(),Language.getShortName(spIn.getSelectedItem().toString()));
            }
        });

        ivSpeechOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speech(edtOut.getText().toString(),Language.getShortName(spDest.getSelectedItem().toString()));
            }
        });


        // Voice input in the source language; the recogniser's answer reaches onActivityResult.
        ivMic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Asks the recogniser for the source language, using the same short code that
                // `translate` uses.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Language.getShortName(spIn.getSelectedItem().toString()));
                startActivityForResult(intent, RESULT_SPEECH);
            }
        });

        // Swap source and destination languages
        ivSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps only the two spinner positions; the text in the input and output fields
                // stays where it is.
                int posIn = spIn.getSelectedItemPosition();
                int posDest = spDest.getSelectedItemPosition();
                spIn.setSelection(posDest);
                spDest.setSelection(posIn);
            }
        });

        clearFields.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //clearing edittext..
                edtIn.getText().clear();

            }
        });



        copytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The check is on the input field, so the output is copied whenever some input
                // exists, whatever the output holds.
                if (editText.getText().toString().isEmpty()) {
                    Tools.ToastCustom(getActivity(), getResources().getString(R.string.noWord));
                }else {



                    String copied_txt = edtOut.getText().toString();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Plain-text clip, with "Copied" as its label, placed on the primary
                    // clipboard.
                    ClipData clip = ClipData.newPlainText("Copied", copied_txt);
                    clipboard.setPrimaryClip(clip);

                    Tools.ToastCustom(getActivity(), getResources().getString(R.string.copied));

                }




            }
        });
    }



    // Fill a spinner with the language names
    public void getSpinner(Spinner spinner) {

        // Initializing an ArrayAdapter
        ArrayAdapter aa = new ArrayAdapter(getActivity(), R.layout.spinner, arr);
        // The closed spinner uses `R.layout.spinner`, and its open list uses `R.layout.drop_list`.
        aa.setDropDownViewResource(R.layout.drop_list);
        spinner.setAdapter(aa);
    }


    // Method to translate a word
    public void translate() {

        // Text and languages are read at call time, so a swap made just before the tap is
        // respected.
        String word = edtIn.getText().toString();
        String langSrc = Language.getShortName(spIn.getSelectedItem().toString());
        String langDest = Language.getShortName(spDest.getSelectedItem().toString());
        // `edtOut` is passed to the task; this method itself writes nothing into it.
        TranslateTask translate = new TranslateTask(word, langSrc, langDest, getActivity(), edtOut);
        translate.execute();
        // The keyboard is hidden as soon as the task has been started.
        hideKeyboard();
    }



    // Hide the soft keyboard if a view has focus
    private void hideKeyboard() {

        // This local `view` hides the field of the same name. When no view has focus, nothing is
        // done.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }



    public void speech(String text, String language){
        // The text is toasted before speaking, even when it is empty.
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        Speech speech = new Speech(text, language);
        speech.execute();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the speech request, with data, is used. The first entry of
        // the result list replaces the input text.
        if (requestCode == RESULT_SPEECH && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            edtIn.setText(text.get(0));
        }
    }


    /**
     * The banner is hidden while offline and shown again on the next check once a connection is
     * available.
     */
    private void CheckAds(){
        if(Tools.isNetworkAvailable(getContext())){
            adView.setVisibility(View.VISIBLE);
        }else{
            adView.setVisibility(View.GONE);
        }
    }

    private void loadInter(){
        String Admob_Inter = getActivity().getResources().getString(R.string.Admob_interstitial);
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(Admob_Inter);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad now so that it is ready by the time it is shown.
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Uses the same static counter as `Fragment_Dict_Off`, so translations here and actions there
     * add to one shared tally.
     */
    private void showInter(){
        Constant.adCount++;
        if (Constant.adCount % Constant.adShow == 0) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecks the connection each time the fragment resumes, so the banner follows network
        // changes made while away.
        CheckAds();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
