package com.bj58.srvmgr.collector.keys;

/**
 * Stand-in for the statistics client's call record: one finished call.
 */
public class ContextParam {

    private boolean isCaller;
    private String callerKey;
    private String serviceName;
    private String serviceFunction;
    private long cost;
    private boolean isTimeout;
    private boolean hasException;

    public void setIsCaller(boolean isCaller) {
        this.isCaller = isCaller;
    }

    public String getCallerKey() {
        return callerKey;
    }

    public void setCallerKey(String callerKey) {
        this.callerKey = callerKey;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceFunction() {
        return serviceFunction;
    }

    public void setServiceFunction(String serviceFunction) {
        this.serviceFunction = serviceFunction;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public boolean isTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(boolean isTimeout) {
        this.isTimeout = isTimeout;
    }

    public boolean hasException() {
        return hasException;
    }

    public void setHasException(boolean hasException) {
        this.hasException = hasException;
    }
}
