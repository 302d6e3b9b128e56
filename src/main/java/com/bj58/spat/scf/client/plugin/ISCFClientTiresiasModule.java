package com.bj58.spat.scf.client.plugin;

/**
 * The tracing plug-in that TiresiasClientHelper loads. Spans are kept per calling thread.
 */
public interface ISCFClientTiresiasModule {

    void init();

    void startSpan(String clusterName);

    void setEndPoint(int localPort, String localAddress, int remotePort, String remoteAddress);

    void setSpanName(String spanName);

    /**
     * The id for the next outgoing call, different on each call; "" when no span is open.
     */
    String getNextSpanId();

    void offSpan();

    void offExcepitonSpan();

    void clearTrace();
}
