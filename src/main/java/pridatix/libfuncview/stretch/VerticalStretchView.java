/*
 * Lets the user pick a horizontal band of a bitmap and stretch or squeeze it vertically. Here
 * leftRatio and rightRatio are fractions of the source height that split it into top, middle and
 * bottom slices. Dragging a handle moves one divider, and dragging inside the band moves both. The
 * ratio getters turn the dividers and the scale into view positions for onDraw, and
 * getResultBitmap redraws the same layout at source resolution. onDraw relies on setSize,
 * setSrcBitmap and setup having been called.
 */
package pridatix.libfuncview.stretch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import photoeditor.photogrid.photocollage.collagemaker.R;

import photogrid.photoeditor.imageutils.BitmapUtils;
import photogrid.photoeditor.util.ScreenUtils;

public class VerticalStretchView extends View {


	/**
	 * View size in pixels from setSize; every ratio is multiplied by these, and move deltas are
	 * divided by height.
	 */
	private int width;
	private int height;
	
	private Paint paint;
	/**
	 * Static, so setup on any instance replaces the colour for every instance.
	 */
	private static int lineColor = 0xff8768f6;


	
	private Bitmap iconBitmap;
	/**
	 * Side of the handle icon and its touch box; static and replaced in setup.
	 */
	private static float iconSize = 90;
	
	
	private Bitmap srcBitmap;
	
	// 4: first handle, 5: second handle, 2: middle section, 0: none
	private int dragMode = 0;
	
	private float lastTouchY;
	
	private TouchCallback touchCallback;
	
	/**
	 * Used as given. At 1 the slices keep their source proportions, above 1 the middle slice is
	 * taller, and between 0 and 1 it is shorter. At 0 or below, the unscaled layout is used.
	 */
	private float scale = 1.0f;

	/**
	 * Here these are the top and bottom divider positions as fractions of the source height. Moves
	 * keep them inside 0..1 with more than 0.1 between them.
	 */
	private float leftRatio = 0.35f, rightRatio = 0.65f;
	private boolean drawTips = true;
	
	private Context context;

    public interface TouchCallback {

	}
	
	public VerticalStretchView(Context context) {
		super(context);
		this.context = context;
	}
	
	public VerticalStretchView setSize(int width, int height) {
		this.width = width;
		this.height = height;
		return this;
	}
	
	public VerticalStretchView setSrcBitmap(Bitmap srcBitmap) {
		this.srcBitmap = srcBitmap;
		return this;
	}
	
	/**
	 * Must run before drawing, since onDraw uses the paint and icon created here.
	 */
	public VerticalStretchView setup() {
        lineColor = context.getResources().getColor(R.color.libui_main_color_red);
        iconSize = ScreenUtils.dip2px(context, 30.0f);

        paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(8.0f);
		
		iconBitmap = BitmapUtils.decodeResource(context.getResources(), R.drawable.icon_body_adjust);
		iconBitmap = BitmapUtils.scaleBitmap(iconBitmap, (int)iconSize, (int)iconSize, false, 0);
		return this;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		
		switch(event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: 
				handleTouchDown(event);
				invalidate(); 
				break;
			case MotionEvent.ACTION_UP: 
			case MotionEvent.ACTION_CANCEL: 
				dragMode = 0;
				break;
			case MotionEvent.ACTION_MOVE: 
				handleTouchMove(event);
				invalidate(); 
			break;
		}
		
		// Every event is consumed so MOVE and UP keep arriving for a started gesture.
		return true;
	}
	
	/**
	 * Hit order decides the target: top handle, then bottom handle, then the band. A miss keeps
	 * dragMode at its value, which is 0 after UP or CANCEL.
	 */
	private void handleTouchDown(MotionEvent event) {
		
		if (event.getPointerCount() > 1) {
			dragMode = 0;
		} else {
			if (isOnHandle1(event)) {
				dragMode = 4;
			} else if (isOnHandle2(event)) {
				dragMode = 5;
			} else if (isOnMiddle(event)) {
				dragMode = 2;
			}
			lastTouchY = event.getY();
		}
	}
	
