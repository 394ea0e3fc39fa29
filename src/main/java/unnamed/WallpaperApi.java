package unnamed;

import com.example.ramdomwallpapertest.bean.ServerWallpaperResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/** Retrofit service of the wallpaper server (ServerWallpaperRepository.api). */
public interface WallpaperApi {
    /** The served wallpaper list, under the repository's base address. */
    @GET("wallpapers.json")
    Call<ServerWallpaperResponse> getWallpapers();
}
