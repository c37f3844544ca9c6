/*
 * Stand-in for the analytics parameter names.
 */
package unnamed;

public final class EventParam {

    public static String customDimension(int index) {
        return "&cd" + index;
    }
}
