package unnamed;

import okhttp3.RequestBody;

public interface VideoApi {
    @dvt(a = "category-lang")
    duo<CategoryResponse> getCategories();
    @dvt(a = "popular-video")
    duo<VideoListResponse> getPopularVideos(@dvf VideoListRequest videoListRequest);
    @dvt(a = "trending-video")
    duo<VideoListResponse> getTrendingVideos();
    @dvt(a = "register-notificaton")
    duo<BaseResponse> registerNotification(@dvf RegisterRequest registerRequest);
    @dvt(a = "save-viewlike")
    duo<BaseResponse> saveViewLike(@dvf ViewLikeRequest viewLikeRequest);
    @dvt(a = "video-list")
    duo<VideoListResponse> getVideoList(@dvf VideoQuery videoQuery);
    @dvt(a = "search-list")
    duo<SearchListResponse> getSearchList();
    @dvt(a = "search-video")
    duo<VideoListResponse> searchVideos(@dvf SearchRequest searchRequest);
    @dvt(a = "related-video")
    duo<VideoListResponse> getRelatedVideos(@dvf RelatedRequest relatedRequest);
    @dvt(a = "reports")
    duo<BaseResponse> reportVideo(@dvf ReportRequest reportRequest);

    @dvt(a = "video-upload")
    duo<BaseResponse> uploadVideo(@dvf RequestBody requestBody);
}
