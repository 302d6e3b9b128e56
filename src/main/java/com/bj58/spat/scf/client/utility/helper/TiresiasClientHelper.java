/*
 * Wraps a span-tracing plugin module that is found and started by reflection when the class loads,
 * so the client works without the module. Every public call checks initSuccess and does nothing
 * when the module is missing or its init failed. The calls are meant to follow one request: start
 * a span, set its name and endpoint, read the next span id for the outgoing frame, then end the
 * span normally or with an exception, and clear the trace.
 */
package com.bj58.spat.scf.client.utility.helper;

import com.bj58.spat.scf.client.plugin.ISCFClientTiresiasModule;
import com.bj58.spat.scf.client.proxy.builder.TiresiasData;
import com.bj58.spat.scf.client.utility.logger.ILog;
import com.bj58.spat.scf.client.utility.logger.LogFactory;

import java.net.Socket;
import java.nio.channels.SocketChannel;

public class TiresiasClientHelper {

    private final static ILog logger = LogFactory.getLogger(TiresiasClientHelper.class);
    /**
     * These flags are written only in the static block, and initSuccess becomes true only after
     * init() returns without error.
     */
    private static boolean tiresiasModuleExist = false;
    private static boolean initSuccess = false;
    private static ISCFClientTiresiasModule tiresiasModule = null;

    static {
        // A missing plugin class prints a short notice, and any other failure prints its stack
        // trace; either way initSuccess stays false.
        try {
            Class<?> clazz = Class.forName("com.bj58.spat.tiresias.scf.plugin.module.TiresiasClientModule");
            if (clazz != null) {
                tiresiasModule = (ISCFClientTiresiasModule) clazz.newInstance();
                tiresiasModuleExist = true;
            }
            if (tiresiasModuleExist) {
                tiresiasModule.init();
                initSuccess = true;
                System.out.println("init tiresias success!");
            }

        } catch (Exception e) {
            if (e instanceof ClassNotFoundException) {
                System.out.println("class [com.bj58.spat.tiresias.scf.plugin.module.TiresiasClientModule] not found!");
            } else {
                e.printStackTrace();
            }
        }
    }

    static class TiresiasClientHelperHolder {
        public static TiresiasClientHelper instance = new TiresiasClientHelper();
    }

    private TiresiasClientHelper() {
    }

    public static TiresiasClientHelper getInstance() {
        return TiresiasClientHelperHolder.instance;
    }

    public void clientNewSpanStart(String clusterName) {
        if (initSuccess) {
            tiresiasModule.startSpan(clusterName);
        }
    }

    public void setEndPoint(SocketChannel channel) {
        if (initSuccess) {
            Socket socket = channel.socket();
            // The endpoint is reported only for a socket with both addresses present, so an
            // unconnected channel is skipped.
            if (null != socket && null != socket.getLocalAddress() && null != socket.getRemoteSocketAddress()) {
                tiresiasModule.setEndPoint(socket.getLocalPort(), socket.getLocalAddress().toString(), socket.getPort(), socket.getRemoteSocketAddress().toString());
            }
        }
    }

    public void setSpanName(String methodNameAndArgTypes) {
        if (initSuccess) {
            tiresiasModule.setSpanName(methodNameAndArgTypes);
        }
    }

    public void clearTrace() {
        if (initSuccess) {
            tiresiasModule.clearTrace();
        }
    }

    public void clientSpanEnd() {
        if (initSuccess) {
            tiresiasModule.offSpan();
        }
    }

    public void clientExceptionSpanEnd() {
        if (initSuccess) {
            tiresiasModule.offExcepitonSpan();
        }
    }

    /**
     * Always returns a TiresiasData and never null. Without the module, on an empty id or after an
     * error, it is the empty form. Otherwise its length field is the id's character count cast to
     * short; for example, an id of 8 characters gives length 8.
     */
    public TiresiasData getTiresiasData() {
        if (initSuccess) {
            try {
                String tiresiasData = tiresiasModule.getNextSpanId();
                if ("".equals(tiresiasData)) {
                    return new TiresiasData();
                } else {
                    return new TiresiasData((short) tiresiasData.length(), tiresiasData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                logger.error("Tiresias : get current span error.");

            }
        }
        return new TiresiasData();
    }
}
