/*
 * Static retry decisions for failed attempts. Each decision reads a throwable and an attempt
 * number from an AttemptFailure or ServerFailure and returns whether to try again. The three
 * shared predicates delegate by type: shortRetry is an AuthRetryPredicate and uses
 * shouldRetryAuth, serverRetry is a ShortRetryPredicate and uses shouldRetryShort, and authRetry
 * is a ServerRetryPredicate over ServerFailure and uses shouldRetryServer.
 */
package retry2;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.function.Predicate;

import app.throwing.SourceException;

import retrofit2.HttpException;

public abstract class RetryPredicates {

    public static final Predicate<AttemptFailure> shortRetry = new AuthRetryPredicate();

    public static final Predicate<AttemptFailure> serverRetry = new ShortRetryPredicate();

    public static final Predicate<ServerFailure> authRetry = new ServerRetryPredicate();



    /**
     * HTTP 401 retries while attempt is below 3, so attempts 0 to 2 succeed. A socket timeout
     * retries only while attempt is below 1; a timeout at attempt 1 gives false. Every other
     * throwable gives false.
     */
    public static boolean shouldRetryShort(AttemptFailure failure) {

        Throwable t = failure.getThrowable();
        int attempt = failure.getAttempt();
        if (t instanceof HttpException
                && ((HttpException) t).code() == HttpURLConnection.HTTP_UNAUTHORIZED
                && attempt < 3) {

            return true;
        }else if(t instanceof SocketTimeoutException && attempt < 1){
            return true;
        }else {
            return false;
        }

    }

    /**
     * A socket timeout never retries, and a SourceException retries at any attempt. Any other
     * throwable retries only once attempt exceeds 3, so attempt 3 gives false and attempt 4 gives
     * true.
     */
    public static boolean shouldRetryServer(ServerFailure failure) {
        Throwable t = failure.getThrowable();
        int attempt = failure.getAttempt();

        if(t instanceof SocketTimeoutException ){

            return false;
        }else {
            if( t instanceof SourceException  || attempt > 3){

                return true;
            }

            return false;
        }

    }

    public static boolean shouldRetryAuth(AttemptFailure failure) {

        Throwable t = failure.getThrowable();
        int attempt = failure.getAttempt();

        // HTTP 401 and socket timeouts both retry while attempt is below 3; any other throwable
        // gives false.
        if (t instanceof HttpException
                && ((HttpException) t).code() == HttpURLConnection.HTTP_UNAUTHORIZED
                && attempt < 3 ) {
            return true;
        }else if(t instanceof SocketTimeoutException && attempt < 3){

            return true;
        } else {

            return false;
        }

    }


    /**
     * The constructor is private, so of is the only way to build one; the values cannot change
     * after construction.
     */
    public static class ServerFailure {
        private final int index;
        private final Throwable throwable;
        private final int attempt;

        private ServerFailure(int index,Throwable throwable, int attempt) {
            this.index = index;
            this.throwable = throwable;
            this.attempt = attempt;
        }

        public static ServerFailure of(int index, Throwable throwable, int attempt) {
            return new ServerFailure(index, throwable, attempt);
        }

        public int getAttempt() {
            return attempt;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }

    /**
     * Same shape as ServerFailure, but this is the input type for the AttemptFailure predicates.
     */
    public static class AttemptFailure {

        private final int index;
        private final Throwable throwable;
        private final int attempt;

        private AttemptFailure(int index, Throwable throwable, int attempt) {
            this.index = index;
            this.throwable = throwable;
            this.attempt = attempt;
        }

        public static AttemptFailure of(int index, Throwable throwable, int attempt) {
            return new AttemptFailure(index, throwable, attempt);
        }

        public int getAttempt() {
            return attempt;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
}
