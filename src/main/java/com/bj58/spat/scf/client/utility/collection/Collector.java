/*
 * Starts the shared service-call counter once, when this class is first used, and gives callers a
 * way to register which caller keys it should collect under which ids. The static block wires the
 * counter with the client's caller key and its two UDP senders before starting it, so any later
 * add or replace call reaches a counter that has already been configured.
 */
package com.bj58.spat.scf.client.utility.collection;

import com.bj58.spat.scf.client.utility.keyload.ScfKeyLoad;
import com.bj58.spat.scf.client.utility.logger.ILog;
import com.bj58.spat.scf.client.utility.logger.LogFactory;
import com.bj58.srvmgr.client.reporters.UdpRequestSender;
import com.bj58.srvmgr.collector.report.ServiceCounter;

import java.util.Map;

public class Collector {

    private final static ILog logger = LogFactory.getLogger(Collector.class);

    static {
        // Because any Throwable is caught and only logged, a failed start never stops the class
        // from loading, and later key calls still go to the counter.
        try {
            ServiceCounter.setCallerKey(ScfKeyLoad.getInstance().getContext());
            ServiceCounter.setFluxControlSender(UdpRequestSender.fluxControlData);
            ServiceCounter.setFluxSender(UdpRequestSender.fluxDataAndServiceFunctionSender);
            ServiceCounter.start();
            logger.info("data colloctor start success!");
        } catch (Throwable e) {
            logger.error("data colloctor start error! ", e);
        }
    }

    /**
     * 添加要采集的caller key
     *
     * @param collectorKeyIdMapping
     */
    public static void addCollectorKeys(Map<String, Long> collectorKeyIdMapping) {
        // Calling either method runs the static block first, so the counter is set up before any
        // mapping is passed in.
        ServiceCounter.addCallerCollectorKeyIdMapping(collectorKeyIdMapping);
    }

    /**
     * 设置要采集的caller key
     *
     * @param collectorKeyIdMapping
     */
    public static void replaceAllCollectorKeys(Map<String, Long> collectorKeyIdMapping) {
        ServiceCounter.replaceCallerCollectorKeyIdMapping(collectorKeyIdMapping);
    }
}
