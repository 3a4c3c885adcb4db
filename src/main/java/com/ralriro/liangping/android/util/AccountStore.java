package com.ralriro.liangping.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The account the sync runs for: its name as stored in the preferences, and the device's account of that name.
 */
public class AccountStore {

    private static final String PREF_ACCOUNT_NAME = "pref_account_name";

    public static String getAccountName(Context context) {
        // null until a name has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_ACCOUNT_NAME, null);
    }

    public static Account getAccount(Context context) {
        String name = getAccountName(context);
        for (Account account : AccountManager.get(context).getAccounts()) {
            // With a null name, equals never matches, so no account is returned.
            if (account.name.equals(name)) {
                return account;
            }
        }
        // Also null when no account on the device has the stored name.
        return null;
    }
}
