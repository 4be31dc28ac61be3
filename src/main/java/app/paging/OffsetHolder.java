/*
 * Holds an integer offset set through setOffset, plus a HashMap field.
 */
package app.paging;

import java.util.HashMap;

public class OffsetHolder {

    private int offset;
    private HashMap cache = new HashMap();

    public void setOffset(int offset){
        this.offset=offset;
    }

}
