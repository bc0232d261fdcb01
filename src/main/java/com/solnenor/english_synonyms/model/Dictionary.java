/*
 * Pairs a word with its synonyms text. It is Serializable so it can be passed as an Intent extra,
 * as Details_Dict reads it from "data".
 */
package com.solnenor.english_synonyms.model;

import java.io.Serializable;

public class Dictionary implements Serializable {

    public String word;
    public String synonyms;

    public Dictionary(String word, String synonyms) {
        this.word = word;
        this.synonyms = synonyms;
    }
}
