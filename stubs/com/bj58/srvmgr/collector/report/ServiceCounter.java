package com.bj58.srvmgr.collector.report;

import com.bj58.srvmgr.client.reporters.UdpRequestSender;
import com.bj58.srvmgr.collector.keys.ContextParam;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stand-in for the statistics client's counter. Calls are totalled per (key id, service,
 * function) for the caller keys in the mapping only, and every srvmgr.report.interval ms
 * (default 60000) each total is sent as "keyId service function calls exceptions timeouts cost"
 * through the flux sender, each service's calls as "callerKey service calls" through the
 * flux-control sender, and the totals are reset.
 */
public class ServiceCounter {

    private static String callerKey;
    private static UdpRequestSender fluxControlSender;
    private static UdpRequestSender fluxSender;
    private static Map<String, Long> keyIdMapping = new HashMap<>();
    private static Map<String, long[]> totals = new HashMap<>();

    public static synchronized void setCallerKey(String key) {
        callerKey = key;
    }

    public static synchronized void setFluxControlSender(UdpRequestSender sender) {
        fluxControlSender = sender;
    }

    public static synchronized void setFluxSender(UdpRequestSender sender) {
        fluxSender = sender;
    }

    public static synchronized void addCallerCollectorKeyIdMapping(Map<String, Long> mapping) {
        keyIdMapping.putAll(mapping);
    }

    public static synchronized void replaceCallerCollectorKeyIdMapping(Map<String, Long> mapping) {
        keyIdMapping = new HashMap<>(mapping);
    }

    public static synchronized void addCount(ContextParam param) {
        Long keyId = keyIdMapping.get(param.getCallerKey());
        if (keyId == null) {
            return;
        }
        String key = keyId + " " + param.getServiceName() + " " + param.getServiceFunction();
        long[] total = totals.computeIfAbsent(key, k -> new long[4]);
        total[0]++;
        total[1] += param.hasException() ? 1 : 0;
        total[2] += param.isTimeout() ? 1 : 0;
        total[3] += param.getCost();
    }

    public static synchronized void start() {
        long interval = Long.getLong("srvmgr.report.interval", 60000);
        new Timer("service-counter", true).schedule(new TimerTask() {
            @Override
            public void run() {
                report();
            }
        }, interval, interval);
    }

    private static void report() {
        Map<String, long[]> sent;
        synchronized (ServiceCounter.class) {
            sent = totals;
            totals = new HashMap<>();
        }
        Map<String, Long> serviceCalls = new HashMap<>();
        try {
            for (Map.Entry<String, long[]> e : sent.entrySet()) {
                long[] t = e.getValue();
                fluxSender.send(e.getKey() + " " + t[0] + " " + t[1] + " " + t[2] + " " + t[3]);
                serviceCalls.merge(e.getKey().split(" ")[1], t[0], Long::sum);
            }
            for (Map.Entry<String, Long> e : serviceCalls.entrySet()) {
                fluxControlSender.send(callerKey + " " + e.getKey() + " " + e.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
