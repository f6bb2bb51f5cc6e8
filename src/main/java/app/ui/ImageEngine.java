package app.ui;

/**
 * The app's image engine for the picture selector, one shared instance.
 */
public class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {
    private static ImageEngine instance;

    public static ImageEngine getInstance() {
        if (instance == null) {
            instance = new ImageEngine();
        }
        return instance;
    }
}
