/*
 * Stand-in for the ad SDK's request builder.
 */
package unnamed;

public final class AdRequestBuilder {
    private final AdTargeting targeting;

    public AdRequestBuilder(AdTargeting targeting, byte unused) {
        this.targeting = targeting;
    }

    public AdRequest build() {
        return new AdRequest(targeting);
    }
}
