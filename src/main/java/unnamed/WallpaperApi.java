package unnamed;

/** Retrofit service of the wallpaper server (ServerWallpaperRepository.api); its callers name no endpoint yet. */
public interface WallpaperApi {
}
