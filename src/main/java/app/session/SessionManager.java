/*
 * Keeps the login session for token consumers and renews it through AsyncLoginRunner. initialize
 * must run once first: it loads the stored session, creates the runner and opens the latch that
 * every refresh path waits on. refreshInProgress admits one renewal at a time, whether background
 * or blocking; a blocking refresh that finds one running waits on refreshDone instead. New
 * sessions are set in the holder under sessionLock's write lock and queued to storage, while
 * getToken reads under the read lock.
 */
package app.session;

import api.errors.ApiException;
import app.config.Endpoint;
import app.throwing.SourceException;
import com.talronor.v6.IBCApplicationV6;
import worker.ContactEntry;
import worker.Operation;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class SessionManager implements Operation {

    private final SessionStorage storage;

    private final SessionHolder holder;
    private final IBCApplicationV6 app;
    /**
     * Set by whichever refresh path starts a login. It is cleared, followed by a refreshDone
     * signal, on each outcome, including a refused start.
     */
    private final AtomicBoolean refreshInProgress = new AtomicBoolean(false);
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition refreshDone = lock.newCondition();
    /**
     * Guards the held session separately from lock, so getToken readers never wait behind a
     * blocking refresh.
     */
    private final ReentrantReadWriteLock sessionLock = new ReentrantReadWriteLock();
    /**
     * Opened once by initialize(); refreshInBackground, refresh and fetch block until then.
     */
    private final CountDownLatch initLatch = new CountDownLatch(1);
    private volatile boolean initialized = false;
    private volatile AsyncLoginRunner loginRunner;

    public SessionManager(SessionStorage storage, IBCApplicationV6 app) {
        this.storage = storage;
        this.holder = new SessionHolder();
        this.app = app;
    }

    // Signalling a condition requires holding its lock
    private void signalRefreshDone() {
        lock.lock();
        try {
            refreshDone.signalAll();
        } finally {
            lock.unlock();
        }
    }

    // Background refresh
    @Override
    public void refreshInBackground() {
        try {
            // If the wait is interrupted, initialized may still be false and the method returns
            // without refreshing.
            initLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (initialized) {
            if (!refreshInProgress.getAndSet(true)) {
                // The login runs on the runner's thread, so the callbacks below also run there,
                // not on the caller's thread.
                boolean started = loginRunner.startLoginAsync(app, holder.getSession(),
                        new SessionCallback() {
                            @Override
                            public void onSuccess(ContactEntry session) {
                                try {
                                    sessionLock.writeLock().lock();
                                    holder.setSession(session);
                                    storage.enqueueSession(session);
                                } finally {
                                    sessionLock.writeLock().unlock();
                                    // Clearing the flag and signalling in finally wakes blocked
                                    // refresh callers even if storing the session throws.
                                    refreshInProgress.set(false);
                                    signalRefreshDone();
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                refreshInProgress.set(false);
                                signalRefreshDone();
                                // A failed background renewal logs the application out.
                                app.logout();
                            }
                        });
                // The runner refused because a login is still running; releasing the flag lets
                // later refreshes proceed.
                if (!started) {
                    refreshInProgress.set(false);
                    signalRefreshDone();
                }
            }
        }
    }

    // Blocking refresh on failure, throws SourceException if the refresh fails
    @Override
    public void refresh() throws InterruptedException, SourceException {
        initLatch.await();

        if (initialized) {
            lock.lock();
            try {
                // Another renewal holds the flag, so this caller waits, releasing lock, until that
                // renewal signals, then returns without checking its result.
                if (!refreshInProgress.compareAndSet(false, true)) {
                    // Wait for ongoing refresh
                    refreshDone.await();
                } else {
                    // Start refresh (blocking)
                    AtomicReference<ApiException> loginError = new AtomicReference<>(null);
                    SessionFuture cb = new SessionFuture();
                    // If the runner still reports a login in progress, this caller releases the
                    // flag and gives up with a SourceException.
                    if (!loginRunner.startLoginAsync(app, holder.getSession(), cb)) {
                        refreshInProgress.set(false);
                        refreshDone.signalAll();
                        throw new SourceException();
                    }
                    // Blocks this thread, still holding lock, until the login callback runs, so
                    // other refresh callers take the await branch.
                    if (cb.awaitSuccess()) {
                        ContactEntry session = cb.awaitSession();
                        sessionLock.writeLock().lock();
                        try {
                            holder.setSession(session);
                            storage.enqueueSession(session);
                        } finally {
                            sessionLock.writeLock().unlock();
                            refreshInProgress.set(false);
                            refreshDone.signalAll();
                        }
                    } else {
                        loginError.set(cb.awaitError());
                        refreshInProgress.set(false);
                        refreshDone.signalAll();
                    }
                    // A failure with a recorded error becomes a SourceException; the lock is
                    // released in finally.
                    if (loginError.get() != null) {
                        throw new SourceException();
                    }
                }
            } finally {
                lock.unlock();
            }
        }
    }

    public synchronized void initialize() {
        // A second call throws, since the runner and the latch are set up only once.
        if (initialized) {
            throw new IllegalStateException();
        }
        // The stored session is loaded before the latch opens, so the first refresh has an alt and
        // a target to authenticate with.
        holder.setSession(storage.loadSession());
        String baseUrl = Endpoint.toUrl(app
                .getConnectivityProvider()
                .getServiceConfig()
                .getServiceAddresses()
                .getApiUrls()[0]);
        loginRunner = new AsyncLoginRunner(new LoginClient(baseUrl));
        initialized = true;
        initLatch.countDown();
    }

    @Override
    public String fetch() throws InterruptedException, SourceException {
        // fetch renews, or waits for a running renewal, before it reads the token.
        refresh();
        return getToken();
    }


    @Override
    public String getToken() {
        try {
            sessionLock.readLock().lock();
            // The read lock lets many readers share access and waits only while a new session is
            // being set.
            return holder.getToken();
        } finally {
            sessionLock.readLock().unlock();
        }
    }

    public void saveSession(ContactEntry session) {
        try {
            sessionLock.writeLock().lock();
            // This is the same write path a refresh uses, so a session supplied from outside is
            // persisted too.
            holder.setSession(session);
            storage.enqueueSession(session);
        } finally {
            sessionLock.writeLock().unlock();
        }
    }

}
