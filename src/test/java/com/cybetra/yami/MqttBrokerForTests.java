package com.cybetra.yami;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

/**
 * The MQTT broker for the start class and the tests: an in-process Moquette on 127.0.0.1 at a free port, nothing
 * stored on disk. start() sets yami.env.mqttUrl (read by EnvironmentSwitcher), so call it before the App is created.
 */
public final class MqttBrokerForTests {
    private static Server server;

    public static synchronized String start() {
        if (server == null) {
            // The port is chosen here: the broker's getPort() races its own event loop, which records a port 0
            // bind later (it answered 0, or threw ConcurrentModificationException, when read at once).
            int port;
            try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            p.setProperty("port", String.valueOf(port));
            p.setProperty("persistence_enabled", "false");
            p.setProperty("telemetry_enabled", "false");   // the broker would post usage data to its maker
            Server s = new Server();
            try {
                s.startServer(new MemoryConfig(p));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server = s;
            System.setProperty("yami.env.mqttUrl", "tcp://127.0.0.1:" + port);
        }
        return System.getProperty("yami.env.mqttUrl");
    }

    public static Server server() {
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
        }
    }
}
