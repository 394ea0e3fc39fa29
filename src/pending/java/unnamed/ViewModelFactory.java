package unnamed;

import android.content.Context;

public final class ViewModelFactory implements AdapterFactory
{
	public final Context context;

	public ViewModelFactory(Context context) {
		this.context = context;
	}

	@Override
	public final ViewModelBase create(Class modelClass)	{
		// isAssignableFrom also accepts any supertype of ContextViewModel, which still yields a
		// ContextViewModel.
		if (modelClass.isAssignableFrom(ContextViewModel.class)) {
			return new ContextViewModel(context);
		}
		else {
			// An unknown class raises an error and returns null.
			ErrorUtils.raise("Unknown ViewModel class: " + modelClass.getName());
			return null;
		}
	}

	@Override
	public final ViewModelBase create(AdContext type, JsonValueReader extras) {
		return CommonUtils.createAdapter(this, type, extras);
	}

	@Override
	public final ViewModelBase create(Class modelClass, JsonValueReader extras) {
		return this.create(modelClass);
	}
}
