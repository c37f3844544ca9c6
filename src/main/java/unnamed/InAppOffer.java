package unnamed;

/**
 * One entry of the daily in-app list: when (hour of day) to show which message, and what a tap
 * leads to.
 */
public final class InAppOffer {
    public String id;
    public String time;
    public String msg;
    public String action;
    public String active;
    public String trackingUrl;
    public String imgUrl;
}
