package teltetia.apps.gunsanimatedweapons;

/**
 * The grenade screen's view. The grenade itself is not part of the program yet: the curtain calls only
 * unload_images() when it leaves the screen, and this class holds no pictures to release.
 */
public class MyView_Granat {

    static void unload_images() {
    }
}
