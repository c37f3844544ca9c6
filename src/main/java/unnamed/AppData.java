package unnamed;

import java.util.ArrayList;

/**
 * State that the screens share while the app runs: the balance that the backend last reported,
 * the offers it last served, and the address that "Write to Us" mails.
 */
public final class AppData {
    public static String currentBalance = "0";
    public static ArrayList offerList = null;
    public static AppData instance = null;
    public static String contactEmail = "support@sampleapp.example";
}
