package scanner;

/**
 * Told when the back arrow of the scanner's camera toolbar is tapped.
 */
public interface ToolbarBackListener {
    void onBackClick();
}
