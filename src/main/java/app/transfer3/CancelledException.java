/*
 * Checked exception with no message, thrown when a request is cancelled.
 */
package app.transfer3;

public class CancelledException extends Exception {

    public CancelledException(){
        super();
    }
}
