/*
 * Reply whose data array of strings Gson reads as the list of search terms.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchListResponse extends BaseResponse {

    @SerializedName("data")
    private List<String> terms;

    public List<String> getTerms() {
        return terms;
    }
}
