/*
 * Places and blinks a text cursor for a PSSTextFixedView3, drawn as a thin white rectangle.
 * updateCursorPosition turns a character offset into a line and column, then places the rectangle
 * from the view's per-character rectangles and line height; centerCursor puts it in the middle of
 * an area instead. A Timer toggles the blink flag off the main thread and posts a redraw. draw
 * paints the rectangle only while enabled, visible and in the on phase.
 */
package photogrid.photoeditor.systextedit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Timer;
import java.util.TimerTask;

import photogrid.photoeditor.util.ScreenUtils;

public class TextCursor {

    private PSSTextFixedView3 textView;
    private Timer blinkTimer;
    private boolean running;
    private boolean cursorBlinkOn = true;
    private boolean visible = true;
    private boolean enabled = true;
    private float cursorWidth;
    private Rect cursorRect;
    private Paint paint;
    private int color;
    private int defaultHeight = 50;
    private long blinkPeriod = 700;

    public TextCursor(PSSTextFixedView3 textView) {
        this.textView = textView;
        this.cursorWidth = 0.1f;
        cursorRect = new Rect();
        color = Color.WHITE;
        paint = new Paint();
        paint.setColor(color);
        defaultHeight = ScreenUtils.dip2px(textView.getContext(), defaultHeight);
    }

    public void draw(Canvas canvas) {
        if (enabled && visible && cursorBlinkOn) {
            canvas.drawRect(cursorRect, paint);
        }
    }

    public void updateCursorPosition(int position) {
        String[] textLines = textView.getTextLines();
        int[] lineLengths = new int[textLines.length];
        for (int i = 0; i < textLines.length; i++) {
            if (textLines[i].length() == 0) {
                lineLengths[i] = 1;
            } else {
                lineLengths[i] = textLines[i].length() + 1;
            }
        }
        int counter = 0;
        int lineNumber = 0;
        int colmNumber = 0;
        for (int i = 0; i < lineLengths.length; i++) {
            counter += lineLengths[i];
            if (position < counter) {
                lineNumber = i;
                counter -= lineLengths[i];
                colmNumber = position - counter;
                break;
            }
        }

        int lastY = 0;
        int lastX = 0;

        lastX = (int) textView.getProperRect().left;
        lastY = (int) textView.getProperRect().top;

        // Convert to view coordinates
        Rect[] origRects = textView.getDrawTextRects();
        Rect[] textRects = new Rect[origRects.length];
        for (int i = 0; i < textRects.length; i++) {
            textRects[i] = new Rect(origRects[i].left + lastX, origRects[i].top + lastY, origRects[i].right + lastX, origRects[i].bottom + lastY);
        }

        // Get only actual rect lines that contain a char
        int emptyCounter = 0;
        for (int i = 0; i < lineNumber; i++) {
            if (textLines[lineNumber].length() == 0) {
                emptyCounter++;
            }
        }

        // Index of the line's first character in the rectangle array, with breaks taken out: in
        // the example 3 - 0 - 1 = 2, the rectangle of 'c'.
        int textPos = counter - emptyCounter - lineNumber;

        int height = 0;
        if(textView.getTextPaint() != null){
            Paint paint = textView.getTextPaint();
            height = (int)paint.getFontSpacing();
        }

        // Set line position
        if (lineNumber < textLines.length && textPos < textRects.length) {
            // An empty line has no character rectangle, so x comes from the alignment: the left
            // edge, the middle or the right edge of the content width.
            if (textLines[lineNumber].length() == 0) {
                int contentWidth = textView.getContentRects().width();
                switch (textView.getTextAlign()){
                    case LEFT:
                        break;
                    case CENTER:
                        lastX += contentWidth / 2;
                        break;
                    case RIGHT:
                        lastX += contentWidth;
                        break;
                }

                int y = lastY + (int) (textView.getTextPaint().getFontSpacing() + textView.getTextDrawer().getLineSpacing()) * (lineNumber);
                cursorRect.set(lastX, y, lastX + (int) (2), y + height);
            } else {
                int y = lastY + (int) (textView.getTextPaint().getFontSpacing() + textView.getTextDrawer().getLineSpacing()) * (lineNumber);
                if(colmNumber == 0){
                    cursorRect.set(textRects[textPos].left, y, textRects[textPos].left + (int) (2), y + height);
                    textView.invalidate();
                } else {
                    // After the first column the cursor sits on the right edge of the previous
                    // character; in the example that is index 2 + 1 - 1, the right edge of 'c'.
                    cursorRect.set(textRects[textPos + colmNumber - 1].right, y, textRects[textPos + colmNumber - 1].right + (int) (2), y + height);
                }
            }
        }
        textView.invalidate();
    }

    public void startBlink() {
        if (enabled && !running) {
            blinkTimer = new Timer();
            blinkTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    cursorBlinkOn = !cursorBlinkOn;
                    // The timer runs on its own thread, so the redraw is posted to the view's
                    // handler instead of calling invalidate here.
                    if (visible) textView.getHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            textView.invalidate();
                        }
                    });
                }
            }, blinkPeriod, blinkPeriod);
            running = true;
        }
    }

    public void centerCursor(int x, int y2){
        int x1 = x / 2;
        // x and y2 act as the area's width and height, and defaultHeight stands in while the
        // cursor has no height: y2 300 with height 150 gives top 75 and bottom 225.
        int top = (y2 - (cursorRect.height() == 0 ? defaultHeight : cursorRect.height())) / 2;
        int right = x1 + (cursorRect.width() != 0 ? cursorRect.width() : 2);
        int bottom = top + (cursorRect.height() == 0 ? defaultHeight : cursorRect.height());
        cursorRect.set(x1, top, right, bottom);
    }

    public void stopBlink() {
        if (running) {
            // A cancelled Timer cannot be scheduled again, so the next startBlink builds a new
            // one.
            blinkTimer.cancel();
            blinkTimer = null;
            running = false;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        textView.invalidate();
    }
}
