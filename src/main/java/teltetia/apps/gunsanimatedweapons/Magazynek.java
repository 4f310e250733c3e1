package teltetia.apps.gunsanimatedweapons;

/**
 * A magazine part. It is only named as a field type; nothing uses it yet.
 */
public class Magazynek {
}
