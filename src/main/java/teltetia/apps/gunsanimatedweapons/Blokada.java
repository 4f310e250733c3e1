package teltetia.apps.gunsanimatedweapons;

/**
 * A safety part. It is only named as a field type; nothing uses it yet.
 */
public class Blokada {
}
