/*
 * Orders PkgInfo items by label under Chinese-locale collation and ignores all whitespace; both
 * labels must be non-null.
 */
package com.quadetor.pkgviewer.ui.loader;

import com.quadetor.pkgviewer.ui.bean.PkgInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AppNameComparator implements Comparator {

    public int compareByLabel(PkgInfo app, PkgInfo anotherApp) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        // The pattern strips every whitespace run, so "My App" and "MyApp" compare as equal.
        return collator.getCollationKey(app.getLabel().toString().replaceAll("\\s*", "")).compareTo(
                collator.getCollationKey(anotherApp.getLabel().toString().replaceAll("\\s*", "")));
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByLabel((PkgInfo)object1, (PkgInfo)object2);
    }
}
