/*
 * Builds view models for the lifecycle library, and can produce only ServerWallpaperViewModel,
 * built with the stored Context. The Kotlin-class overload and the extras overload both end in
 * create(Class), so CreationExtras are never read. A class that is neither
 * ServerWallpaperViewModel nor one of its supertypes is sent to
 * ConfigurationCompat.throwIllegalArgument.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelFactory implements ViewModelProvider.Factory
{
	public final Context context;

	public ViewModelFactory(Context context) {
		this.context = context;
	}

	@Override
	public final ViewModel create(Class modelClass)	{
		// isAssignableFrom also accepts any supertype of ServerWallpaperViewModel, which still yields a
		// ServerWallpaperViewModel.
		if (modelClass.isAssignableFrom(ServerWallpaperViewModel.class)) {
			return new ServerWallpaperViewModel(context);
		}
		else {
			ConfigurationCompat.throwIllegalArgument("Unknown ViewModel class: " + modelClass.getName());
			// Reached only if throwIllegalArgument returns, in which case the caller receives
			// null.
			return null;
		}
	}

	public final ViewModel create(KClass type, CreationExtras extras) {
		// The Factory's KClass form (CommonUtils.createAdapter): unwraps the class.
		return create(JvmClassMappingKt.getJavaClass(type), extras);
	}

	@Override
	public final ViewModel create(Class modelClass, CreationExtras extras) {
		return this.create(modelClass);
	}
}
