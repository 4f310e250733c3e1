package teltetia.apps.gunsanimatedweapons;

/**
 * A shell case part. It is only named as a field type; nothing uses it yet.
 */
public class Luska {
}
