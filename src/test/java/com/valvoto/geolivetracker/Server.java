/*
 * Launches stubs/StubServer.java as a separate process with the running JVM's own java binary.
 * start then polls the port until a connection succeeds, and stop ends the process and waits for
 * it to exit.
 */
package com.valvoto.geolivetracker;

import java.net.Socket;
import java.nio.file.Path;

/** Runs the server stand-in, stubs/StubServer.java, on the port the API strings name. */
final class Server {
	static final int PORT = 8765;
	static Process process;

	static void start() throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		process = new ProcessBuilder(java, "stubs/StubServer.java", String.valueOf(PORT)).inheritIO().start();
		// 300 tries 100 ms apart give the process about 30 seconds to accept a connection before
		// start throws.
		for (int tries = 0; tries < 300; tries++) {
			try (Socket socket = new Socket("localhost", PORT)) {
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the server stand-in did not start");
	}

	static void stop() throws Exception {
		if (process != null) {
			process.destroy();
			process.waitFor();
			process = null;
		}
	}
}
