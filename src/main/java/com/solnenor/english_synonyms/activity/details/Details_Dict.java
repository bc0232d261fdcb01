package com.solnenor.english_synonyms.activity.details;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solnenor.english_synonyms.R;
import com.solnenor.english_synonyms.model.Dictionary;

/** Shows one word of the offline dictionary, passed in the "data" extra, with its synonyms. */
public class Details_Dict extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses item_dict_off, the layout holding the word and synonyms views set below.
        setContentView(R.layout.item_dict_off);
        // Needs a Dictionary under "data"; without one data is null and the next line throws.
        Dictionary data = (Dictionary) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.word)).setText(data.word);
        ((TextView) findViewById(R.id.synonyms)).setText(data.synonyms);
    }
}
