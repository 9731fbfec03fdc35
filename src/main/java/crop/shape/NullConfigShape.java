package crop.shape;

/**
 * Subclasses take no OverlayConfig argument; CropShape receives null as its config.
 */
public abstract class NullConfigShape extends CropShape {

    protected NullConfigShape() {
        super(null);
    }

}
