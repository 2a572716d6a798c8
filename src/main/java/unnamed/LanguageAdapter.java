/*
 * Spinner adapter over the language list, using the platform's simple spinner layouts for the
 * closed item and for the open rows.
 */
package unnamed;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter that shows each language by its value.
 */
public class LanguageAdapter extends ArrayAdapter<CategoryResponse.Language> {

    public LanguageAdapter(Activity activity, List<CategoryResponse.Language> languages) {
        super(activity, android.R.layout.simple_spinner_item, languages);
        // Without this call the open drop-down would reuse the closed item's layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
