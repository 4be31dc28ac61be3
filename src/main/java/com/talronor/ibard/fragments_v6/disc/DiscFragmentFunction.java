/*
 * Adapts DiscFragment.getFilesFragment to a Function, casting the argument to Integer so any other
 * type fails with ClassCastException.
 */
package com.talronor.ibard.fragments_v6.disc;

import java.util.function.Function;

public final class DiscFragmentFunction implements Function {
    public final DiscFragment fragment;

    public DiscFragmentFunction(DiscFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object obj) {
        return DiscFragment.getFilesFragment(this.fragment, (Integer) obj);
    }
}
