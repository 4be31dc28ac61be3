/*
 * Source whose two methods both fail with SourceException. fetch declares it, while load throws it
 * undeclared through rethrow.
 */
package app.throwing;

public class ThrowingSource implements Source {

    @Override
    public String load() {
        try {
            throw new SourceException();
        } catch (Throwable e) {
            // rethrow never returns normally. The throw keyword is here only so the method
            // compiles without a return value.
            throw rethrow(e);
        }
    }

    @Override
    public String fetch() throws SourceException {
        throw new SourceException();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // At the call site T is inferred as RuntimeException, so the erased cast performs no
        // check. The original SourceException propagates unchanged.
        throw (T) e;
    }
}
