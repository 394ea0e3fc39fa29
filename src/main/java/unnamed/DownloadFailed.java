package unnamed;

/**
 * The theme download failed; reason is shown after "Download failed: ".
 */
public final class DownloadFailed extends DownloadState {
    public final String reason;

    public DownloadFailed(String reason) {
        this.reason = reason;
    }
}
