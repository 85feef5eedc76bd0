// Stand-in for the puzzle library (com.xiaopo.flying.puzzle): draws one piece per area of its
// PuzzleLayout, the lines between areas when asked, and selects the piece under a touch; rotate
// and flips act on the selected piece. Changes show at once, animateDuration is only kept.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {
    public interface OnPieceSelectedListener {
        void onPieceSelected(PuzzlePiece piece, int position);
    }

    private final List<PuzzlePiece> pieces = new ArrayList<>();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PuzzleLayout puzzleLayout;
    private OnPieceSelectedListener onPieceSelectedListener;
    private int selected = -1;
    private boolean touchEnable = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    private int lineSize = 4;
    private int lineColor;
    private int selectedLineColor;
    private int handleBarColor;
    private int animateDuration;
    private float piecePadding;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void setPuzzleLayout(PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        invalidate();
    }

    public boolean isTouchEnable() {
        return touchEnable;
    }

    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public int getSelectedLineColor() {
        return selectedLineColor;
    }

    public void setSelectedLineColor(int selectedLineColor) {
        this.selectedLineColor = selectedLineColor;
        invalidate();
    }

    public int getHandleBarColor() {
        return handleBarColor;
    }

    public void setHandleBarColor(int handleBarColor) {
        this.handleBarColor = handleBarColor;
        invalidate();
    }

    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setAnimateDuration(int animateDuration) {
        this.animateDuration = animateDuration;
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener onPieceSelectedListener) {
        this.onPieceSelectedListener = onPieceSelectedListener;
    }

    public void setPiecePadding(float piecePadding) {
        this.piecePadding = piecePadding;
        invalidate();
    }

    public void addPiece(Bitmap bitmap) {
        pieces.add(new PuzzlePiece(bitmap));
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            pieces.add(new PuzzlePiece(bitmap));
        }
        invalidate();
    }

    public void rotate(float degrees) {
        if (selected < 0) return;
        pieces.get(selected).degrees += degrees;
        invalidate();
    }

    public void flipHorizontally() {
        if (selected < 0) return;
        pieces.get(selected).flipHorizontally = !pieces.get(selected).flipHorizontally;
        invalidate();
    }

    public void flipVertically() {
        if (selected < 0) return;
        pieces.get(selected).flipVertically = !pieces.get(selected).flipVertically;
        invalidate();
    }

    /**
     * Drops the selection, so the view draws the puzzle alone.
     */
    public void clearHandling() {
        selected = -1;
        invalidate();
    }

    private int shownCount() {
        return puzzleLayout == null ? 0 : Math.min(pieces.size(), puzzleLayout.getAreaCount());
    }

    private RectF areaRect(int index) {
        RectF area = puzzleLayout.getArea(index);
        RectF rect = new RectF(area.left * getWidth(), area.top * getHeight(),
                area.right * getWidth(), area.bottom * getHeight());
        rect.inset(piecePadding, piecePadding);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < shownCount(); i++) {
            RectF area = areaRect(i);
            canvas.save();
            canvas.clipRect(area);
            canvas.drawBitmap(pieces.get(i).getBitmap(), pieces.get(i).matrixFor(area), bitmapPaint);
            canvas.restore();
        }
        linePaint.setStrokeWidth(lineSize);
        if (needDrawLine && puzzleLayout != null) {
            linePaint.setColor(lineColor);
            // Only the sides inside the view are lines between areas.
            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                RectF area = puzzleLayout.getArea(i);
                if (area.right < 1f) {
                    canvas.drawLine(area.right * getWidth(), area.top * getHeight(),
                            area.right * getWidth(), area.bottom * getHeight(), linePaint);
                }
                if (area.bottom < 1f) {
                    canvas.drawLine(area.left * getWidth(), area.bottom * getHeight(),
                            area.right * getWidth(), area.bottom * getHeight(), linePaint);
                }
            }
        }
        if (needDrawLine && needDrawOuterLine) {
            canvas.drawRect(lineSize / 2f, lineSize / 2f, getWidth() - lineSize / 2f,
                    getHeight() - lineSize / 2f, linePaint);
        }
        if (selected >= 0) {
            RectF area = areaRect(selected);
            linePaint.setColor(selectedLineColor);
            canvas.drawRect(area, linePaint);
            // A short, thick bar in the middle of each side marks the selected piece.
            float bar = Math.min(area.width(), area.height()) / 8;
            linePaint.setColor(handleBarColor);
            linePaint.setStrokeWidth(lineSize * 3);
            canvas.drawLine(area.centerX() - bar, area.top, area.centerX() + bar, area.top, linePaint);
            canvas.drawLine(area.centerX() - bar, area.bottom, area.centerX() + bar, area.bottom, linePaint);
            canvas.drawLine(area.left, area.centerY() - bar, area.left, area.centerY() + bar, linePaint);
            canvas.drawLine(area.right, area.centerY() - bar, area.right, area.centerY() + bar, linePaint);
        }
    }

    /**
     * A touch here only selects the piece under it. The library's PuzzleView also lets a touch
     * move and zoom that piece, and none of that happens in this stub.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < shownCount(); i++) {
                if (areaRect(i).contains(event.getX(), event.getY())) {
                    selected = i;
                    if (onPieceSelectedListener != null) {
                        onPieceSelectedListener.onPieceSelected(pieces.get(i), i);
                    }
                    invalidate();
                    break;
                }
            }
        }
        return true;
    }
}
