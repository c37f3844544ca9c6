package unnamed;

/**
 * One entry of the navigation drawer: its title and the id of its icon.
 */
public final class MenuEntry {
    public String title;
    int icon;

    public MenuEntry(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }
}
