/*
 * Shows a single caption bar (a TextView) over this view that the user can drag up and down,
 * double-tap to edit, or long-press to delete. Touches go to a GestureDetector whose listeners
 * share this view's fields. onDown picks the caption under the finger and records its top margin,
 * and onScroll moves the caption from that start. A double tap launches the text editor activity,
 * and a long press opens a delete confirmation. settextandaddview replaces any existing caption,
 * and setSnapAlpha restyles the current one. The double-tap and long-press handlers reach the
 * hosting activity by casting snapListener to ActivitySqMain.SqMainSnapListener, so a listener of
 * that type must be set first.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.dragSnapView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEditTextDialog;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;
import app.ui.listener.DeleteConfirmListener;
import app.ui.listener.DialogDismissClickListener;
import app.io.MediaSaver;

public class DragSnapView extends RelativeLayout {
    public final GestureDetector gestureDetector;
    /**
     * Caption height in pixels (30dp), also used as the lower bound when clamping the caption
     * inside this view.
     */
    public final int snapHeight;
    public final Context context;
    /**
     * The caption being acted on; onDown and onDoubleTap reassign it from hit tests, so it becomes
     * null when a touch misses.
     */
    public TextView snapView;
    /**
     * Running top margin kept as a float so that small scroll deltas add up without rounding loss;
     * onDown resets it from the layout.
     */
    public float startTopMargin;
    public SnapListener snapListener;
    /**
     * Background alpha (0-255) for new captions, 170 by default; it is also stored as each
     * caption's tag.
     */
    public int snapAlpha;

    public DragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnTouchListener(new SnapTouchListener(this));

        this.context = context;

        // Create gesture detector and double tap listener
        gestureDetector = new GestureDetector(this.getContext(), new DragSnapGestureListener(this));
        gestureDetector.setOnDoubleTapListener(new SnapDoubleTapListener(this));

        snapHeight = AppUtils.dpToPx(context, 30.0F);
        snapAlpha = 170;
    }

    /**
     * Returns the first TextView child whose margin-based hit box contains the point, or null. The
     * box is 10dp narrower on the right and 10dp taller at the bottom. For example, with 10dp =
     * 30px, a 600px-wide, 90px-tall caption at top margin 255 matches x in [0,570] and y in
     * [255,375].
     */
    public TextView findSnapViewAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                RelativeLayout.LayoutParams params = (LayoutParams) textView.getLayoutParams();
                int snapOffset = AppUtils.dpToPx(this.getContext(), 10.0F);
                RectF snapHitBox = new RectF(params.leftMargin, params.topMargin,
                        params.leftMargin + textView.getWidth() - snapOffset, params.topMargin + textView.getHeight() + snapOffset
                );

                // Return the snap view if it could be found
                if (snapHitBox.contains(x, y)) {
                    return textView;
                }
            }
        }
        return null;
    }

    /**
     * Empty string when no caption is selected.
     */
    public String getSnapText() {
        return snapView != null ? snapView.getText().toString() : "";
    }

    /**
     * Remembers the alpha for captions made later and, if a caption exists, repaints its black
     * background at that alpha and keeps its tag in step.
     */
    public void setSnapAlpha(int alpha) {
        this.snapAlpha = alpha;
        if (snapView != null) {
            snapView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            snapView.setTag(alpha);
            invalidate();
        }
    }

    public void setSnapListener(SnapListener snapListener) {
        this.snapListener = snapListener;
    }

    /**
     * Removes every child before adding the new white, centered, single-line caption, so at most
     * one caption exists at a time.
     */
    public void settextandaddview(CharSequence txt) {
        TextView textView = new TextView(context);
        textView.setText(txt);
        textView.setTextSize(19);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.argb(this.snapAlpha, 0, 0, 0));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTag(snapAlpha);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, snapHeight);
        // Centers the caption vertically: in a 600px-tall view with a 90px caption, topMargin is
        // (600-90)/2 = 255.
        params.topMargin = (this.getHeight() - snapHeight) / 2;

        removeAllViews();
        addView(textView, params);
        snapView = textView;
    }

    /**
     * Has no methods; the gesture handlers cast it to ActivitySqMain.SqMainSnapListener to reach
     * the activity.
     */
    public interface SnapListener {

    }

    public static class SnapDoubleTapListener implements GestureDetector.OnDoubleTapListener {

        public final DragSnapView view;

        public SnapDoubleTapListener(DragSnapView view) {
            this.view = view;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Hit-tests again so that only a double tap on the caption opens the editor; a miss
            // also clears snapView.
            view.snapView = view.findSnapViewAt(e.getX(), e.getY());
            if (view.snapView != null) {
                if (view.snapListener != null) {
                    ActivitySqMain.SqMainSnapListener listener = (ActivitySqMain.SqMainSnapListener) view.snapListener;
                    try {
                        // Open the text editor with the current snap text
                        Intent intent = new Intent(listener.activity, ActivityEditTextDialog.class);
                        intent.putExtra("edit_text", listener.activity.dragSnapView.getSnapText());
                        // The current text goes out as the edit_text extra, and the editor's
                        // result returns to the activity under request code 555.
                        listener.activity.startActivityForResult(intent, 555);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Returns false in every branch, leaving the event unconsumed.
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }

    public static class DragSnapGestureListener extends GestureDetector.SimpleOnGestureListener {

        public final DragSnapView view;

        public DragSnapGestureListener(DragSnapView view) {
            this.view = view;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Nothing to move when onDown missed the caption.
            if (view.snapView == null) {
                return false;
            }

            LayoutParams params = (LayoutParams) view.snapView.getLayoutParams();
            // distanceY is the previous y minus the current y, so subtracting it moves the caption
            // with the finger: from 255, a 20px drag down gives distanceY -20 and a margin of 275.
            view.startTopMargin = view.startTopMargin - distanceY;
            params.topMargin = Math.round(view.startTopMargin);
            // Keeps the caption fully inside the view, between 0 and height minus snapHeight; only
            // the applied margin is clamped, not startTopMargin.
            if(params.topMargin < 0){
                params.topMargin = 0;
            }
            if(params.topMargin > view.getHeight() - view.snapHeight){
                params.topMargin = view.getHeight() - view.snapHeight;
            }

            // Setting the params again triggers the relayout at the new position.
            view.snapView.setLayoutParams(params);
            view.invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (view.snapView != null) {
                // Needs snapListener to be a SqMainSnapListener to find the activity that owns the
                // dialog.
                ActivitySqMain main = ((ActivitySqMain.SqMainSnapListener) view.snapListener).activity;
                try {
                    // Ask before deleting the snap text
                    main.dismissDialog();
                    // Built after any earlier dialog is dismissed; it is not cancelable, so only
                    // its two buttons close it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MediaSaver.createDialogTheme(main));
                    builder.setMessage("Are you sure want to delete snap text?");
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(main));
                    builder.setNegativeButton(R.string.btn_cancel, DialogDismissClickListener.INSTANCE);
                    (main.dialog = builder.create()).show();
                    // -1 and -2 are the positive and negative buttons, which exist only after
                    // show(), so the tinting has to follow it.
                    main.dialog.getButton(-1).setTextColor(main.getResources().getColor(R.color.colorPrimary));
                    main.dialog.getButton(-2).setTextColor(main.getResources().getColor(R.color.txt_light_gray));
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Defers to the default behavior.
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // User taps snap view
            view.snapView = view.findSnapViewAt(e.getX(), e.getY());
            // Only a press that lands on a caption starts a drag; its current top margin becomes
            // the scroll baseline.
            if (view.snapView == null) {
                return false;
            }
            LayoutParams params = (LayoutParams) view.snapView.getLayoutParams();
            view.startTopMargin = params.topMargin;

            return true;
        }
    }
}
