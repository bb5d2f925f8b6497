package com.norteren.bgt;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with org.apache.http taken from the httpclient jar alone: android-all carries a few
 * of its classes (SSLSocketFactory among them) that do not fit httpclient 4.5, so the complaint
 * upload over HTTPS would fail in the sandbox. Needs httpclient ahead of android-all on the test
 * classpath.
 */
public class ApacheHttpRunner extends RobolectricTestRunner {
	public ApacheHttpRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	/**
	 * Starts from Robolectric's own configuration for the method and adds only the two exclusions,
	 * so every other setting stays as the runner derives it.
	 */
	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// the class named too, as a sandbox is reused for an equal configuration and package
		// exclusions do not count in that comparison
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("org.apache.http")
				.doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
	}
}
