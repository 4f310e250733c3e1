package teltetia.apps.gunsanimatedweapons;

/**
 * The Uzi screen's view. The Uzi itself is not part of the program yet: the curtain calls only
 * unload_images() when it leaves the screen, and this class holds no pictures to release.
 */
public class MyView_UZI {

    static void unload_images() {
    }
}
