// Stand-in for spyglass (not served by any registry): the word being typed after the mention char.
package com.linkedin.android.spyglass.tokenization;

import androidx.annotation.NonNull;

public class QueryToken {

    private final String tokenString;
    private final char explicitChar;

    public QueryToken(@NonNull String tokenString) {
        this(tokenString, (char) 0);
    }

    public QueryToken(@NonNull String tokenString, char explicitChar) {
        this.tokenString = tokenString;
        this.explicitChar = explicitChar;
    }

    /** The keywords: the token without its explicit char. */
    @NonNull
    public String getKeywords() {
        return explicitChar != 0 && tokenString.length() > 0 && tokenString.charAt(0) == explicitChar
                ? tokenString.substring(1) : tokenString;
    }

    @NonNull
    public String getTokenString() {
        return tokenString;
    }

    public char getExplicitChar() {
        return explicitChar;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueryToken && tokenString.equals(((QueryToken) o).tokenString);
    }

    @Override
    public int hashCode() {
        return tokenString.hashCode();
    }
}
