// Stand-in for spyglass (not served by any registry): settings of WordTokenizer.
package com.linkedin.android.spyglass.tokenization.impl;

public class WordTokenizerConfig {

    public final String EXPLICIT_CHARS;
    public final String WORD_BREAK_CHARS;
    public final int MAX_NUM_KEYWORDS;

    WordTokenizerConfig(String explicitChars, String wordBreakChars, int maxNumKeywords) {
        EXPLICIT_CHARS = explicitChars;
        WORD_BREAK_CHARS = wordBreakChars;
        MAX_NUM_KEYWORDS = maxNumKeywords;
    }

    public static class Builder {
        private String explicitChars = "@";
        private String wordBreakChars = " .\n";
        private int maxNumKeywords = 1;

        public WordTokenizerConfig build() {
            return new WordTokenizerConfig(explicitChars, wordBreakChars, maxNumKeywords);
        }
    }
}
