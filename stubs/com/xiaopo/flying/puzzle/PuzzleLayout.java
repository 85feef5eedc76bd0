// Stand-in for the puzzle library (com.xiaopo.flying.puzzle): a layout is a list of areas, each a
// rectangle in fractions (0..1) of the puzzle view's size.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class PuzzleLayout {
    protected final List<RectF> areas = new ArrayList<>();

    public int getAreaCount() {
        return areas.size();
    }

    public RectF getArea(int index) {
        return areas.get(index);
    }
}
