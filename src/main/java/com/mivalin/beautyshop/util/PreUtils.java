package com.mivalin.beautyshop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivalin.beautyshop.base.BaseApp;
import com.mivalin.beautyshop.bean.AccountResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's preferences (one SharedPreferences file, values under the keys callers give), and the
 * list of accounts that have logged in, kept there as JSON.
 */
public class PreUtils {
    private static final String NAME = "config";
    private static final String ACCOUNT_LIST = "accountList";

    private static SharedPreferences sp() {
        return BaseApp.mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Clears every value, the account list included.
     */
    public static void clearAll() {
        sp().edit().clear().apply();
    }

    /**
     * The accounts saved by putAccountResponse; empty when none is saved.
     */
    public static List<AccountResponse> getAccountResponse() {
        String json = sp().getString(ACCOUNT_LIST, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<AccountResponse>>() {
        }.getType());
    }

    public static void putAccountResponse(List<AccountResponse> accounts) {
        sp().edit().putString(ACCOUNT_LIST, new Gson().toJson(accounts)).apply();
    }
}
