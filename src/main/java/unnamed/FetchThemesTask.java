package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.lib.request.Request;
import com.midelor.util.ThreadPoolUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of ThemeOnlineViewModel.fetchThemes: asks the config server for the theme
 * config address, downloads that config to ThemeConfigService.getThemeConfigPath() (where the
 * theme views read it) and posts its text to themeList. The column count (step) is kept but
 * no caller shows a use for it.
 */
public final class FetchThemesTask implements Function2<Object, Object, Object> {
    public final ThemeOnlineViewModel viewModel;
    public final Context context;
    public final int step;

    public FetchThemesTask(ThemeOnlineViewModel viewModel, Context context, int step, Object continuation, int unused) {
        this.viewModel = viewModel;
        this.context = context;
        this.step = step;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ThreadPoolUtils.executeTask(() -> {
            String themeConfigUrl = ThemeConfigService.fetchThemeConfigs()[0];
            if (TextUtils.isEmpty(themeConfigUrl)) {
                return;
            }
            Request.Companion.download(context, themeConfigUrl, new File(ThemeConfigService.getThemeConfigPath()), new Request.DownloadCallback() {
                @Override public void onProgress(long progress, long total) {
                }

                @Override public void onSuc() {
                    try {
                        viewModel.themeList.postValue(ThemeConfigService.readThemeConfig());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override public void onError() {
                }
            });
        });
        return Unit.INSTANCE;
    }
}
