package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchQuery {

    /**
     * Passed to the search screen as the "search_data" extra and sent as the search-video body.
     */
    public static class Builder implements Serializable {
        @SerializedName("category_id")
        private int categoryId;
        @SerializedName("query")
        private String query;

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setQuery(String query) {
            this.query = query;
        }
    }
}
