/*
 * Runs every subclass test once for each entry of App.homes, setting the device's SDK_INT before
 * each test and putting it back to 35 afterwards.
 */
package com.sollador.jangam;

import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/** Runs each test on both homes, each on a device with its Android version. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public abstract class OnBothHomes {
	
	/**
	 * Each run is named like "SDK 32: class com.sollador.jangam.MainActivity".
	 */
	@Parameters(name = "SDK {0}: {1}")
	public static Collection<Object[]> homes() {
		return App.homes();
	}
	
	protected final int sdkInt;
	protected final Class<?> home;
	
	protected OnBothHomes(int sdkInt, Class<?> home) {
		this.sdkInt = sdkInt;
		this.home = home;
	}
	
	@Before
	public void device() {
		App.device(sdkInt);
	}
	
	@After
	public void restoreDevice() {
		App.device(35);
	}
}
