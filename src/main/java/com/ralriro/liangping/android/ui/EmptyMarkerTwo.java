/*
 * An empty package-private class with no fields or methods.
 */
package com.ralriro.liangping.android.ui;

class EmptyMarkerTwo {
}
