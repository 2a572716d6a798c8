/*
 * Retrofit declarations for the API, every method a POST relative to the base URL set in
 * ApiClient. Each method returns a Call that the caller runs with execute or enqueue. Gson
 * serializes the bodies, except in uploadVideo, which sends a RequestBody built by the caller as
 * it is, for example a multipart form.
 */
package unnamed;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VideoApi {
    @POST("category-lang")
    Call<CategoryResponse> getCategories();
    @POST("popular-video")
    Call<VideoListResponse> getPopularVideos(@Body VideoListRequest videoListRequest);
    @POST("trending-video")
    Call<VideoListResponse> getTrendingVideos();
    @POST("register-notificaton")
    Call<BaseResponse> registerNotification(@Body RegisterRequest registerRequest);
    @POST("save-viewlike")
    Call<BaseResponse> saveViewLike(@Body ViewLikeRequest viewLikeRequest);
    @POST("video-list")
    Call<VideoListResponse> getVideoList(@Body VideoQuery videoQuery);
    @POST("search-list")
    Call<SearchListResponse> getSearchList();
    /**
     * Gson serializes the builder object itself, so its fields form the JSON body.
     */
    @POST("search-video")
    Call<VideoListResponse> searchVideos(@Body SearchQuery.Builder searchRequest);
    @POST("related-video")
    Call<VideoListResponse> getRelatedVideos(@Body RelatedRequest relatedRequest);
    @POST("reports")
    Call<BaseResponse> reportVideo(@Body ReportRequest reportRequest);

    @POST("video-upload")
    Call<BaseResponse> uploadVideo(@Body RequestBody requestBody);
}
