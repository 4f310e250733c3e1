package teltetia.apps.gunsanimatedweapons;

/**
 * The magnum screen's view. The magnum itself is not part of the program yet: the curtain calls only
 * unload_images() when it leaves the screen, and this class holds no pictures to release.
 */
public class MyView_MAGNUM {

    static void unload_images() {
    }
}
