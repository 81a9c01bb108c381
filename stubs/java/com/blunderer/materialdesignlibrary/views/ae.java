/*
 * Stand-in for com.blunderer.materialdesignlibrary, which no registry serves: how the search's
 * suggestions match the typed text.
 */
package com.blunderer.materialdesignlibrary.views;

import java.util.Locale;

public enum ae {
    /** The suggestion holds the typed text anywhere, in any case. */
    CONTAINS;

    public boolean matches(String suggestion, String typed) {
        return suggestion.toLowerCase(Locale.ROOT).contains(typed.toLowerCase(Locale.ROOT));
    }
}