	/**
	 * lastTouchY advances only inside a drag branch; with no target, moves change nothing.
	 */
	private void handleTouchMove(MotionEvent event) {
		
		if (dragMode == 4) {
			float delta = event.getY() - lastTouchY;
			lastTouchY = event.getY();
			// Pixel change since the last event as a fraction of the view height, e.g. 30 px in a
			// 1500 px view is 0.02.
			float move = delta / height;
			
			move += leftRatio;
			// Accepted only above 0 and more than 0.1 above the bottom divider. A rejected step is
			// dropped rather than clamped, though lastTouchY has already moved on.
			if(move > 0 && (rightRatio > move + 0.1f)) {
				leftRatio = move;
			}
		} else if (dragMode == 5) {
			float delta = event.getY() - lastTouchY;
			lastTouchY = event.getY();
			float move = delta / height;
			
			move += rightRatio; 
			
			if (move < 1 && (move > leftRatio + 0.1f)
					) {
				rightRatio = move;
			}
		} else if (dragMode == 2) {
			float delta = event.getY() - lastTouchY;
			lastTouchY = event.getY();
			float move = delta / height;

			float move1 = move + leftRatio;
			float move2 = move + rightRatio;
			// Both dividers shift together only while both stay strictly inside 0..1, so the gap
			// is kept.
			if (move1 > 0 && move2 < 1) {
				leftRatio = move1;
				rightRatio = move2;
			}
		}
		
	}
	
	private boolean isOnHandle1(MotionEvent event) {
		float xpos = event.getX();
		float ypos = event.getY();

		
		// Hit box is an iconSize square inside the right edge of the drawn area, centred
		// vertically on the top divider, where drawHandleIcons draws the icon.
		return ((xpos > getHandle1X()) && (xpos < (getHandle1X() + iconSize)))
				&& ((ypos > getHandle1Y()) && (ypos < (getHandle1Y() + iconSize)));
	}
	
	private boolean isOnHandle2(MotionEvent event) {
		float xpos = event.getX();
		float ypos = event.getY();
		
		return ((xpos > getHandle2X()) && (xpos < (getHandle2X() + iconSize)))
				&& ((ypos > getHandle2Y()) && (ypos < (getHandle2Y() + iconSize)));
	}
	
	private float getHandle1X() {
		return (int)(width * getRightEdgeRatio()) - iconSize;
	}
	
	private float getHandle1Y() {
		return (int)(height * getTopHandleRatio()) - iconSize / 2;
	}
	
	private float getHandle2X() {
		// Both handles sit in the same column at the right edge.
		return getHandle1X();
	}
	
	private float getHandle2Y() {
		return (int)(height * getBottomHandleRatio()) - iconSize / 2;
	}
	
	private boolean isOnMiddle(MotionEvent event) {
		float xpos = event.getX();
		float ypos = event.getY();
		
		// The band between the two dividers, limited to the drawn left and right edges.
		return ((xpos > (int)(width * getLeftEdgeRatio())) && (xpos < (int)(width * getRightEdgeRatio())))
				&& ((ypos > (int)(height * getTopHandleRatio())) && (ypos < (int)(height * getBottomHandleRatio())));
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Truncates the ratios to pixels and draws the three source slices stacked top to bottom.
        // If drawTips is set, it also draws masks, lines and icons.
        int leftX = (int) (width * getLeftEdgeRatio());
        int rightX = (int) (width * getRightEdgeRatio());
        int topY = (int) (height * getTopEdgeRatio());
        int middleTopY = (int) (height * getTopHandleRatio());
        int middleBottomY = (int) (height * getBottomHandleRatio());
        int bottomY = (int) (height * getBottomEdgeRatio());

        final Rect topRect = new Rect(leftX, topY, rightX, middleTopY);
        final Rect middleRect = new Rect(leftX, middleTopY, rightX, middleBottomY);
        final Rect bottomRect = new Rect(leftX, middleBottomY, rightX, bottomY);

        drawSourceParts(canvas, topRect, middleRect, bottomRect);
        
        if(drawTips) {
            drawMasks(canvas, topRect, bottomRect);

            drawDividerLines(canvas, leftX, rightX, middleTopY, middleBottomY);
        	
        	drawHandleIcons(canvas, (float)rightX, (float)middleTopY, (float)middleBottomY);
        }

    }

