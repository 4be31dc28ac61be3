/*
 * Holds two strings set once in the constructor; only getters expose them.
 */
package app.menu;

public class MenuEntry {

    private String first;
    private String second;

    public MenuEntry(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
