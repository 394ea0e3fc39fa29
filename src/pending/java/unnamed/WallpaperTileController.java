/*
 * A tile controller built from four child nodes, added in this order at construction: a wallpaper
 * bridge, a detail holder, a scroll controller and a focus node. setState drives all of them from
 * one active flag: it launches a coroutine task, swaps the callback registered on the wallpaper
 * source, updates the scroll target, and starts or cancels the detail holder's job, then stores
 * the state. setWallpaperSource swaps the bridge's source and removes the old callback first.
 * configure exposes the selected flag and a click action; isPlaceholder, isEnabledInput and
 * isSelected all return false.
 */
package unnamed;

public final class WallpaperTileController extends BaseController implements PlaceholderAware, ConfigurableTile, SelectableTile, FileSelectionCallback {
    /**
     * The last state applied by setState; it is null until the first call, and configure treats
     * null as not active.
     */
    public TileState currentState;
    public final WallpaperBridge wallpaperBridge;
    public final DetailHolder detailHolder;
    public final ScrollController scrollController;

    @Override
    public final void onDataChanged(ProjectionHolder projectionHolder) {
        // Of the children, only the scroll controller receives data changes through this method.
        this.scrollController.onDataChanged(projectionHolder);
    }

    @Override
    public final boolean isPlaceholder() {
        return false;
    }

    public WallpaperTileController(WallpaperSource wallpaperSource) {
        // The source is set on the bridge before the bridge is added, but no callback is
        // registered until setState sees an active state.
        WallpaperBridge bridge = new WallpaperBridge();
        bridge.source = wallpaperSource;
        addChild(bridge);
        this.wallpaperBridge = bridge;
        DetailHolder holder = new DetailHolder();
        addChild(holder);
        this.detailHolder = holder;
        ScrollController controller = new ScrollController();
        addChild(controller);
        this.scrollController = controller;
        addChild(new FocusNode());
    }

    @Override
    public final boolean isEnabledInput() {
        return false;
    }

    @Override
    public final void configure(ConfigBuilder configBuilder) {
        TileState tileState = this.currentState;
        boolean active = tileState != null && tileState.isActive();
        BooleanProp[] properties = TileKeys.PROPERTIES;
        BooleanProp booleanProp = TileKeys.PROPERTIES[4];
        configBuilder.set(SelectionKeys.SELECTED, Boolean.valueOf(active));
        // The click action dispatches through CallbackDispatcher kind 9, bound to this controller.
        configBuilder.set(TileProperties.ACTION, new ActionBinding(null, new CallbackDispatcher(9, this)));
    }

    public final void setWallpaperSource(WallpaperSource wallpaperSource) {
        WallpaperBridge wallpaperBridge = this.wallpaperBridge;
        if (KotlinChecks.areEqual(wallpaperBridge.source, wallpaperSource)) {
            return;
        }
        WallpaperSource wallpaperSource2 = wallpaperBridge.source;
        if (wallpaperSource2 != null) {
            DefaultCallback callback = wallpaperBridge.callback;
            if (callback != null) {
                // The old source loses its callback before the new source is stored. The new
                // source gets no callback until a later setState with a different, active state.
                wallpaperSource2.removeCallback(new WrappedCallback(callback));
            }
        }
        wallpaperBridge.callback = null;
        wallpaperBridge.source = wallpaperSource;
    }

    @Override
    public final void setState(TileState tileState) {
        // Repeating an equal state does nothing, not even re-registering callbacks.
        if (KotlinChecks.areEqual(this.currentState, tileState)) {
            return;
        }
        // tileState must be non-null here, because isActive is called on it directly.
        boolean active = tileState.isActive();
        TileJob job = null;
        if (active) {
            // Every active state that differs from the current one launches a new
            // WallpaperTaskContinuation coroutine in the node's scope.
            CoroutineBuilders.launch$default(getScope(), null, null, new WallpaperTaskContinuation(this, null, 1), 3);
        }
        if (this.accessibilityEnabled) {
            AccessibilityHelper.refresh(this);
        }
        WallpaperBridge wallpaperBridge = this.wallpaperBridge;
        WallpaperSource wallpaperSource = wallpaperBridge.source;
        if (wallpaperSource != null) {
            DefaultCallback callback = wallpaperBridge.callback;
            // On activation, any previous callback is attached again wrapped in a WrappedCallback
            // and cleared, then a fresh DefaultCallback is attached and remembered. On
            // deactivation, only the wrapped attach and clear happen.
            if (active) {
                if (callback != null) {
                    wallpaperBridge.attach(wallpaperSource, new WrappedCallback(callback));
                    wallpaperBridge.callback = null;
                }
                DefaultCallback defaultCallback = new DefaultCallback();
                wallpaperBridge.attach(wallpaperSource, defaultCallback);
                wallpaperBridge.callback = defaultCallback;
            } else if (callback != null) {
                wallpaperBridge.attach(wallpaperSource, new WrappedCallback(callback));
                wallpaperBridge.callback = null;
            }
        }
        ScrollController scrollController = this.scrollController;
        // The scroll target changes only when the flag flips. On activation the item is published
        // only if its node has accessibility enabled; on deactivation the target is set to null.
        if (active != scrollController.selected) {
            if (active) {
                ProjectionHolder projectionHolder = scrollController.item;
                if (projectionHolder != null && projectionHolder.getNode().accessibilityEnabled) {
                    ScrollTarget target = scrollController.findTarget();
                    if (target != null) {
                        target.setValue(scrollController.item);
                    }
                }
            } else {
                ScrollTarget target2 = scrollController.findTarget();
                if (target2 != null) {
                    target2.setValue(null);
                }
            }
            scrollController.selected = active;
        }
        DetailHolder detailHolder = this.detailHolder;
        if (active) {
            // The job is read from the holder right after post returns. If none is there,
            // detailHolder.job becomes null and nothing is started.
            JsonHolder jsonHolder = new JsonHolder(0);
            PreconditionUtils.post(detailHolder, new PostAction(5, jsonHolder, detailHolder));
            TileJob job2 = (TileJob) jsonHolder.value;
            if (job2 != null) {
                job2.start();
                job = job2;
            }
            detailHolder.job = job;
        } else {
            TileJob job3 = detailHolder.job;
            if (job3 != null) {
                // Deactivation cancels any running job before clearing the reference.
                job3.cancel();
            }
            detailHolder.job = null;
        }
        detailHolder.active = active;
        // currentState is updated last, after every child reflects the new flag.
        this.currentState = tileState;
    }

    @Override
    public final boolean isSelected() {
        return false;
    }
}
