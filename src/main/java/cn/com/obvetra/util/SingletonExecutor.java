/*
 * Shares one scheduled thread pool across the program through static methods that pass each call
 * straight to it. The pool is created when the class is first loaded and is not shut down anywhere
 * here. Each method returns the executor's own futures or results and throws whatever the executor
 * throws.
 */
package cn.com.obvetra.util;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SingletonExecutor {
	/**
	 * Pool size is four threads per available processor plus one; a 2-core machine gets 2*4+1 = 9
	 * core threads.
	 */
	private static final ScheduledExecutorService executor = Executors
			.newScheduledThreadPool((Runtime.getRuntime().availableProcessors() * 4) + 1);
	public static void execute(Runnable command) {
		executor.execute(command);
	}
	/**
	 * Blocks until every task finishes, or until the timeout passes in the other overload, and
	 * returns the futures in the collection's iteration order.
	 */
	public  static <T> List<Future<T>> invokeAll(
	      Collection<? extends Callable<T>> tasks) throws InterruptedException {
		return executor.invokeAll(tasks);
	}
	public static <T> List<Future<T>> invokeAll(
	      Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
	      throws InterruptedException {
		return executor.invokeAll(tasks, timeout, unit);
	}
	/**
	 * Returns the result of one task that completed without throwing, blocking until then; the
	 * other tasks are cancelled.
	 */
	public  static <T> T invokeAny(Collection<? extends Callable<T>> tasks)
		throws InterruptedException, ExecutionException {
		return executor.invokeAny(tasks);
	}
	public static <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout,
		      TimeUnit unit)
		      throws InterruptedException, ExecutionException, TimeoutException {
		return executor.invokeAny(tasks, timeout, unit);
	}
	public static ScheduledFuture<?> schedule(Runnable command, long delay,
		      TimeUnit unit) {
		return executor.schedule(command, delay, unit);
	}
	public static <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
		return executor.schedule(callable, delay, unit);
	}
	public static ScheduledFuture<?> scheduleAtFixedRate(Runnable command,
		      long initialDelay, long period, TimeUnit unit) {
		return executor.scheduleAtFixedRate(command, initialDelay, period, unit);
	}
	public static ScheduledFuture<?> scheduleWithFixedDelay(Runnable command,
		      long initialDelay, long delay, TimeUnit unit) {
		return executor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
	}
	public static Future<?> submit(Runnable task) {
		return executor.submit(task);
	}
	public static <T> Future<T> submit(Runnable task, T result) {
		return executor.submit(task, result);
	}
	public static <T> Future<T> submit(Callable<T> task) {
		return executor.submit(task);
	}
}
