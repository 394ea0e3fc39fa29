/*
 * Contract for checking whether a source object is accepted and turning it into Glide ModelLoader
 * load data for a given width, height and options.
 */
package unnamed;

public interface ResourceDecoder {
    boolean isValid(Object source);

    com.bumptech.glide.load.model.ModelLoader.LoadData decode(Object source, int width, int height, com.bumptech.glide.load.Options options);
}
