/*
 * Package-private class with no members; it holds no state or behaviour.
 */
package com.ralriro.liangping.android.ui;

class EmptyPlaceholder {
}