    private void drawHandleIcons(Canvas canvas, float rightX,
        float middleTopY, float middleBottomY) {
        Matrix iconMatrix = new Matrix();
        // No rotation here; the icon's right side lines up with the drawn area's right edge.
        float iconTransx = rightX - iconSize;
        float iconTransy = middleTopY - iconSize / 2;
        iconMatrix.postTranslate(iconTransx, iconTransy);
        canvas.drawBitmap(iconBitmap, iconMatrix, paint);
        
        iconMatrix.reset();
        iconTransx = rightX - iconSize;
        iconTransy = middleBottomY - iconSize / 2;
        iconMatrix.postTranslate(iconTransx, iconTransy);
        canvas.drawBitmap(iconBitmap, iconMatrix, paint);
    }

    private void drawDividerLines(Canvas canvas, int leftX, int rightX,
        int middleTopY, int middleBottomY) {
        paint.setColor(lineColor);
        canvas.drawLine(leftX, middleTopY, rightX, middleTopY, paint);
        canvas.drawLine(leftX, middleBottomY, rightX, middleBottomY, paint);
    }
    
    private void drawMasks(Canvas canvas, Rect topRect, Rect bottomRect) {
        // Translucent black on the shared paint; drawDividerLines sets its own colour afterwards.
        paint.setColor(0x44000000);
        canvas.drawRect(topRect, paint);
        canvas.drawRect(bottomRect, paint);
    }
    
    private void drawSourceParts(Canvas canvas, Rect topRect,
        Rect middleRect, Rect bottomRect) {
        // Each slice is scaled to its destination rectangle, which stretches or squeezes the
        // middle.
        canvas.drawBitmap(srcBitmap, getSrcTopRect(), topRect, null);
        canvas.drawBitmap(srcBitmap, getSrcMiddleRect(), middleRect, null);
        canvas.drawBitmap(srcBitmap, getSrcBottomRect(), bottomRect, null);
	}
	
	// The following ratios are fractions of the view's size at which the stretched parts are drawn.
	private float getTopEdgeRatio() {
    	float result = 0;
    	if (scale >= 1) {
        } else if (scale < 1 && scale > 0) {
        	// Below 1 the image keeps full width, and its height drops to H = 1 − (rightRatio −
        	// leftRatio)(1 − scale), centred. Scale 0.8 with 0.35 and 0.65 gives a top edge of
        	// 0.03.
        	result = (1 - (leftRatio - 0 + 1 - rightRatio + (rightRatio - leftRatio) * scale)) / 2;
        } else if (scale == 0) {
        }
    	return result;
    }

    private float getBottomEdgeRatio() {
    	float result = 1;
    	if (scale >= 1) {
        } else if (scale < 1 && scale > 0) {
        	// One minus the top margin: 0.97 in the same example.
        	result = 1 - (1 - (leftRatio - 0 + 1 - rightRatio + (rightRatio - leftRatio) * scale)) / 2;
        } else if (scale == 0) {
        }
    	return result;
    }

    private float getLeftEdgeRatio() {
    	float result = 0;
    	if (scale >= 1) {
    		// D = (rightRatio − leftRatio)(scale − 1) + 1 is the stretched height relative to the
    		// source. Fitting it to the view height narrows the width to 1/D, centred. Scale 1.2
    		// gives D = 1.06 and a left edge of about 0.028.
    		result = (1 - 1 / ((rightRatio - leftRatio) * (scale - 1) + 1)) / 2;
        } else if (scale < 1 && scale > 0) {
        } else if (scale == 0) {
        }
    	return result;
    }
    
	private float getRightEdgeRatio() {

		float result = 1;
		if (scale >= 1) {
			// Mirror of the left edge: about 0.972 at scale 1.2.
			result = (1 / ((rightRatio - leftRatio) * (scale - 1) + 1) + 1) / 2;
        } else if (scale < 1 && scale > 0) {
        } else if (scale == 0) {
        }
    	return result;
    }
    
