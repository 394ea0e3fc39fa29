package unnamed;

/** Told which effect the user picked in LiveEffectContainerView, and at which position. */
public interface OnEffectClickListener {
    void onItemClick(int position, EffectConfig effectConfig);
}
