/*
 * Returns a fixed name for the platform this common code currently targets.
 */
package architectury_inject_oldradio_common_18c7d228f89945e39c18b8377aea0489_5b0bfb99e2872a487e2a2053b7b645d2988128c964acc0a1dd1cc3136145dc29oldradio1211common100devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
