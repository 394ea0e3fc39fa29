/*
 * Screen that edits a Texture through a horizontal picker of twenty names, toggles, three seekbars
 * and a color preview. The constructor builds the picker items and an adapter whose pick callback
 * writes the chosen name into the texture and calls notifyTextureChanged. onCreateView obtains the
 * view model, copies the texture's current values into each control before attaching its
 * listeners, and observes the view-model state for the view's lifetime. texture must be assigned
 * before the view is created, because getTexture throws while it is unset.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.iconlib.edit.studio.bean.Texture;

import java.util.ArrayList;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TexturePickerFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; read it through getBinding.
     */
    public FragmentTextureBinding binding;
    public TextureViewModel viewModel;
    /**
     * Assigned from outside this class. getTexture throws while it is still null.
     */
    public Texture texture;

    public final TextureAdapter textureAdapter;

    public final FragmentTextureBinding getBinding() {
        FragmentTextureBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Assertions.throwUninitializedProperty("binding");
        throw null;
    }

    public final Texture getTexture() {
        Texture texture = this.texture;
        if (texture != null) {
            return texture;
        }
        Assertions.throwUninitializedProperty("texture");
        throw null;
    }

    /**
     * Holds one OptionsItem per texture name, each created with 0.
     */
    public final ArrayList textureItems;

    public TexturePickerFragment() {
        ArrayList<String> textureNames = ArrayUtilsKt.arrayListOf(new String[]{"texture01", "texture02", "texture03", "texture04", "texture05", "texture06", "texture07", "texture08", "texture09", "texture10", "texture11", "texture12", "texture13", "texture14", "texture15", "texture16", "texture17", "texture18", "texture19", "texture20"});
        this.textureItems = new ArrayList<>(CollectionsUtil.sizeOrDefault(textureNames, 10));
        for (String it : textureNames) {
            textureItems.add(new OptionsItem(it, 0));
        }
        // The adapter is built in the constructor, so it exists before any view does.
        // merged SwitchLambda kind 14
        this.textureAdapter = new TextureAdapter(this, (Function1) o -> {
            OptionsItem item = (OptionsItem) o;
            item.getClass();
            getTexture().setType(item.name);
            Context context = requireContext();
            context.getClass();
            ResultUnwrapKt.notifyTextureChanged(context);
            return Unit.INSTANCE;
        });
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutBinding v = BindingInflaterKt.inflate(layoutInflater, R.layout.fragment_texture, container, false);
        this.binding = (FragmentTextureBinding) v;

        Application application = this.requireActivity().getApplication();

        // The factory receives the application and the "texture" string.
        TextureViewModelFactory factory = new TextureViewModelFactory(application, "texture");

        ViewModelStore store = getViewModelStore();
        ModelCreationExtras creationExtras = getDefaultViewModelCreationExtras();
        ViewModelProvider viewModelProvider = new ViewModelProvider(store, factory, creationExtras);
        TypeHandle modelClass = ClassLookup.classOf(TextureViewModel.class);
        String canonicalName = modelClass.qualifiedName();
        // A local or anonymous class has no canonical name, so the else branch rejects it.
        if (canonicalName != null) {
            // This key follows the form ViewModelProvider uses for its default get, so the same
            // instance is shared with default lookups in this store.
            TextureViewModel model = (TextureViewModel) viewModelProvider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName);
            this.viewModel = model;

            // Each control is given its value before its listener is attached, so filling in the
            // initial values fires no callbacks.
            this.getBinding().enableSwitch.setChecked(this.getTexture().getEnabled());
            this.getBinding().enableSwitch.setOnCheckedChangeListener(new TextureCheckedListener(this, 0));

            // One dispatcher serves all three seekbars.
            TaskDispatcher taskDispatcher = new TaskDispatcher(20, this);
            this.getBinding().rotationSeekbar.getBinding().seekBar.setProgress((int) this.getTexture().getRotation());
            // Progress is (scale + 0.5) * 100, so a scale of 1.0 shows as 150 and 0.5 shows as
            // 100.
            this.getBinding().scaleSeekbar.getBinding().seekBar.setProgress((int) ((this.getTexture().getScale() + 0.5f) * 100.0f));
            this.getBinding().opacitySeekbar.getBinding().seekBar.setProgress((int) this.getTexture().getFill().getOpacity());

            // random-rotation switch inside the rotation row
            CompoundButton switchCompat = (CompoundButton) this.getBinding().rotationSeekbar.findViewById(2131363314);
            if (switchCompat != null) {
                switchCompat.setChecked(this.getTexture().getRandomRotation());
                switchCompat.setOnCheckedChangeListener(new TextureCheckedListener(this, 1));
            }

            // Target is a bitmask: 0x1 drives the first check and 0x100 the second. A target of
            // 0x101 checks both, while 0x100 checks only the second.
            this.getBinding().firstTargetCheck.setChecked((this.getTexture().getTarget() & 1) > 0);
            this.getBinding().firstTargetCheck.setOnCheckedChangeListener(new TextureToggleListener(this, 1));
            this.getBinding().secondTargetCheck.setChecked((this.getTexture().getTarget() & 0x100) > 0);
            this.getBinding().secondTargetCheck.setOnCheckedChangeListener(new TextureCheckedListener(this, 2));
            this.getBinding().rotationSeekbar.setOnSeekbarChangeListener(taskDispatcher);
            this.getBinding().scaleSeekbar.setOnSeekbarChangeListener(taskDispatcher);
            this.getBinding().opacitySeekbar.setOnSeekbarChangeListener(taskDispatcher);
            this.getBinding().textureList.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.getBinding().textureList.setAdapter(this.textureAdapter);
            // Uses the first hex code of the fill. An empty list or a malformed color string
            // throws here.
            this.getBinding().colorPreview.setBackgroundColor(Color.parseColor((String) this.getTexture().getFill().getHexCode().get(0)));
            this.getBinding().colorPreview.setOnClickListener(new TextureClickListener(this, 1));
            this.getBinding().actionView.setOnClickListener(new TextureClickListener(this, 0));
            this.getBinding().fillColorCheck.setChecked(this.getTexture().getFillColor());
            this.getBinding().fillColorCheck.setOnCheckedChangeListener(new TextureToggleListener(this, 0));

            TextureViewModel viewModel = this.viewModel;
            if (viewModel == null) {
                Assertions.throwUninitializedProperty("viewModel");
                throw null;
            }

            ObservableValue state = viewModel.state;
            FrameNumber owner = this.getViewLifecycleOwner();
            ActionHandler handler = new ActionHandler(13, this);
            // Observing with the view lifecycle owner stops updates once this view is destroyed,
            // even if the fragment lives on.
            state.observe(owner, new ObserverWrapper(handler, 3));

            return this.getBinding().getRoot();
        }
        else {
            ErrorUtils.illegalArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
    }

}
