/*
 * Stand-in for the ad SDK's request targeting; the app sets none.
 */
package unnamed;

public final class AdTargeting {
}
