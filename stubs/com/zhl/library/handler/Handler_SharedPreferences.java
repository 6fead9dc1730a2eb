// Stand-in for the com.zhl.library utility library: static reads and writes of SharedPreferences files, over the context given to Utility.init.
package com.zhl.library.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.zhl.library.util.Utility;

public class Handler_SharedPreferences {
    private static SharedPreferences prefs(String file) {
        return Utility.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void WriteSharedPreferences(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static void WriteSharedPreferences(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    /** type 2 reads a boolean (false when absent); any other type, as 0, a String ("" when absent). */
    public static Object getValueByName(String file, String key, int type) {
        if (type == 2) {
            return prefs(file).getBoolean(key, false);
        }
        return prefs(file).getString(key, "");
    }
}
