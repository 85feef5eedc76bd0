// Stand-in for the MagicShow camera library (com.zero.magicshow): thumbnail and display name of
// each filter (thumbnails are framework drawables, as this stand-in has no resources).
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class FilterTypeHelper {

    public static int FilterType2Thumb(MagicFilterType filterType) {
        switch (filterType) {
            case SEPIA:
                return android.R.drawable.ic_menu_camera;
            case SKETCH:
                return android.R.drawable.ic_menu_edit;
            default:
                return android.R.drawable.ic_menu_gallery;
        }
    }

    public static String FilterType2Name(MagicFilterType filterType) {
        switch (filterType) {
            case SEPIA:
                return "怀旧";
            case SKETCH:
                return "素描";
            default:
                return "原图";
        }
    }
}
