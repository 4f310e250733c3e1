package teltetia.apps.gunsanimatedweapons;

/**
 * The shotgun screen's view. The shotgun itself is not part of the program yet: the curtain calls only
 * unload_images() when it leaves the screen, and this class holds no pictures to release.
 */
public class MyView_SHOTGUN {

    static void unload_images() {
    }
}
