package teltetia.apps.gunsanimatedweapons;

/**
 * The sawed-off screen's view. The sawed-off itself is not part of the program yet: the curtain calls only
 * unload_images() when it leaves the screen, and this class holds no pictures to release.
 */
public class MyView_SAWED {

    static void unload_images() {
    }
}
