/*
 * A NamedTask whose getDelay runs a stored callback.
 */
package task;

import app.functions.Function0;

public final class ActionTask extends NamedTask {

    final Function0 callback;

    public ActionTask(String name, boolean daemon, Function0 callback) {
        super(name, daemon);
        this.callback = callback;
        }

        /**
         * Each call runs the callback once and then returns -1. An exception thrown by the
         * callback propagates to the caller.
         */
        @Override
        public long getDelay() {
        callback.invoke();
        return -1;
        }
}
