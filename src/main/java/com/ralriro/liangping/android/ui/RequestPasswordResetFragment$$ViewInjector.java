/*
 * Binds the fragment's two ListView fields to lv_adlist1 and lv_adlist2 in source through the
 * ButterKnife finder, and reset sets both back to null.
 */
package com.ralriro.liangping.android.ui;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralriro.liangping.android.R;

public class RequestPasswordResetFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, RequestPasswordResetFragment fragment, Object source)
  {
    fragment.mLvAdlist1 = ((ListView)finder.findRequiredView(source, R.id.lv_adlist1, "field 'mLvAdlist1'"));
    fragment.mLvAdlist2 = ((ListView)finder.findRequiredView(source, R.id.lv_adlist2, "field 'mLvAdlist2'"));
  }

  public static void reset(RequestPasswordResetFragment fragment)
  {
    fragment.mLvAdlist1 = null;
    fragment.mLvAdlist2 = null;
  }
}
