/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.quadetor.pkgviewer.ui.cache;

class EmptyHolder {
}
