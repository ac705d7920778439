/*
 * This JUnit rule swaps System.err for an in-memory buffer before each test and restores the old
 * stream afterwards, so text() returns everything printed during the test so far.
 */
package com.torrarex.superCandy;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Collects what the native stand-in prints on System.err while a test runs. */
class NativeOutput extends ExternalResource {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private PrintStream old;

	@Override
	protected void before() {
		old = System.err;
		// Autoflush makes every println reach the buffer at once, so text() never misses a line.
		System.setErr(new PrintStream(bytes, true, StandardCharsets.UTF_8));
	}

	@Override
	protected void after() {
		System.setErr(old);
	}

	String text() {
		// Decodes with UTF-8, the same charset the PrintStream writes in.
		return bytes.toString(StandardCharsets.UTF_8);
	}
}
