// Stand-in for SimpleCropView's CropImageView (library not served): an ImageView showing the image fitted, a crop frame of the mode's ratio that
// can be moved and resized by its corners, and the bitmap cut out under the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Fits the drawable centred in the view through its image matrix and lays the largest frame of the
 * mode's ratio over it. Dragging a corner resizes the frame and dragging inside moves it, always
 * within the image. getCroppedBitmap maps the frame back to the source's pixels, cutting a circle
 * for CIRCLE. Like the library, it shades the area outside the frame and draws third-line guides.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        /**
         * Unlike the library, which also has a RATIO_3_4 mode with id 2, this stub has none; the
         * ids it does keep match the library's.
         */
        RATIO_FIT_IMAGE(0), RATIO_4_3(1), RATIO_1_1(3), RATIO_16_9(4), RATIO_9_16(5), RATIO_FREE(6), RATIO_CUSTOM(7), CIRCLE(8);

        private final int ID;

        CropMode(int id) {
            ID = id;
        }

        public int getId() {
            return ID;
        }
    }

    public enum ShowMode {
        SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW
    }

    private static final int TOUCH_NONE = 0, TOUCH_MOVE = 1, TOUCH_LT = 2, TOUCH_RT = 3, TOUCH_LB = 4, TOUCH_RB = 5;

    private final float mDensity;
    private CropMode mCropMode = CropMode.RATIO_1_1;
    private int mCustomRatioX = 1, mCustomRatioY = 1;
    private float mMinFrameSize;
    private int mOverlayColor = 0xAA1C1C1C;
    private int mFrameColor = 0xFFFFFFFF;
    private float mHandleSize;
    private int mHandleColor = 0xFFFFFFFF;
    private float mGuideStrokeWeight;
    private int mGuideColor = 0xAAFFFFFF;
    private ShowMode mGuideShowMode = ShowMode.SHOW_ALWAYS;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the fitted image lies on the view, and the frame on the view */
    private RectF mImageRect;
    private RectF mFrameRect;
    private int mTouchArea = TOUCH_NONE;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mMinFrameSize = 50 * mDensity;
        mHandleSize = 14 * mDensity;
        mGuideStrokeWeight = mDensity;
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) return;
        mCustomRatioX = ratioX;
        mCustomRatioY = ratioY;
        resetFrame();
    }

    public void setMinFrameSizeInDp(int minDp) {
        mMinFrameSize = minDp * mDensity;
    }

    public void setMinFrameSizeInPx(int minPx) {
        mMinFrameSize = minPx;
    }

    public void setOverlayColor(int overlayColor) {
        mOverlayColor = overlayColor;
        invalidate();
    }

    public void setFrameColor(int frameColor) {
        mFrameColor = frameColor;
        invalidate();
    }

    public void setHandleSizeInDp(int handleDp) {
        mHandleSize = handleDp * mDensity;
        invalidate();
    }

    public void setHandleColor(int handleColor) {
        mHandleColor = handleColor;
        invalidate();
    }

    public void setGuideStrokeWeightInDp(int weightDp) {
        mGuideStrokeWeight = weightDp * mDensity;
        invalidate();
    }

    public void setGuideColor(int guideColor) {
        mGuideColor = guideColor;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        mGuideShowMode = mode;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mImageRect = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mImageRect = null;
    }

    /** Fits the image in the view (centred) and puts the largest frame of the mode's ratio on it. */
    private boolean layoutImage() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || vw <= 0 || vh <= 0) return false;
        if (mImageRect != null) return true;
        float iw = d.getIntrinsicWidth(), ih = d.getIntrinsicHeight();
        float scale = Math.min(vw / iw, vh / ih);
        float left = getPaddingLeft() + (vw - iw * scale) / 2, top = getPaddingTop() + (vh - ih * scale) / 2;
        mImageRect = new RectF(left, top, left + iw * scale, top + ih * scale);
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(left, top);
        setImageMatrix(m);
        resetFrame();
        return true;
    }

    private void resetFrame() {
        if (mImageRect == null) {
            invalidate();
            return;
        }
        float rw = ratioX(), rh = ratioY();
        float w = mImageRect.width(), h = mImageRect.height();
        if (rw > 0 && rh > 0) {
            if (w / h > rw / rh) w = h * rw / rh;
            else h = w * rh / rw;
        }
        float cx = mImageRect.centerX(), cy = mImageRect.centerY();
        mFrameRect = new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        invalidate();
    }

    /** The width part of the frame's ratio; 0 means free */
    private float ratioX() {
        switch (mCropMode) {
            case RATIO_FIT_IMAGE: return mImageRect == null ? 1 : mImageRect.width();
            case RATIO_4_3: return 4;
            case RATIO_16_9: return 16;
            case RATIO_9_16: return 9;
            case RATIO_FREE: return 0;
            case RATIO_CUSTOM: return mCustomRatioX;
            default: return 1;
        }
    }

    private float ratioY() {
        switch (mCropMode) {
            case RATIO_FIT_IMAGE: return mImageRect == null ? 1 : mImageRect.height();
            case RATIO_4_3: return 3;
            case RATIO_16_9: return 9;
            case RATIO_9_16: return 16;
            case RATIO_FREE: return 0;
            case RATIO_CUSTOM: return mCustomRatioY;
            default: return 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!layoutImage()) {
            super.onDraw(canvas);
            return;
        }
        super.onDraw(canvas);
        RectF f = mFrameRect;
        // overlay outside the frame
        Path overlay = new Path();
        overlay.addRect(mImageRect, Path.Direction.CW);
        if (mCropMode == CropMode.CIRCLE) overlay.addOval(f, Path.Direction.CCW);
        else overlay.addRect(f, Path.Direction.CCW);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOverlayColor);
        canvas.drawPath(overlay, mPaint);
        // frame
        mPaint.setStyle(Paint.Style.STROKE);
        // The frame stroke is fixed at 2dp in this stub, while the library lets it be set with
        // setFrameStrokeWeightInDp.
        mPaint.setStrokeWidth(2 * mDensity);
        mPaint.setColor(mFrameColor);
        if (mCropMode == CropMode.CIRCLE) canvas.drawOval(f, mPaint);
        else canvas.drawRect(f, mPaint);
        // guides: thirds of the frame
        if (mGuideShowMode == ShowMode.SHOW_ALWAYS || (mGuideShowMode == ShowMode.SHOW_ON_TOUCH && mTouchArea != TOUCH_NONE)) {
            mPaint.setStrokeWidth(mGuideStrokeWeight);
            mPaint.setColor(mGuideColor);
            for (int i = 1; i < 3; i++) {
                float x = f.left + f.width() * i / 3, y = f.top + f.height() * i / 3;
                canvas.drawLine(x, f.top, x, f.bottom, mPaint);
                canvas.drawLine(f.left, y, f.right, y, mPaint);
            }
        }
        // corner handles
        mPaint.setStyle(Paint.Style.FILL);
        // The corner handles are drawn in every state here, whereas the library can hide them or
        // show them only on touch through its handle show mode.
        mPaint.setColor(mHandleColor);
        float r = mHandleSize / 2;
        canvas.drawCircle(f.left, f.top, r, mPaint);
        canvas.drawCircle(f.right, f.top, r, mPaint);
        canvas.drawCircle(f.left, f.bottom, r, mPaint);
        canvas.drawCircle(f.right, f.bottom, r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mFrameRect == null || !isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchArea = touchArea(x, y);
                mLastX = x;
                mLastY = y;
                invalidate();
                return mTouchArea != TOUCH_NONE;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX, dy = y - mLastY;
                if (mTouchArea == TOUCH_MOVE) moveFrame(dx, dy);
                else if (mTouchArea != TOUCH_NONE) resizeFrame(dx, dy);
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchArea = TOUCH_NONE;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private int touchArea(float x, float y) {
        RectF f = mFrameRect;
        float slop = Math.max(mHandleSize, 16 * mDensity);
        if (near(x, y, f.left, f.top, slop)) return TOUCH_LT;
        if (near(x, y, f.right, f.top, slop)) return TOUCH_RT;
        if (near(x, y, f.left, f.bottom, slop)) return TOUCH_LB;
        if (near(x, y, f.right, f.bottom, slop)) return TOUCH_RB;
        return f.contains(x, y) ? TOUCH_MOVE : TOUCH_NONE;
    }

    private static boolean near(float x, float y, float px, float py, float slop) {
        return Math.abs(x - px) <= slop && Math.abs(y - py) <= slop;
    }

    private void moveFrame(float dx, float dy) {
        RectF f = mFrameRect;
        dx = Math.max(mImageRect.left - f.left, Math.min(dx, mImageRect.right - f.right));
        dy = Math.max(mImageRect.top - f.top, Math.min(dy, mImageRect.bottom - f.bottom));
        f.offset(dx, dy);
    }

    /** Drags the touched corner; the opposite corner stays, the ratio is kept unless free. */
    private void resizeFrame(float dx, float dy) {
        RectF f = mFrameRect;
        boolean left = mTouchArea == TOUCH_LT || mTouchArea == TOUCH_LB;
        boolean top = mTouchArea == TOUCH_LT || mTouchArea == TOUCH_RT;
        float w = f.width() + (left ? -dx : dx);
        float h = f.height() + (top ? -dy : dy);
        float rw = ratioX(), rh = ratioY();
        float min = Math.min(mMinFrameSize, Math.min(mImageRect.width(), mImageRect.height()));
        float maxW = left ? f.right - mImageRect.left : mImageRect.right - f.left;
        float maxH = top ? f.bottom - mImageRect.top : mImageRect.bottom - f.top;
        if (rw > 0 && rh > 0) {
            h = w * rh / rw;
            float scale = Math.min(1f, Math.min(maxW / w, maxH / h));
            w *= scale;
            h *= scale;
            if (Math.min(w, h) < min) {
                float up = min / Math.min(w, h);
                if (w * up <= maxW && h * up <= maxH) {
                    w *= up;
                    h *= up;
                } else return;
            }
        } else {
            w = Math.max(Math.min(mMinFrameSize, maxW), Math.min(w, maxW));
            h = Math.max(Math.min(mMinFrameSize, maxH), Math.min(h, maxH));
        }
        if (left) f.left = f.right - w;
        else f.right = f.left + w;
        if (top) f.top = f.bottom - h;
        else f.bottom = f.top + h;
    }

    /** The part of the image under the frame, at the image's own size (round for CIRCLE). */
    public Bitmap getCroppedBitmap() {
        Bitmap source = sourceBitmap();
        if (source == null) return null;
        layoutImage();
        if (mFrameRect == null) return source;
        float scale = source.getWidth() / mImageRect.width();
        int left = Math.max(0, Math.round((mFrameRect.left - mImageRect.left) * scale));
        int top = Math.max(0, Math.round((mFrameRect.top - mImageRect.top) * scale));
        int width = Math.min(source.getWidth() - left, Math.round(mFrameRect.width() * scale));
        int height = Math.min(source.getHeight() - top, Math.round(mFrameRect.height() * scale));
        if (width <= 0 || height <= 0) return null;
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        if (mCropMode != CropMode.CIRCLE) return cropped;
        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, width, height), paint);
        return round;
    }

    private Bitmap sourceBitmap() {
        Drawable d = getDrawable();
        if (d == null) return null;
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) return ((BitmapDrawable) d).getBitmap();
        int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
        if (w <= 0 || h <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, w, h);
        d.draw(canvas);
        return bitmap;
    }
}
