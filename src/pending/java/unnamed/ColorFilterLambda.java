package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import androidx.compose.ui.geometry.Size;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColorFilterLambda extends Lambda implements Function1
{
	public final long tint;
	public final Function0 scope;
	public final boolean clip;

	public ColorFilterLambda( final long tint, final Function0 scope, final boolean clip ) {
		super( 1 );
		this.tint  = tint;
		this.scope = scope;
		this.clip  = clip;
	}

	@Override
	public final Object invoke( final Object arg ) {
		// Size.getWidth is Size.getWidth-impl (a name Java cannot spell): the handle radius is half the width.
		final DrawCacheScope scope = (DrawCacheScope) arg;
		final BitmapHolder bitmap = Assertions.obtainBitmap( scope, Size.getWidth( scope.target.packedSize() ) / 2f );
		// API 29+ has its own factory, older releases fall back to a PorterDuff filter
		final ColorFilter filter = Build.VERSION.SDK_INT >= 29
			? ModeFilterFactory.INSTANCE.create( this.tint, 5 )
			: new PorterDuffColorFilter( RangeHelpers.toColorInt( this.tint ), BlendModes.toPorterDuffMode( 5 ) );
		// The TintFilter gets the same tint and mode as the platform filter it wraps.
		return scope.record( new TintedDraw( this.scope, this.clip, bitmap, new TintFilter( this.tint, 5, filter ) ) );
	}
}
