package unnamed;

/**
 * State of a theme download, posted by DownloadThemeTask to ThemeOnlineViewModel.downloadState:
 * DownloadStarted, DownloadProgress, DownloadCompleted or DownloadFailed.
 */
public abstract class DownloadState {
}
