/*
 * Stand-in for the ad SDK's ad request.
 */
package unnamed;

public final class AdRequest {
    private final AdTargeting targeting;

    AdRequest(AdTargeting targeting) {
        this.targeting = targeting;
    }

    public AdTargeting getTargetingInfo() {
        return targeting;
    }
}
