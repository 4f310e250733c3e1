package teltetia.apps.gunsanimatedweapons;

/**
 * The pistol screen's view. The pistol itself is not part of the program yet: the curtain calls only
 * unload_images() when it leaves the screen, and this class holds no pictures to release.
 */
public class MyView {

    static void unload_images() {
    }
}
