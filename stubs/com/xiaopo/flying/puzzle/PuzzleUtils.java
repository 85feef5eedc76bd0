// Stand-in for the puzzle library (com.xiaopo.flying.puzzle): only straight layouts are made, so
// type is not read; an odd themeId gives columns, an even one rows.
package com.xiaopo.flying.puzzle;

import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout;

public class PuzzleUtils {
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int themeId) {
        return new StraightPuzzleLayout(pieceSize, themeId % 2 == 1);
    }
}
