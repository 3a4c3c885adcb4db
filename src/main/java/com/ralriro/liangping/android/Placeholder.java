/*
 * Empty final class with no members, so it cannot be subclassed.
 */
package com.ralriro.liangping.android;

public final class Placeholder {
}
