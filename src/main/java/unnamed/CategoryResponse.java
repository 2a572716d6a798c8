/*
 * Gson model for the response of the category-lang call. The "category" and "language" JSON arrays
 * map onto lists of the two nested types. Each nested type's toString returns its display text, so
 * an item prints as its name or value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse extends BaseResponse {

    @SerializedName("category")
    private List<Category> categories;

    @SerializedName("language")
    private List<Language> languages;

    /**
     * Null if the JSON lacks the "category" key, because Gson leaves an absent field at its
     * default.
     */
    public List<Category> getCategories() {
        return categories;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    /**
     * Static nested class, so an instance needs no enclosing CategoryResponse.
     */
    public static class Language {

        @SerializedName("id")
        private int id;
        @SerializedName("value")
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to an enclosing
     * CategoryResponse.
     */
    public class Category {
        @SerializedName("id")
        private int id;
        @SerializedName("logo")
        private String logo;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
