/* Stand-in for Cube SDK's request package (in.srain.cube:cube-sdk 1.0.44 lacks the members the app calls). */
package in.srain.cube.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the requests on worker threads and knows the app's proxy factory.
 */
public class RequestManager {

    private static final RequestManager sInstance = new RequestManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final AtomicInteger mRunning = new AtomicInteger();
    private RequestProxyFactory mFactory;

    public static RequestManager getInstance() {
        return sInstance;
    }

    public void setRequestProxyFactory(RequestProxyFactory factory) {
        mFactory = factory;
    }

    IRequestProxy createProxy(IRequest request) {
        return mFactory == null ? new DefaultRequestProxy() : mFactory.createProxyForRequest(request);
    }

    void execute(final Runnable task) {
        mRunning.incrementAndGet();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    mRunning.decrementAndGet();
                }
            }
        });
    }

    /**
     * How many requests are still on the wire (their replies not yet handed to the main thread).
     */
    public int runningCount() {
        return mRunning.get();
    }
}
