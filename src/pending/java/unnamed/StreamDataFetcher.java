/*
 * ResourceFetcher with a j field that each method reads. getDataClass reports InputStream and
 * getDataSource reports 1 for every value of j.
 */
package unnamed;

import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class StreamDataFetcher implements ResourceFetcher {
    public final int j;
    
    private final void onCleanup() {
    }
    
    private final void onCancel() {
    }
    
    private final void onLoad() {
    }
    
    private final void onReset() {
    }
    
    /**
     * j selects a branch in getDataClass, loadData and getDataSource.
     */
    public StreamDataFetcher(int i) {
        this.j = i;
    }

	@Override
	public final Class getDataClass() {
        int i = this.j;
        switch (i) {
            case 0:
                return InputStream.class;
            default:
                return InputStream.class;
        }
	}

	@Override
	public final void cleanup() {
		// Does no work beyond reading j, so it may be called at any time.
		int i = this.j;
	}

	@Override
	public final void loadData(LoadPriority priority, LoadCallback dataCallback) {
        int i = this.j;
        switch (i) {
            case 0:
                throw null;
            default:
                new BitmapFactory.Options().inSampleSize = 8;
                throw null;
        }
    }

	@Override
	public final void cancel() {
		// Like cleanup, does no work beyond reading j.
		int i = this.j;
	}

	@Override
	public final int getDataSource() {
        int i = this.j;
        switch (i) {
            case 0:
                return 1;
            default:
                return 1;
        }
	}
}
