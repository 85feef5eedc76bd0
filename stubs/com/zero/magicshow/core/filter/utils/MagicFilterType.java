// Stand-in for the MagicShow camera library (com.zero.magicshow): filter kinds.
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE,
    SEPIA,
    SKETCH
}
