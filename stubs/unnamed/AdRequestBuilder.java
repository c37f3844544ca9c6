/*
 * Stand-in for the ad SDK's request builder.
 */
package unnamed;

public final class AdRequestBuilder {
    private final AdTargeting targeting;

    public AdRequestBuilder(AdTargeting targeting) {
        this.targeting = targeting;
    }

    public AdRequest build() {
        return new AdRequest(targeting);
    }
}
