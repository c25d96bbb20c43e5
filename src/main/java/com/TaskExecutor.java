package com;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs tasks on a looper's thread and hands back their results.
 */
final class TaskExecutor
{
    /**
     * Runs the task on the looper's thread, the main thread when looper is null: at once when the
     * caller is already on it, else posted there and waited for. Returns the task's result and
     * passes on what it throws.
     */
    static <T> T runCallable(Looper looper, Callable<T> task) throws Exception
    {
        Looper target = looper != null ? looper : Looper.getMainLooper();
        if (Looper.myLooper() == target)
        {
            return task.call();
        }
        FutureTask<T> future = new FutureTask<T>(task);
        new Handler(target).post(future);
        try
        {
            return future.get();
        }
        catch (ExecutionException e)
        {
            if (e.getCause() instanceof Exception)
            {
                throw (Exception) e.getCause();
            }
            throw (Error) e.getCause();
        }
    }
}
