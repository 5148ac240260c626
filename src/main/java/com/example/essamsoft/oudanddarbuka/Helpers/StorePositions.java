package com.example.essamsoft.oudanddarbuka.Helpers;

import android.content.Context;

/**
 * Keeps the key of the last picked row, "parent,index" or "category,drum,subdrum", in
 * SharedPreferences so that it survives a restart.
 */
public class StorePositions {
    private static final String PREFERENCES = "positions";
    private static final String KEY = "position";

    public static void setPosition(Context context, String position) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY, position).apply();
    }

    /**
     * Answers "" when nothing was saved.
     */
    public static String getPosition(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
