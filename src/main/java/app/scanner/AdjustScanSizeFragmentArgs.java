/*
 * Holds the navigation arguments for the scan size screen: a required int "position" and a
 * required boolean "a4Enabled". Instances come only from fromBundle, because the constructor is
 * private. fromBundle copies both values into a map and throws if either key is missing. The
 * getters, equals, hashCode and toString all read back from that map.
 */
package app.scanner;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AdjustScanSizeFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names; the values are the boxed int and boolean read from the bundle.
     */
    private final HashMap values = new HashMap() ;
    private AdjustScanSizeFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static AdjustScanSizeFragmentArgs fromBundle(Bundle bundle) {
        AdjustScanSizeFragmentArgs __result = new AdjustScanSizeFragmentArgs() ;
        // The bundle's class loader is set before any value is read from it.
        bundle.setClassLoader(AdjustScanSizeFragmentArgs.class.getClassLoader()) ;

        // A missing key throws IllegalArgumentException, so no half-filled instance is ever
        // returned.
        if ( bundle.containsKey("position")) {
            int position = bundle.getInt("position") ;
            __result.values.put("position", position) ;
        } else {
            throw new IllegalArgumentException( "Required argument \"position\" is missing and does not have an android:defaultValue") ;
        }

        if ( bundle.containsKey("a4Enabled")) {
            boolean a4Enabled = bundle.getBoolean("a4Enabled") ;
            __result.values.put("a4Enabled", a4Enabled) ;
        } else {
            throw new IllegalArgumentException( "Required argument \"a4Enabled\" is missing and does not have an android:defaultValue") ;
        }
        return __result ;
    }

    @SuppressWarnings("unchecked")
    public boolean isA4Enabled() {
        // Unboxing does not meet a null, because fromBundle always stores both keys before
        // returning.
        return ( (boolean) this.values.get("a4Enabled") ) ;
    }

    @SuppressWarnings("unchecked")
    public int getPosition() {
        return ( (int) this.values.get("position") ) ;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if ( this == object ) {
            return true ;
        }
        if ( object == null || getClass() != object.getClass()) {
            return false ;
        }
        AdjustScanSizeFragmentArgs that = (AdjustScanSizeFragmentArgs) object ;
        // Both maps must agree on whether each key is present before their values are compared.
        if ( this.values.containsKey("position") != that.values.containsKey("position")) {
            return false ;
        }
        if ( this.getPosition() != that.getPosition()) {
            return false ;
        }
        if ( this.values.containsKey("a4Enabled") != that.values.containsKey("a4Enabled")) {
            return false ;
        }
        if ( this.isA4Enabled() != that.isA4Enabled()) {
            return false ;
        }
        return true ;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1 ;
        // With position 3 and a4Enabled true: 31*1+3 = 34, then 31*34+1 = 1055.
        result = 31 * result + this.getPosition() ;
        result = 31 * result + (this.isA4Enabled() ? 1 : 0) ;
        return result ;
    }

    @Override
    public String toString() {
        return "AdjustScanSizeFragmentArgs{"
                + "position=" + getPosition()
                + ", a4Enabled=" + isA4Enabled()
                + "}" ;
    }
}
