// Stand-in for the host: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in its
// method signatures, and SDK 35 (android-all 15) lacks it, so WallpaperManager cannot load without it.
// Nothing calls it on SDK 35.
package android.app.wallpaper;

/**
 * Only the class name has to resolve, so it needs no members.
 */
public final class WallpaperDescription {
}
