package teltetia.apps.gunsanimatedweapons;

/**
 * The garand screen's view. The garand itself is not part of the program yet: the curtain calls only
 * unload_images() when it leaves the screen, and this class holds no pictures to release.
 */
public class MyView_GARAND {

    static void unload_images() {
    }
}
