/*
 * Mutable paging settings: limit, offset and total with getters and setters, plus a parameter map.
 * The constructor installs an empty parameter map, and the numeric fields start at 0.
 */
package app.paging;

import java.util.HashMap;

public class PagingState {

    private HashMap params;
    private int limit;
    private int offset;
    private int total;
    private HashMap listeners = new HashMap();

    public int getTotal(){
        return this.total;
    };

    public int getLimit(){
        return this.limit;
    };

    public int getOffset(){
        return this.offset;
    };

    public void setTotal(int total){
        this.total = total;
    };

    /**
     * Stores the given map itself, not a copy.
     */
    public void setParams(HashMap params){
        this.params=params;
    };

    public void setLimit(int limit){
        this.limit=limit;
    };

    public void setOffset(int offset){
        this.offset=offset;
    };

    public PagingState(){
        this.setParams(new HashMap());
    }
}
