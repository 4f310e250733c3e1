/** The app is drawn in full, text included, as a device draws it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package teltetia.apps.gunsanimatedweapons;

import org.robolectric.annotation.GraphicsMode;
