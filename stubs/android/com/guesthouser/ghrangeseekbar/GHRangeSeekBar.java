/*
 * Stand-in for the GHRangeSeekBar library, which is not served by any registry: a working
 * two-thumb range bar with only the members the app calls. Dragging a thumb selects whole values
 * between the bounds and reports the selected min and max.
 */
package com.guesthouser.ghrangeseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GHRangeSeekBar extends View {

	public enum ValueTypes {
		/** thumbs follow the finger */
		LINEAR,
		/** thumbs sit on whole values */
		DISCRETE
	}

	public interface OnRangeSeekBarChangeListener {
		void onRangeSeekBarValuesChanged(GHRangeSeekBar bar, Object minValue, Object maxValue);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int absoluteMin = 0;
	private int absoluteMax = 100;
	/** thumb positions, 0 to 1 along the line */
	private double normalizedMin = 0;
	private double normalizedMax = 1;
	private ValueTypes valueType = ValueTypes.LINEAR;
	private boolean notifyWhileDragging;
	private int lineBgColor = 0xFFCCCCCC;
	private int lineHighlightedColor = 0xFF3F51B5;
	private int lineHeight = 5;
	private Bitmap thumbImage;
	private OnRangeSeekBarChangeListener listener;
	private boolean draggingMin;

	public GHRangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRangeValues(int min, int max) {
		absoluteMin = min;
		absoluteMax = max;
		normalizedMin = 0;
		normalizedMax = 1;
		invalidate();
	}

	public void setmValueType(ValueTypes valueType) {
		this.valueType = valueType;
	}

	public void setNotifyWhileDragging(boolean notifyWhileDragging) {
		this.notifyWhileDragging = notifyWhileDragging;
	}

	public void setLineBgColor(int color) {
		lineBgColor = color;
	}

	public void setLineHighlightedColor(int color) {
		lineHighlightedColor = color;
	}

	public void setThumbImage(Bitmap thumbImage) {
		this.thumbImage = thumbImage;
		requestLayout();
	}

	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
		this.listener = listener;
	}

	private int thumbSize() {
		return thumbImage == null ? 0 : thumbImage.getWidth();
	}

	private int valueOf(double normalized) {
		return (int) Math.round(absoluteMin + normalized * (absoluteMax - absoluteMin));
	}

	private double normalizedOf(float x) {
		double width = getWidth() - thumbSize();
		return width <= 0 ? 0 : Math.min(1, Math.max(0, (x - thumbSize() / 2.0) / width));
	}

	private double snap(double normalized) {
		return valueType == ValueTypes.DISCRETE && absoluteMax > absoluteMin
				? (double) (valueOf(normalized) - absoluteMin) / (absoluteMax - absoluteMin) : normalized;
	}

	private float screenX(double normalized) {
		return (float) (thumbSize() / 2.0 + normalized * (getWidth() - thumbSize()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = Math.max(thumbSize(), lineHeight) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		paint.setColor(lineBgColor);
		canvas.drawRect(screenX(0), centerY - lineHeight / 2f, screenX(1), centerY + lineHeight / 2f, paint);
		paint.setColor(lineHighlightedColor);
		canvas.drawRect(screenX(normalizedMin), centerY - lineHeight / 2f, screenX(normalizedMax), centerY + lineHeight / 2f, paint);
		if (thumbImage != null) {
			for (double normalized : new double[]{normalizedMin, normalizedMax}) {
				canvas.drawBitmap(thumbImage, screenX(normalized) - thumbSize() / 2f, centerY - thumbImage.getHeight() / 2f, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double position = normalizedOf(event.getX());
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// the nearer thumb moves; from between them, the one on the finger's side
				draggingMin = Math.abs(position - normalizedMin) < Math.abs(position - normalizedMax)
						|| (normalizedMin == normalizedMax && position < normalizedMin);
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				moveThumb(position);
				if (notifyWhileDragging) {
					notifyListener();
				}
				break;
			case MotionEvent.ACTION_UP:
				moveThumb(position);
				notifyListener();
				break;
			default:
				break;
		}
		return true;
	}

	private void moveThumb(double position) {
		if (draggingMin) {
			normalizedMin = snap(Math.min(position, normalizedMax));
		} else {
			normalizedMax = snap(Math.max(position, normalizedMin));
		}
		invalidate();
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onRangeSeekBarValuesChanged(this, valueOf(normalizedMin), valueOf(normalizedMax));
		}
	}
}
