package com.solvovel.baucuaphaohoa2019;

import android.content.Context;

public class Store {

    public static boolean getHack(Context context) {
        return context.getSharedPreferences("store", Context.MODE_PRIVATE).getBoolean("hack", false);
    }
}
