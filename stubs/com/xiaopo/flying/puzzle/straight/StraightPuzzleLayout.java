// Stand-in for the puzzle library (com.xiaopo.flying.puzzle): pieceSize equal strips, side by side
// as columns or stacked as rows.
package com.xiaopo.flying.puzzle.straight;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

public class StraightPuzzleLayout extends PuzzleLayout {
    public StraightPuzzleLayout(int pieceSize, boolean columns) {
        for (int i = 0; i < pieceSize; i++) {
            float start = (float) i / pieceSize;
            float end = (float) (i + 1) / pieceSize;
            areas.add(columns ? new RectF(start, 0f, end, 1f) : new RectF(0f, start, 1f, end));
        }
    }
}
