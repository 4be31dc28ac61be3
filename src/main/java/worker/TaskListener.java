package worker;

/**
 * Marks the application as the owner of the background tasks.
 */
public interface TaskListener {
}
