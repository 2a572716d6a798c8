/*
 * Upload details that Gson writes as language_id, category_id, title and file_size. Ids left unset
 * go out as 0. An unset title or file size is left out, since Gson skips null fields by default.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class UploadRequest {
    @SerializedName("language_id")
    private int languageId;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("title")
    private String title;
    @SerializedName("file_size")
    private String fileSize;

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
