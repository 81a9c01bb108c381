/*
 * Declares an empty final class with no fields or methods.
 */
package com.quadetor.pkgviewer;

@SuppressWarnings("unused")
public final class AppConstants {
}
