package teltetia.apps.gunsanimatedweapons;

/**
 * The minigun screen's view. The minigun itself is not part of the program yet: the curtain calls only
 * unload_images() when it leaves the screen, and this class holds no pictures to release.
 */
public class MyView_MINIGUN {

    static void unload_images() {
    }
}
