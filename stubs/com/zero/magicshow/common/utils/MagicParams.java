// Stand-in for the MagicShow camera library (com.zero.magicshow): the context it works with.
package com.zero.magicshow.common.utils;

import android.content.Context;

public class MagicParams {
    public static Context context;
}
