/*
 * Adds an asynchronous translate call to the synchronous client by running translateText on an
 * executor. Each request is submitted as a Callable, and its outcome is reported both to the
 * handler and through the returned Future. The executor is either supplied by the caller or
 * created for this client alone.
 */
package com.amazonaws.services.translate;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.handlers.AsyncHandler;
import com.amazonaws.services.translate.model.TranslateTextRequest;
import com.amazonaws.services.translate.model.TranslateTextResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AmazonTranslateAsyncClient extends AmazonTranslateClient {
    private ExecutorService executorService;

    public AmazonTranslateAsyncClient(AWSCredentials credentials) {
        // Each client built this way gets its own pool of up to 10 threads, which end when idle.
        this(credentials, newDefaultExecutor());
    }

    private static ExecutorService newDefaultExecutor() {
        // Core and maximum sizes are both 10 and the queue is unbounded, so extra requests wait in
        // the queue instead of adding threads; keep-alive is 60 seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 10, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public AmazonTranslateAsyncClient(AWSCredentials credentials, ExecutorService executorService) {
        super(credentials);
        this.executorService = executorService;
    }

    public Future<TranslateTextResult> translateTextAsync(final TranslateTextRequest translateTextRequest, final AsyncHandler<TranslateTextRequest, TranslateTextResult> asyncHandler) {
        // asyncHandler must not be null, since the task calls it on both the success and the error
        // path.
        return this.executorService.submit(new Callable<TranslateTextResult>() {
            @Override
            public TranslateTextResult call() throws Exception {
                TranslateTextResult result;
                try {
                    result = AmazonTranslateAsyncClient.this.translateText(translateTextRequest);
                } catch (Exception e) {
                    // The handler hears of the error first, and the exception is then rethrown so
                    // that Future.get reports it wrapped in an ExecutionException.
                    asyncHandler.onError(e);
                    throw e;
                }
                // onSuccess runs outside the try, so an exception it throws fails the Future
                // without onError being called.
                asyncHandler.onSuccess(translateTextRequest, result);
                return result;
            }
        });
    }
}
