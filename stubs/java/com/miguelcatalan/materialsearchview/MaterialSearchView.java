// Stand-in for the search box library (not served by any registry): a text field over the toolbar
// that its menu item opens. Typing calls the query listener's b(text); the keyboard's search action
// calls a(query), and a false answer closes the box. c() tells whether it is open, e() closes it.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library's view, which animates its opening and closing and can show suggestions and a
 * voice search button, this stub is only a single-line white text field that is shown when its
 * menu item is clicked and hidden by e(), with no animation, suggestions or voice search.
 */
public class MaterialSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean a(String query);

        boolean b(String newText);
    }

    public interface SearchViewListener {
        /** The box was opened. */
        void a();

        /** The box was closed. */
        void b();
    }

    private final EditText searchText;
    private OnQueryTextListener queryTextListener;
    private SearchViewListener searchViewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setBackgroundColor(0xFFFFFFFF);
        addView(searchText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.b(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                String query = searchText.getText().toString();
                if (query.trim().length() > 0 && queryTextListener != null && !queryTextListener.a(query)) {
                    e();
                }
                return true;
            }
        });
    }

    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                setVisibility(VISIBLE);
                searchText.requestFocus();
                if (searchViewListener != null) {
                    searchViewListener.a();
                }
                return true;
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public boolean c() {
        return getVisibility() == VISIBLE;
    }

    public void e() {
        if (!c()) {
            return;
        }
        searchText.setText("");
        setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.b();
        }
    }
}
