/*
 * Loads this client's key through the parent loader once, lazily, and hands the same value to
 * every caller.
 */
package com.bj58.spat.scf.client.utility.keyload;

public class ScfKeyLoad extends KeyLoad {
	private String keyValue;
	private volatile boolean isInit = false;

	private static class ScfKeyLoadHolder {
		public static ScfKeyLoad keyLoad = new ScfKeyLoad();
	}

	public static ScfKeyLoad getInstance() {
		return ScfKeyLoadHolder.keyLoad;
	}

	@Override
	public void analysis() {

	}

	/**
	 * The second check inside the lock keeps two threads from both loading the key. isInit is set
	 * even after a failed load, so a failure is not retried and null is returned from then on.
	 */
	public String getContext() {
		if (!isInit) {
			synchronized (this) {
				if (!isInit) {
					try {
						keyValue = super.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
					isInit = true;
				}
			}
		}
		return keyValue;
	}
}
