package unnamed;

import java.util.List;

public class CategoryResponse extends BaseResponse {

    @dkg(a = "category")
    private List<Category> categories;

    @dkg(a = "language")
    private List<Language> languages;

    public List<Category> getCategories() {
        return categories;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public static class Language {

        @dkg(a = "id")
        private int id;
        @dkg(a = "value")
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

    public class Category {
        @dkg(a = "id")
        private int id;
        @dkg(a = "logo")
        private String logo;
        @dkg(a = "name")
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
    }
}
