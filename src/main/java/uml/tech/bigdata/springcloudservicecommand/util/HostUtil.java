/*
 * Spring component that supplies the server port injected from server.port and the local host
 * address. If the local host name cannot be resolved, it falls back to the loopback address rather
 * than throwing.
 */
package uml.tech.bigdata.springcloudservicecommand.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 本机地址与服务端口
 */
@Component
public class HostUtil {

    @Value("${server.port}")
    private int serverPort;

    public InetAddress getHost() {
        try {
            return InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            return InetAddress.getLoopbackAddress();
        }
    }

    public int getServerPort() {
        return serverPort;
    }
}
