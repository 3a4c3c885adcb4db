/*
 * Holds a reference to the hybrid web activity and three private mode constants with the values 1,
 * 2 and 3.
 */
package com.ralriro.liangping.android.ui;

class HybridWebModes {

    final HybridWebActivity activity;
    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;

    HybridWebModes(HybridWebActivity activity){
        this.activity = activity;

    }

}
