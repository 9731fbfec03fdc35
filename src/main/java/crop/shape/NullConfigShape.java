package crop.shape;

/**
 * Subclasses take no OverlayConfig argument; CropShape receives the default config.
 */
public abstract class NullConfigShape extends CropShape {

    protected NullConfigShape() {
        super(new overlay.OverlayConfig());
    }

}
