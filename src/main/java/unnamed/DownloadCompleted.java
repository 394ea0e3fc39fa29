package unnamed;

import com.welrovan.lib.theme.beans.ThemeDataBeans;

/**
 * The theme zip is downloaded and unpacked.
 */
public final class DownloadCompleted extends DownloadState {
    public final ThemeDataBeans theme;

    public DownloadCompleted(ThemeDataBeans theme) {
        this.theme = theme;
    }
}