    private float getTopHandleRatio() {
        float result = leftRatio;
        if (scale >= 1) {
            // 0.35 / 1.06 ≈ 0.330 at scale 1.2.
            result = leftRatio / ((rightRatio - leftRatio) * (scale - 1) + 1);
        } else if (scale < 1 && scale > 0) {
            // 0.35 + 0.03 = 0.38 at scale 0.8.
            result = leftRatio + (1 - (leftRatio - 0 + 1 - rightRatio + (rightRatio - leftRatio) * scale)) / 2;
        } else if (scale == 0) {
        }

    	
    	return result;
    }
    
    private float getBottomHandleRatio() {
    	float result = rightRatio;
        if (scale >= 1) {
           // (0.35 + 0.3 × 1.2) / 1.06 ≈ 0.670, so the middle grows from 0.3 to 0.34 of the view.
           result = (leftRatio + (rightRatio - leftRatio) * scale) / ((rightRatio - leftRatio) * (scale - 1) + 1);
        } else if (scale < 1 && scale > 0) {
            // 0.65 − 0.03 = 0.62 at scale 0.8, a middle of 0.24 = 0.3 × 0.8.
            result = rightRatio - (1 - (leftRatio - 0 + 1 - rightRatio + (rightRatio - leftRatio) * scale)) / 2;
        } else if (scale == 0) {
        }
    	
    	return result;
    }
    
    
    private Rect getSrcTopRect() {
        int leftX = 0;
        int rightX = srcBitmap.getWidth();
        int topY = 0;
        // Source slices span the full width and are cut by the unscaled ratios.
        int bottomY =(int)(srcBitmap.getHeight() * leftRatio);
        return new Rect(leftX, topY, rightX, bottomY);
    }

    private Rect getSrcMiddleRect() {
        int leftX = 0;
        int rightX = srcBitmap.getWidth();
        int topY = (int)(srcBitmap.getHeight() * leftRatio);
        int bottomY = (int)(srcBitmap.getHeight() * rightRatio);
        return new Rect(leftX, topY, rightX, bottomY);
    }

    private Rect getSrcBottomRect() {
        int leftX = 0;
        int rightX = srcBitmap.getWidth();
        int topY = (int)(srcBitmap.getHeight() * rightRatio);
        int bottomY = srcBitmap.getHeight();
        return new Rect(leftX, topY, rightX, bottomY);
    }

    public void setTouchEventCallBack(TouchCallback cb) {
        touchCallback = cb;
    }
    
    /**
     * StretchBarView passes 0.8 + 0.004 × progress here.
     */
    public void setmScale(float scale) {
        this.scale = scale;
        invalidate();
    }
    
    public void setDrawTips(boolean draw) {
        drawTips = draw;
        invalidate();
    }
    
    public Bitmap getResultBitmap() {
        // A 1000×1500 source at scale 1.2 gives 943×1500; a size truncated to 0 makes createBitmap
        // throw IllegalArgumentException.
        int resultHeight = (int) (srcBitmap.getHeight() * (getBottomEdgeRatio() - getTopEdgeRatio()));
        int resultWidth = (int) (srcBitmap.getWidth() * (getRightEdgeRatio() - getLeftEdgeRatio()));
        
        Bitmap resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);

        Canvas cacheCanvas = new Canvas(resultBitmap);

        // Measured from the drawn area's top, e.g. 1500 × 0.330 ≈ 495 at scale 1.2.
        int middleTopY = (int) (srcBitmap.getHeight()
                * (getTopHandleRatio() - getTopEdgeRatio())); 
        int middleBottomY = (int) (srcBitmap.getHeight()
                * (getBottomHandleRatio() - getTopEdgeRatio())); 

        Rect topRect = new Rect(0, 0, resultWidth, middleTopY);
        Rect middleRect = new Rect(0, middleTopY, resultWidth
                , middleBottomY);
        Rect bottomRect = new Rect(0, middleBottomY, resultWidth, resultHeight);
        drawSourceParts(cacheCanvas, topRect, middleRect, bottomRect);
        
        return resultBitmap;
	}
}
