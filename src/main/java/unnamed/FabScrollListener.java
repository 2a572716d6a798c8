package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Hides the button while the list scrolls down and shows it again on the way up.
 */
public abstract class FabScrollListener extends RecyclerView.OnScrollListener {

    public FabScrollListener(LinearLayoutManager layoutManager) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            onHide();
        } else if (dy < 0) {
            onShow();
        }
    }

    public abstract void onShow();

    public abstract void onHide();
}
