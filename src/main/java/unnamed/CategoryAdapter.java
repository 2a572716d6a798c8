/*
 * Spinner adapter over the category list, using the platform's simple spinner layouts for the
 * closed item and for the open rows.
 */
package unnamed;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter that shows each category by its name.
 */
public class CategoryAdapter extends ArrayAdapter<CategoryResponse.Category> {

    public CategoryAdapter(Activity activity, List<CategoryResponse.Category> categories) {
        super(activity, android.R.layout.simple_spinner_item, categories);
        // Without this call the open drop-down would reuse the closed item's layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
