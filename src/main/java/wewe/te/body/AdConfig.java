package wewe.te.body;

/**
 * The ad switch and the placement ids that the screens read. Ads are on, so each screen sets up
 * its ads; a button whose ad is not loaded takes its no-ad path.
 */
public class AdConfig {
    public static boolean adsEnabled = true;

    public static String interstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    public static String bannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    public static String nativePlacementId = "YOUR_NATIVE_PLACEMENT_ID";
    public static String facebookPlacementId = "YOUR_EDITOR_PLACEMENT_ID";
}
