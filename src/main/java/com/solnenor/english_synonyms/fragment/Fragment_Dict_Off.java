/*
 * Offline word search backed by the local `DatabaseHelper` taken from `ActivityMain`.
 * `onCreateView` builds the views, wires the listeners and starts the banner and interstitial ads.
 * From then on, every change to the search text runs `fillList`, which swaps in a new result list
 * and adapter and toggles the not-found panel. Tapping a result opens `Details_Dict` with that
 * entry. A button hands control to the host activity to switch to the online dictionary.
 * Interstitials are shown through the static counter in `Constant`, which is shared with the other
 * fragments that use it.
 */
package com.solnenor.english_synonyms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solnenor.english_synonyms.ActivityMain;
import com.solnenor.english_synonyms.R;
import com.solnenor.english_synonyms.activity.details.Details_Dict;
import com.solnenor.english_synonyms.adapter.DictOffAdapter;
import com.solnenor.english_synonyms.data.DatabaseHelper;
import com.solnenor.english_synonyms.model.Dictionary;
import com.solnenor.english_synonyms.utils.Constant;
import com.solnenor.english_synonyms.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Dict_Off extends Fragment {

    private View view;

    private DatabaseHelper db;

    private InterstitialAd mInterstitialAd;
    private AdView adView;

    /**
     * Starts empty so the `validateItemCount` call in `initComponent` shows the not-found panel
     * before any search; `fillList` later replaces the list rather than changing it.
     */
    private List<Dictionary> data = new ArrayList<>();
    private DictOffAdapter mAdapter;
    private EditText searchEditText;
    private LinearLayout lyt_not_found;
    private RecyclerView recyclerview;
    private SearchView searchView = null;
    private Button NoWord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dict_off, container, false);
        db = ActivityMain.getDbManager();

        // `initComponent` must run first, because `initAction` uses the views it looks up.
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
        searchView = view.findViewById(R.id.searchView);
        // The text field inside the `SearchView`, looked up by its id so that its text and hint
        // colours can be set.
        searchEditText = searchView.findViewById(R.id.search_src_text);
        lyt_not_found = view.findViewById(R.id.lyt_not_found);
        recyclerview = view.findViewById(R.id.recyclerview);

        NoWord = view.findViewById(R.id.NoWord);

        validateItemCount();
    }

    private void initAction() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        searchEditText.setTextColor(getResources().getColor(R.color.grey_90));
        searchEditText.setHintTextColor(getResources().getColor(R.color.grey_90));

        searchView.setFocusable(false);

        searchView.setQueryHint("Search...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is left to the default handling, since results already follow each
                // keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any exception from the lookup or the adapter is shown as a toast with the
                // exception text, so the search field stays usable.
                try{
                fillList(newText);
                }catch (Exception e){
                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        // Opens the search view expanded, so the field is shown ready for input.
        searchView.onActionViewExpanded();

        // Asigning a OnClickListener to our button
        NoWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNavigation(R.id.nav_dictionary_on, getContext().getResources().getString(R.string.nav_dictionary_on));
            }
        });
    }

        /**
         * Acts only when the host is `ActivityMain`; under any other activity the click does
         * nothing.
         */
        private void selectNavigation(int navId, String title) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ActivityMain) {
                ActivityMain mainActivity = (ActivityMain) activity;
                mainActivity.setTextToolbar(title);
                mainActivity.onNavigationSelected(navId);
            }
        }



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
     * Each call adds one to the shared counter, and an ad shows only when the count is a multiple
     * of `Constant.adShow`. For example, with an `adShow` of 3, calls 3, 6 and 9 qualify. If the
     * ad is not loaded on a qualifying call, that turn is simply skipped.
     */
    private void showInter(){
        Constant.adCount++;
        if (Constant.adCount % Constant.adShow == 0) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    private void fillList (String Word){

        // An empty query clears the results, and each clearing counts toward an interstitial.
        if(Word.equals("")){
            data = new ArrayList<>();
            showInter();
        }else if(Word.length() < 2){
            data = db.getWord(Word, true);
        }else{
            data = db.getWord(Word, false);
        }

        // A new adapter is built on every keystroke, so the click listener below is attached again
        // each time.
        mAdapter = new DictOffAdapter(getContext(), R.layout.item_dict_off, data);
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new DictOffAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Dictionary obj, int pos) {

                Intent intent = new Intent(getActivity().getApplication(), Details_Dict.class);
                // Reads from `data`, the same list this adapter was built from, so `pos` refers to
                // the tapped entry. `putExtra` accepts the `Dictionary` only because it is
                // `Serializable` or `Parcelable`.
                intent.putExtra("data", data.get(pos));
                startActivity(intent);
                showInter();
            }

        });

        // Refreshes the not-found panel for the new list.
        validateItemCount();
    }

    private void validateItemCount(){
        if(data.size() == 0) lyt_not_found.setVisibility(View.VISIBLE);
        else lyt_not_found.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        CheckAds();
    }

    @Override
    public void onResume() {
        super.onResume();

        CheckAds();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
