/*
 * Records the outcome of each outgoing call as one count in the shared service counter. Every
 * record is marked as a caller-side record and carries this client's key, the service, the method
 * and the elapsed cost. An exception counts as a timeout only when it is a TimeoutException; any
 * other exception counts as a general error.
 */
package com.bj58.spat.scf.client.utility.collection;

import com.bj58.spat.scf.client.utility.keyload.ScfKeyLoad;
import com.bj58.spat.scf.protocol.exception.TimeoutException;
import com.bj58.srvmgr.collector.keys.ContextParam;
import com.bj58.srvmgr.collector.report.ServiceCounter;

public class RequestStatusCollector {

    public static RequestStatusCollector getInstance() {
        return RequestStatusCollectorHolder.instance;
    }

    /**
     * The holder class creates the single instance only when getInstance is first called, and
     * class loading makes that creation thread-safe without locks.
     */
    private static class RequestStatusCollectorHolder {

        public static final RequestStatusCollector instance = new RequestStatusCollector();
    }

    private RequestStatusCollector() {
    }

    /**
     * A success record sets neither the timeout flag nor the exception flag, which is what marks
     * it as a successful call.
     */
    public void requestSuccess(String serviceName, String method, long cost) {

        ContextParam param = new ContextParam();

        param.setIsCaller(true);

        param.setCallerKey(ScfKeyLoad.getInstance().getContext());
        param.setServiceName(serviceName);
        param.setServiceFunction(method);
        param.setCost(cost);

        ServiceCounter.addCount(param);
    }

    public void requestException(String serviceName, String method, Exception e, long cost) {

        ContextParam param = new ContextParam();

        param.setIsCaller(true);

        param.setCallerKey(ScfKeyLoad.getInstance().getContext());
        param.setServiceName(serviceName);
        param.setServiceFunction(method);
        param.setCost(cost);

        // The two flags are exclusive, so a timeout never counts as an exception as well.
        if (e instanceof TimeoutException) {
            param.setIsTimeout(true);
        } else {
            param.setHasException(true);
        }

        ServiceCounter.addCount(param);
    }
}
