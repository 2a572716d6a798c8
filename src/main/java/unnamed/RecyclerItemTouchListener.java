/*
 * Passes each touch that lands over a row to a gesture detector. When the detector recognises a
 * single tap, the row and its adapter position go to the caller's listener. The touch is never
 * taken for itself, so scrolling and the row's own views keep working.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a row with the row's view and adapter position.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes onTouchEvent report the up event of a tap. A
                // down event gives false, because onDown is not overridden.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && gestureDetector.onTouchEvent(event)) {
            // The position can be RecyclerView.NO_POSITION (-1) when the row is being removed, or
            // when the adapter has changed and has not been laid out yet.
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
