/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quadetor.pkgviewer.ui.fragment;

class FragmentsHolder {
}
